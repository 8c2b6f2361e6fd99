/*
 * Binds a layout with a continue image and a RecyclerView to a CrossPromoViewModel. The model's
 * items LiveData fills the list through AppUtils.setItems, and a click on the image calls the
 * model's onCloseClick(). Three bits drive executeBindings(): 0x1 for an items change, 0x2 for a
 * new viewModel and 0x4 for a full rebind. It takes and clears these bits, re-reads items when any
 * of them is set, and attaches the click listener only on a full rebind.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BaseViewModel;

import callback.ClickHandler;

import com.aldatra.math.riddles.R;

import levels.crosspromo.CrossPromoViewModel;

import levels.crosspromo.model.CrossPromoGameViewItem;

import utils.AppUtils;

import java.util.List;

/**
 * Implements ClickHandlerListener so that the one ClickHandler, built with id 1, can call back
 * into onClick().
 */
public final class FragmentLevelsCompletedBindingImpl extends FragmentLevelsCompletedBinding implements ClickHandler.ClickHandlerListener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three id-only views fill slots 3 to 5 and none is bound. The 6 passed to mapBindings()
        // counts slots 0 to 5.
        sViewsWithIds.put(R.id.starImageView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.subTitleTextView, 5);
    }
    // listeners
    public final ClickHandler continueClickListener;

    /**
     * mapBindings() fills six slots: the root in 0, continueImageView in 1 and levelsRecyclerView
     * in 2. There are no includes.
     */
    public FragmentLevelsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentLevelsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.continueImageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.levelsRecyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.continueClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public long mDirtyFlags = -1L;

    /**
     * 0x4 lies in both masks of executeBindings(), so a full pass both re-reads items and attaches
     * the click listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 0, for items, is ever registered, so other ids return false. fieldId 0 sets 0x1 and
     * returns true to request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only id 4 is accepted; it stores the model and sets 0x2, which re-reads items in the next
     * pass. Other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (CrossPromoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: after setVariable(), dirtyFlags is 0x2. Since 0x2 & 0x7 is nonzero, items is
     * re-read and re-registered under id 0. Since 0x2 & 0x4 is zero, the listener is left as it
     * was.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CrossPromoGameViewItem> viewModelItemsGetValue = null;
        MutableLiveData<List<CrossPromoGameViewItem>> viewModelItems = null;
        CrossPromoViewModel viewModel = mViewModel;

        // Any of the three bits re-reads items. With a null viewModel the list is null and is
        // still passed to AppUtils.setItems.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.items
                viewModelItems = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(0, viewModelItems);
                // read viewModel.items.getValue()
                viewModelItemsGetValue = viewModelItems != null ? viewModelItems.getValue() : null;
        }
        // An items change alone (0x1) leaves the listener attached as before.
        if ((dirtyFlags & 0x4L) != 0) {
            this.continueImageView.setOnClickListener(this.continueClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            AppUtils.setItems(this.levelsRecyclerView, viewModelItemsGetValue);
        }
    }

    /**
     * With a single ClickHandler, sourceId is not checked. While viewModel is null, a click does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        BaseViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClick();
        }
    }
}
