/*
 * Base of the free-hint shop row binding. It keeps the price, buy button and title views, plus the
 * item and click-listener fields that ItemShopFreeBindingImpl fills and reads.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import shop.ShopItem;
import shop.ShopItemClickListener;

public abstract class ItemShopFreeBinding extends ViewDataBinding {
    public final TextView priceView;
    public final Button buyButton;
    public final TextView titleView;
    /**
     * The item's title and reward availability drive the title text and the fade of the price and
     * buy button.
     */
    public ShopItem.FreeHint item;
    public ShopItemClickListener viewModel;

    public ItemShopFreeBinding(final Object bindingComponent, final View view, final TextView priceView, final Button buyButton, final TextView titleView) {
        super(bindingComponent, view, 0);
        this.priceView = priceView;
        this.buyButton = buyButton;
        this.titleView = titleView;
    }
}
