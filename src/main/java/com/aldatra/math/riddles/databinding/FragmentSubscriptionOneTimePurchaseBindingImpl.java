/*
 * Binds a SubscriptionInAppViewModel's price, description and title LiveData to three text views
 * of a scrolling purchase screen. Each source owns one bit of mDirtyFlags (1 price, 2 description,
 * 4 title), with 8 for a new view model and 16 for a full refresh. setVariable() and the change
 * handlers only set bits and request a rebind. executeBindings() later takes and clears the bits
 * under the object lock, re-reads and re-registers each source whose mask matches, and then writes
 * only the matching text views.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.subscriptions.iap.SubscriptionInAppViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FragmentSubscriptionOneTimePurchaseBindingImpl extends FragmentSubscriptionOneTimePurchaseBinding {

    /**
     * Maps layout view ids to their index in the array built by mapBindings(). Indices 4 to 13 are
     * listed here; index 0 is the root and indices 1 to 3 are the three bound text views, which
     * are not in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.ivBrainLogo, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.priceLabel, 7);
        sViewsWithIds.put(R.id.ivOptionOne, 8);
        sViewsWithIds.put(R.id.tvOptionOne, 9);
        sViewsWithIds.put(R.id.ivOptionTwo, 10);
        sViewsWithIds.put(R.id.tvOptionTwo, 11);
        sViewsWithIds.put(R.id.rightTextOptionsGuideline, 12);
        sViewsWithIds.put(R.id.btnStartPurchase, 13);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 16 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentSubscriptionOneTimePurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the view array, indices 0 to 13, and no include table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentSubscriptionOneTimePurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Hands five views to the superclass by array index: 4 and 13 for the back image and the
        // start button, and 1, 3 and 2 for the three text views.
        super(bindingComponent, root, ((android.widget.ImageView) (objects[4])) /* back */, ((android.widget.Button) (objects[13])) /* btnStartPurchase */, ((android.widget.TextView) (objects[1])), ((android.widget.TextView) (objects[3])), ((android.widget.TextView) (objects[2]))
        );

        ((android.widget.ScrollView) objects[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        footerText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be found
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, once every view field is assigned, because it schedules executeBindings(),
        // which writes to those views.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Bit 16 is in every mask checked in executeBindings(), so assigning it
     * alone, dropping other pending bits, still refreshes every text view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-refresh bit left by
            // invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted. Bit 8 is in masks 25, 26 and 28, so all three
        // LiveData sources are fetched again from the new view model and re-registered.
        if (4 == variableId) {
            this.viewModel = (SubscriptionInAppViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            // Any other id is rejected by returning false, without touching the flags.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot numbers here match the first argument given to updateLiveDataRegistration() in
     * executeBindings(): slot 0 sets bit 1, slot 1 sets bit 2 and slot 2 sets bit 4. Only field id
     * 0 counts as a change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                return onDescriptionChanged(fieldId);
            }
            case 2: {
                return onTitleChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the description LiveData, by setting bit 2; returning true tells the caller
     * that a rebind is needed.
     */
    public final boolean onDescriptionChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the title LiveData, by setting bit 4.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change reported while binding runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String priceGetValue = null;
        String descriptionGetValue = null;
        String titleGetValue = null;
        SubscriptionInAppViewModel viewModel = this.viewModel;
        LiveData titleLiveData = null;
        LiveData descriptionLiveData = null;
        LiveData priceLiveData = null;

        // 31 covers all five bits. Example: only the price LiveData fires, so dirtyFlags is 1; 1 &
        // 25 is nonzero while 1 & 26 and 1 & 28 are 0, so only the price is re-read and only
        // titleText is written.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                // With no view model, updateLiveDataRegistration() is still called with null for
                // the slot and the text is set to null.
                if (viewModel != null) {
                    priceLiveData = viewModel.getPrice();
                }
                // Registering the current LiveData in slot 0 replaces the one watched before, so
                // after a view model change only the new price source reports changes.
                updateLiveDataRegistration(0, priceLiveData);
                if (priceLiveData != null) {
                    // The value is cast to String; a LiveData with no value yet leaves
                    // priceGetValue null.
                    priceGetValue = (String) priceLiveData.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    descriptionLiveData = viewModel.getDescription();
                }
                updateLiveDataRegistration(1, descriptionLiveData);
                if (descriptionLiveData != null) {
                    descriptionGetValue = (String) descriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, titleLiveData);
                if (titleLiveData != null) {
                    titleGetValue = (String) titleLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 25) != 0) {
            // titleText shows the price value, while the title LiveData is written to footerText
            // below.
            TextViewBindingAdapter.setText(this.titleText, priceGetValue);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, descriptionGetValue);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.footerText, titleGetValue);
        }
    }
}
