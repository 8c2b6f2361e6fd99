/*
 * Base binding for the levels layout: it holds a title TextView, the levels RecyclerView, the
 * included toolbar binding and the LevelsViewModel variable. bind() builds
 * FragmentLevelsBindingImpl with no binding component.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.math.riddles.ui.levels.LevelsViewModel;

public abstract class FragmentLevelsBinding extends ViewDataBinding {
  public final TextView titleTextView;

  public final RecyclerView levelsRecyclerView;

  public LevelsViewModel mViewModel;

  public final LayoutToolbarBinding toolbarBinding;

  public FragmentLevelsBinding(Object _bindingComponent, View _root,
      TextView titleTextView, RecyclerView levelsRecyclerView, LayoutToolbarBinding toolbarBinding) {
    // Reserves four observable-field slots, matching local ids 0 to 3 that
    // FragmentLevelsBindingImpl registers and handles.
    super(_bindingComponent, _root, 4);
    this.titleTextView = titleTextView;
    this.levelsRecyclerView = levelsRecyclerView;
    this.toolbarBinding = toolbarBinding;
  }

    public static FragmentLevelsBinding bind(View view) {
        return new FragmentLevelsBindingImpl(null, view);
    }
}
