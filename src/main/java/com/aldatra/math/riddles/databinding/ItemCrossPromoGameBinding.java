package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import levels.crosspromo.CrossPromoClickListener;
import levels.crosspromo.model.CrossPromoGameViewItem;

/**
 * Row binding for one cross-promo game. With 0 watched slots, the Impl's onFieldChange() never
 * reports a change.
 */
public abstract class ItemCrossPromoGameBinding extends ViewDataBinding {

    public final ImageView imageView;

    public ItemCrossPromoGameBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    public CrossPromoClickListener presenter;

    public CrossPromoGameViewItem viewData;
}
