/*
 * Binds a tutorial layout whose root includes a toolbar layout that has its own binding. The
 * constructor finds the OK button and the toolbar binding, links the toolbar to this parent and
 * schedules a full pass. executeBindings sets the toolbar title from a string resource, passes the
 * BasicViewModel on to the toolbar, and then runs the toolbar's pending bindings. Invalidation,
 * pending-state checks and the lifecycle owner are all forwarded to the toolbar, and a tap on the
 * OK button calls onCloseClicked on the view model.
 */
package com.aldatra.math.riddles.databinding;

import app.viewmodel.BaseViewModel;
import callback.ClickHandler;
import app.telraria.BasicViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentTelraRiaTutorialBindingImpl extends com.aldatra.math.riddles.databinding.FragmentTelraRiaTutorialBinding implements ClickHandler.ClickHandlerListener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots; the root at index 0 includes layout_toolbar, whose binding is stored in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {com.aldatra.math.riddles.R.layout.layout_toolbar});
        // Slots 3 to 12 hold views found by id that no expression here uses.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.title1, 3);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.grassTile1, 4);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.grassTile2, 5);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.bushTile, 6);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.smallArrow, 7);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.finger, 8);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.title2, 9);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.eggTile1, 10);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.eggTile2, 11);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.questionTile, 12);
    }
    // listeners
    public final ClickHandler mCallback6;

    public FragmentTelraRiaTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTelraRiaTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[1]
            , (com.aldatra.math.riddles.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.okButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // let the included toolbar binding know its parent
        setContainedBinding(this.toolbarBinding);
        root.setTag(com.aldatra.math.riddles.R.id.dataBinding, this);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its views are fully rebound when executeBindingsOn
        // runs in the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still waiting in the included toolbar count as pending for this screen too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the bound view model variable
        if (4 == variableId) {
            // Only the field is stored here; the toolbar receives the model during executeBindings
            // through bit 0x2.
            this.mTutorialViewModel = (BasicViewModel) variable;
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

    @Override
    public final void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps LiveData observers in the toolbar tied to the same lifecycle as this
        // screen.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Marks 0x1 and returns true so the library schedules a rebind pass, which ends in
                // executeBindingsOn for the toolbar.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView0Resources1 = null;
        BasicViewModel tutorialViewModel = mTutorialViewModel;
        // The title string is read only on a full pass (0x4); a pass from a new view model (0x2)
        // skips the resource lookup and leaves the title as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.okButton.setOnClickListener(mCallback6);
            mboundView0Resources1 = getRoot().getResources().getString(com.aldatra.math.riddles.R.string.dragons_gameplay_title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbarBinding.setTitle(mboundView0Resources1);
        }
        // Mask 0x6 means both a new view model and a full pass hand the model to the toolbar.
        if ((dirtyFlags & 0x6L) != 0) {
                this.toolbarBinding.setViewModel(tutorialViewModel);
        }
        // Runs last, after the title and view model have been handed over, so the toolbar binds
        // with this pass's values.
        executeBindingsOn(this.toolbarBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        BaseViewModel viewModel = mTutorialViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not consulted because the only ClickHandler here has id 1; without a view
        // model the tap does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): tutorialViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
