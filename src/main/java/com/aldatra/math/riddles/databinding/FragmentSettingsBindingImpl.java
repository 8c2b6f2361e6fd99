/*
 * Keeps the settings list on screen in step with a SettingsViewModel. The constructor locates the
 * views and schedules a first pass. setVariable and the LiveData observer only set bits in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits, re-registers the
 * observer and hands the current list to the RecyclerView. The back button keeps one ClickHandler
 * that forwards taps to the view model's onCloseClicked.
 */
package com.aldatra.math.riddles.databinding;

import app.viewmodel.BaseViewModel;
import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldatra.math.riddles.ui.settings.SettingsViewModel;

public final class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements ClickHandler.ClickHandlerListener {

    /**
     * Slots 3 and 4 of the bindings array receive views found by id that no expression uses; slots
     * 0 to 2 are the root, back button and list.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.toolbar, 3);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.levelNumberTextView, 4);
    }
    // listeners
    public final ClickHandler mCallback1;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.backButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.itemsList.setTag(null);
        root.setTag(com.aldatra.math.riddles.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass attaches
        // the listener and loads the list.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone falls inside mask 0x7, so every binding refreshes,
                // and it is the only bit that attaches the back-button listener.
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the bound view model variable
        if (4 == variableId) {
            this.mViewModel = (SettingsViewModel) variable;
            synchronized(this) {
                // Bit 0x2 makes the next pass call getSettingItems() on the new model and move the
                // observer to that LiveData.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items LiveData registered in executeBindings; returning true makes
        // the library schedule a rebind, and any other id or field returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelSettingItems = null;
        java.util.List viewModelSettingItemsGetValue = null;
        com.aldatra.math.riddles.ui.settings.SettingsViewModel viewModel = mViewModel;

        // Example: setVariable leaves 0x2 and a LiveData update leaves 0x1; either ANDed with 0x7
        // is nonzero, so both take the same re-read path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.settingItems
                    viewModelSettingItems = viewModel.getSettingItems();
                }
                // This runs even when the LiveData is null, so replacing or clearing the view model
                // drops the old observer. Later changes come back through onFieldChange() as flag
                // 0x1.
                updateLiveDataRegistration(0, viewModelSettingItems);


                if (viewModelSettingItems != null) {
                    // read viewModel.settingItems's current value
                    viewModelSettingItemsGetValue = (java.util.List) viewModelSettingItems.getValue();
                }
        }
        // mCallback1 reads mViewModel only when tapped, so swapping the view model needs no new
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            utils.AppUtils.setItems(this.itemsList, viewModelSettingItemsGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        BaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is never read; this class builds a single ClickHandler, with id 1, so any tap
        // means close, and without a view model the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.settingItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
