/*
 * Base of a language-row binding. It holds the row's check box and the item and view-model fields
 * that ItemSettingsLanguageBindingImpl sets through setVariable and reads when binding and on
 * taps.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.settings.language.SettingsLanguageViewModel;

import settings.language.SettingsLanguageViewItem;

public abstract class ItemSettingsLanguageBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public SettingsLanguageViewItem item;
    public SettingsLanguageViewModel viewModel;

    public ItemSettingsLanguageBinding(final Object bindingComponent, final View view, final CheckBox checkBox) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
    }
}
