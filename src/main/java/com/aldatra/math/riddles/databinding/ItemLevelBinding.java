package com.aldatra.math.riddles.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import leveladapter.LevelItemHandler;
import levels.navigation.GameLevelNavigator;

/**
 * Level cell binding with 0 watched slots. Changes arrive only by setting item or handler.
 */
public abstract class ItemLevelBinding extends ViewDataBinding {

    public ItemLevelBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public GameLevelNavigator item;

    public LevelItemHandler.Listener handler;
}
