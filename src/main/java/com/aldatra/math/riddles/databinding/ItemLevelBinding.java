/*
 * Abstract binding for one level-list row that holds a navigator and a list item; it watches no
 * LiveData.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import levelslist.LevelsListItem;
import levels.navigation.GameLevelNavigator;

public abstract class ItemLevelBinding extends ViewDataBinding {

    /**
     * Takes the root first, the reverse of the order in the superclass call.
     */
    public ItemLevelBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public GameLevelNavigator item;

    public LevelsListItem.Item handler;
}
