/*
 * Binds a free-hint shop row: the item's title fills the title view, and its reward availability
 * makes the price and buy button fully opaque or faded. Taps on either the row or the buy button
 * send the item to the click listener. Setting a variable marks a dirty bit and asks for a rebind;
 * executeBindings reads and clears the bits under a lock and redraws only what changed. Bit 1 is
 * the listener, bit 2 the item and bit 4 a full invalidate that also installs both click handlers.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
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

public final class ItemShopFreeBindingImpl extends ItemShopFreeBinding implements ClickHandler.ClickHandlerListener {
    /**
     * Maps the image view's id to binding slot 4, so mapBindings can find that view by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ClickHandler buyClickListener;
    public final ClickHandler rootClickListener;
    public final ConstraintLayout rootLayout;
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imageView, 4);
    }

    public ItemShopFreeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 5 slots: 0 root, 1 title, 2 buy button, 3 price, 4 image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemShopFreeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[3], (Button)bindings[2], (TextView)bindings[1]);
        final ImageView imageView = (ImageView)bindings[4];
        this.priceView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buyButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The two handlers differ only by id, 2 for the buy button and 1 for the row, which
        // onClick switches on.
        this.buyClickListener = new ClickHandler(this, 2);
        this.rootClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        // Both ids end in the same onItemClick call with the current item, so the row and the
        // button act alike; any other id is ignored.
        switch (sourceId) {
            case 2: {
                final ShopItemClickListener viewModel = this.viewModel;
                final ShopItem.FreeHint item = this.item;
                if (viewModel != null) {
                    viewModel.onItemClick(item);
                }
                break;
            }
            case 1: {
                final ShopItemClickListener viewModel2 = this.viewModel;
                final ShopItem.FreeHint item2 = this.item;
                if (viewModel2 != null) {
                    viewModel2.onItemClick(item2);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShopItem.FreeHint item = this.item;
        // Bits 2 and 4: the item changed or everything was invalidated.
        final long changedFlags = dirtyFlags & 0x6L;
        String title = null;
        float alpha;
        if (changedFlags != 0L) {
            boolean rewardAvailable;
            if (item != null) {
                rewardAvailable = item.isRewardAvailable();
                title = item.getTitle();
            }
            else {
                // Without an item the title is null and the row is treated as unavailable.
                rewardAvailable = false;
                title = null;
            }
            if (changedFlags != 0L) {
                dirtyFlags |= rewardAvailable ? 16L : 8L;
            }
            // Example: an available reward gives alpha 1.0; an unavailable one, or no item, gives
            // 0.4.
            if (rewardAvailable) {
                alpha = 1.0f;
            }
            else {
                alpha = 0.4f;
            }
        }
        else {
            alpha = 0.0f;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // View.setAlpha exists from API level 11, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.priceView.setAlpha(alpha);
                this.buyButton.setAlpha(alpha);
            }
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The handlers never change, so they are set only on a full invalidate.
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
            // Replaces all bits with 4, which covers the item views and both listeners.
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
        // Id 1 sets the click listener and id 2 the item; other ids return false.
        if (1 == variableId) {
            this.viewModel = (ShopItemClickListener)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
        }
        else if (2 == variableId) {
            this.setItem((ShopItem.FreeHint)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final void setItem(final ShopItem.FreeHint item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
