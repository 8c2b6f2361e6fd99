/*
 * Holds the language settings screen's back button and item list plus the
 * SettingsLanguageViewModel variable; bind passes an inflated view to
 * FragmentSettingsLanguageBindingImpl, which finds the views and keeps the list bound.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.math.riddles.ui.settings.language.SettingsLanguageViewModel;

public abstract class FragmentSettingsLanguageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView itemsList;

  public SettingsLanguageViewModel mViewModel;

  public FragmentSettingsLanguageBinding(Object _bindingComponent, View _root,
      ImageView backButton, RecyclerView itemsList) {
    // One observer slot, used by the implementation for the language-items LiveData.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.itemsList = itemsList;
  }

    public static FragmentSettingsLanguageBinding bind(View view) {
        return new FragmentSettingsLanguageBindingImpl(null, view);
    }
}
