/*
 * Base binding for a layout with a continue image and a list: it holds both views and the
 * CrossPromoViewModel variable. bind() builds FragmentLevelsCompletedBindingImpl with no binding
 * component.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import levels.crosspromo.CrossPromoViewModel;

public abstract class FragmentLevelsCompletedBinding extends ViewDataBinding {
  public final ImageView continueImageView;

  public final RecyclerView levelsRecyclerView;

  public CrossPromoViewModel mViewModel;

  public FragmentLevelsCompletedBinding(Object _bindingComponent, View _root,
      ImageView continueImageView, RecyclerView levelsRecyclerView) {
    // One observable-field slot, matching the single items registration under id 0 in the
    // implementation.
    super(_bindingComponent, _root, 1);
    this.continueImageView = continueImageView;
    this.levelsRecyclerView = levelsRecyclerView;
  }

    public static FragmentLevelsCompletedBinding bind(View view) {
        return new FragmentLevelsCompletedBindingImpl(null, view);
    }
}
