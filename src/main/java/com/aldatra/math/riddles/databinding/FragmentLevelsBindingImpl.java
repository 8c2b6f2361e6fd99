/*
 * Binds the levels screen to a LevelsViewModel. progressText becomes the title text, the level
 * pages list goes to the RecyclerView through AppUtils.setItems, and the model plus its
 * toolbarTitle go to the included toolbar binding. A LiveData change reaches onFieldChange(),
 * which sets a bit and returns true. executeBindings() then takes the bits, re-reads only the
 * flagged LiveData, applies them and runs the toolbar binding last. setVariable() and
 * invalidateAll() set bits found in every read mask, so either one forces a full re-read.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.levels.LevelsViewModel;

import utils.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Binds the levels layout to LevelsViewModel. Bits: 0x1 progressText, 0x2 levels, 0x4 field id 2,
 * 0x8 toolbarTitle, 0x10 a new viewModel, 0x20 a full rebind.
 */
public final class FragmentLevelsBindingImpl extends FragmentLevelsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slot 3 of 4 holds the included toolbar binding. There are no id-only views, hence the
        // null passed to mapBindings().
        sIncludes = new ViewDataBinding.IncludedLayouts(
            4);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
    }

    /**
     * mapBindings() fills four slots: the root in 0, titleTextView in 1, levelsRecyclerView in 2
     * and the toolbar include in 3.
     */
    public FragmentLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private FragmentLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type mapBindings() put in that slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (LayoutToolbarBinding) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings() matched on these views.
        this.titleTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.levelsRecyclerView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll() overwrites it with 0x20.
     */
    public long mDirtyFlags = -1L;

    /**
     * Sets only 0x20, which is in every mask of executeBindings(), and asks the toolbar binding to
     * do the same.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then defers to the toolbar binding.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Field id k sets bit 1<<k, and only when fieldId is 0: progressText 0x1, levels 0x2,
     * toolbarTitle 0x8. Unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 :
                return onLevelsChanged(fieldId);
            case 2 :
                return onToolbarChanged(fieldId);
            case 3 :
                return onToolbarTitleChanged(fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLevelsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onToolbarTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner so the toolbar's LiveData bindings share this binding's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 4 is accepted. Its bit 0x10 is in every mask of executeBindings(), so progressText,
     * levels and toolbarTitle are all re-read from the new model.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (LevelsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
     * Takes and clears mDirtyFlags under the lock, then reads the flagged LiveData into locals
     * before any setter runs. Each read mask is the field's own bit plus 0x10 and 0x20. Example: a
     * new levels list sets 0x2, so dirtyFlags & 0x32 is nonzero and only setItems runs, while 0x31
     * and 0x38 are zero and neither title changes.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String progressTextGetValue = null;
        LevelsViewModel viewModel = mViewModel;
        List viewModelLevelsGetValue = null;
        String viewModelToolbarTitleGetValue = null;

        // 0x3b is the union of the three read masks 0x31, 0x32 and 0x38.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData viewModelProgressText = null;
                    if (viewModel != null) {
                        // read viewModel.progressText
                        viewModelProgressText = viewModel.getProgressText();
                    }
                    // Id 0 must match the case in onFieldChange() that sets 0x1 for progressText.
                    updateLiveDataRegistration(0, viewModelProgressText);


                    if (viewModelProgressText != null) {
                        // read viewModel.progressText.getValue()
                        progressTextGetValue = (String) viewModelProgressText.getValue();
                    }
            }
            // getLevelPages() is registered as id 1, which onFieldChange() routes to
            // onLevelsChanged() and bit 0x2. Its value is read as a raw List.
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData viewModelLevels = null;
                    if (viewModel != null) {
                        // read viewModel.levels
                        viewModelLevels = viewModel.getLevelPages();
                    }
                    updateLiveDataRegistration(1, viewModelLevels);


                    if (viewModelLevels != null) {
                        // read viewModel.levels.getValue()
                        viewModelLevelsGetValue = (List) viewModelLevels.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    MutableLiveData<String> viewModelToolbarTitle = null;
                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }
                    // Id 3 routes to onToolbarTitleChanged() and bit 0x8, the bit in this block's
                    // mask.
                    updateLiveDataRegistration(3, viewModelToolbarTitle);


                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.getValue()
                        viewModelToolbarTitleGetValue = viewModelToolbarTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, progressTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A missing model or LiveData passes null to setItems().
            AppUtils.setItems(this.levelsRecyclerView, viewModelLevelsGetValue);
        }
        // The toolbar gets the same viewModel, and takes its title from toolbarTitle rather than
        // progressText.
        if ((dirtyFlags & 0x30L) != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.toolbarBinding.setTitle(viewModelToolbarTitleGetValue);
        }
        // Runs after setViewModel() and setTitle() above, so the toolbar binds this pass's values.
        executeBindingsOn(this.toolbarBinding);
    }
}
