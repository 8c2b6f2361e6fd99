/*
 * Base of the paid-hints shop row binding. It keeps the icon, buy button and title views, plus the
 * item and click-listener fields that ItemShopPaidBindingImpl fills and reads.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import shop.ShopItem;
import shop.ShopItemClickListener;

public abstract class ItemShopPaidBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final Button buyButton;
    public final TextView titleView;
    public ShopItem.PaidHints item;
    public ShopItemClickListener viewModel;

    /**
     * Unlike the other bindings here, the view comes first and the binding component last.
     */
    public ItemShopPaidBinding(final View view, final Button buyButton, final ImageView iconView, final TextView titleView, final Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.buyButton = buyButton;
        this.titleView = titleView;
    }
}
