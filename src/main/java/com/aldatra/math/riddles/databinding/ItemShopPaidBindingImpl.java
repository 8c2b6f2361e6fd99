/*
 * Binds a paid-hints shop row: the buy button shows the item's price and the title view its title.
 * Taps on either the row or the buy button pass the item to the click listener. setVariable and
 * setItem mark dirty bits and ask for a rebind; executeBindings clears them under a lock, using
 * bits 2 and 4 for the texts and bit 4 alone for the click handlers. Bit 1, the listener, needs no
 * redraw since onClick reads the field at tap time.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import shop.ShopItem;
import shop.ShopItemClickListener;

import callback.ClickHandler;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemShopPaidBindingImpl extends ItemShopPaidBinding implements ClickHandler.ClickHandlerListener {
    public final ClickHandler buyClickListener;
    public final ClickHandler rootClickListener;
    public final ConstraintLayout rootLayout;
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    public ItemShopPaidBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: 0 root, 1 title, 2 icon, 3 buy button, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemShopPaidBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass order: view, buy button, icon, title, component.
        super(root, (Button)bindings[3], (ImageView)bindings[2], (TextView)bindings[1], bindingComponent);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buyButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 2 goes to the buy button's handler and id 1 to the row's.
        this.buyClickListener = new ClickHandler(this, 2);
        this.rootClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        // Both ids lead to onItemClick with the current item, even a null one, as long as a
        // listener is set.
        switch (sourceId) {
            case 2: {
                final ShopItemClickListener viewModel = this.viewModel;
                final ShopItem.PaidHints item = this.item;
                if (viewModel != null) {
                    viewModel.onItemClick(item);
                }
                break;
            }
            case 1: {
                final ShopItemClickListener viewModel2 = this.viewModel;
                final ShopItem.PaidHints item2 = this.item;
                if (viewModel2 != null) {
                    viewModel2.onItemClick(item2);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock keeps a change made mid-pass for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // On an item change or a full invalidate, both texts show the item's price and title (none
        // without an item).
        final ShopItem.PaidHints item = this.item;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.buyButton, item != null ? item.getViewItem().getPrice() : null);
            TextViewBindingAdapter.setText(this.titleView, item != null ? item.getViewItem().getTitle() : null);
        }
        // The handlers never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.buyButton.setOnClickListener(this.buyClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 4 covers both the texts and the handlers.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Id 1 sets the listener and id 2 the item; other ids return false.
        if (1 == variableId) {
            this.viewModel = (ShopItemClickListener)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
        }
        else if (2 == variableId) {
            this.setItem((ShopItem.PaidHints)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final void setItem(final ShopItem.PaidHints item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 makes the next pass rewrite the price and title.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
