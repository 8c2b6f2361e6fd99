/*
 * Binds one cross-promo game item to a card row: the item's name goes to a text view, its drawable
 * resource goes to an image view, and a tap on the card passes the current item to the presenter.
 * Bit 1 marks a new presenter, bit 2 new view data and bit 4 a full refresh. executeBindings()
 * redraws the image and title when bit 2 or 4 is set, and attaches the click listener only on a
 * full refresh. A new presenter alone changes no view, because it is read at tap time.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import levels.crosspromo.CrossPromoClickListener;
import levels.crosspromo.model.CrossPromoGameViewItem;

public final class ItemCrossPromoGameBindingImpl extends ItemCrossPromoGameBinding implements ClickHandler.ClickHandlerListener {

    public final CardView cardView;

    public final TextView titleView;

    public final ClickHandler clickListener;

    public long mDirtyFlags = -1L;

    public ItemCrossPromoGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views, indices 0 to 2, are mapped with no id table: the card, the image and the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCrossPromoGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, ((android.widget.ImageView) (objects[1])) /* imageView */);

        imageView.setTag(null);
        cardView = ((CardView) objects[0]);
        cardView.setTag(null);
        titleView = ((TextView) objects[2]);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the only one; onClick() does not check it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is in both masks in executeBindings(), so a full refresh redraws the row and
            // attaches the card listener again.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.presenter = (CrossPromoClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else        if (2 == variableId) {
            // Variable id 2 goes through setViewData(), which sets bit 2 and notifies; id 1 sets
            // the presenter and bit 1 inline.
            setViewData(((CrossPromoGameViewItem) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewData(CrossPromoGameViewItem ViewData) {
        this.viewData = ViewData;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CrossPromoGameViewItem viewData = this.viewData;
        String viewDataName = null;
        int viewDataImageDrawableResId = 0;

        // With null view data the image is given resource id 0 and the title is given null.
        if ((dirtyFlags & 6) != 0) {
            if (viewData != null) {
                viewDataName = viewData.getName();
                viewDataImageDrawableResId = viewData.getImageDrawableResId();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.imageView.setImageResource(viewDataImageDrawableResId);
            TextViewBindingAdapter.setText(this.titleView, viewDataName);
        }
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        CrossPromoClickListener presenter = this.presenter;
        CrossPromoGameViewItem viewData = this.viewData;

        if (presenter != null) {
            // viewData may be null here and is passed on as it is; with no presenter a tap does
            // nothing.
            presenter.onItemClick(viewData);
        }
    }
}
