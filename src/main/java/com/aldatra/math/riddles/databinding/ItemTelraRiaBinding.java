package com.aldatra.math.riddles.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import levels.DragonData;

/**
 * Binding with 0 watched slots. dragonData is a plain field.
 */
public abstract class ItemTelraRiaBinding extends ViewDataBinding {

    public ItemTelraRiaBinding(Object bindingComponent, View root) {
        super(root, 0, bindingComponent);
    }

    public DragonData dragonData;
}
