/*
 * Abstract binding for a row with one dragonData variable of type DragonClickListener; it watches
 * no LiveData.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import telraria.DragonClickListener;

public abstract class ItemTelraRiaBinding extends ViewDataBinding {

    public ItemTelraRiaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public DragonClickListener dragonData;
}
