/*
 * Binds a card that forwards a tap to the dragonData listener inherited from ItemTelraRiaBinding.
 * The card is the only view kept as a field; the other four views are found by id through
 * viewIdMap. setVariable stores the listener under bit 1 and invalidateAll uses bit 2.
 * executeBindings reacts only to bit 2, by attaching the click handler to the card.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import telraria.DragonClickListener;

import callback.ClickHandler;

public final class ItemTelraRiaBindingImpl extends ItemTelraRiaBinding implements ClickHandler.ClickHandlerListener {
    /**
     * Views found by these ids are placed in slots 1 to 4; slot 0 is the card.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ClickHandler clickListener;
    public final CardView cardView;
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.dragonImageView, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.arrow, 4);
    }

    public ItemTelraRiaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemTelraRiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no child views, so only the card is kept from bindings.
        super(bindingComponent, root);
        final ImageView arrow = (ImageView)bindings[4];
        final ImageView dragonImageView = (ImageView)bindings[1];
        final TextView subtitle = (TextView)bindings[3];
        final TextView title = (TextView)bindings[2];
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        // The listener is read at tap time, and with none set the tap is dropped. No item is
        // passed, only the call itself.
        final DragonClickListener dragonData = this.dragonData;
        if (dragonData != null) {
            dragonData.onTelraRiaClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2, set only by invalidateAll, attaches the handler; a new listener (bit 1) needs no
        // redraw.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.cardView.setOnClickListener(this.clickListener);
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
            // Replacing the bits with 2 schedules just the listener install.
            this.dirtyFlags = 2L;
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
        // Only id 1 is known: it sets dragonData, and any other id returns false.
        if (1 == variableId) {
            this.dragonData = (DragonClickListener)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
        }
        else {
            handled = false;
        }
        return handled;
    }
}
