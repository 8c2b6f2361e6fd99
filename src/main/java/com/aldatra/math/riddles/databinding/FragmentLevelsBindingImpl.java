package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.b0;
import androidx.lifecycle.t_2;
import androidx.lifecycle.z;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.levels.LevelsViewModel;

import util.AppUtils;

import java.util.List;

/**
 * Binds the levels layout to LevelsViewModel. Bits: 0x1 title, 0x2 levels, 0x4 field id 2, 0x8
 * subtitle, 0x10 a new viewModel, 0x20 a full rebind.
 */
public final class FragmentLevelsBindingImpl extends FragmentLevelsBinding {

    public static final ViewDataBinding.d_2 sIncludes;
    static {
        // Slot 3 of 4 holds the included toolbar binding. There are no id-only views, hence the
        // null passed to k().
        sIncludes = new ViewDataBinding.d_2(
            4);
        sIncludes.a(
            0, new int[]{3}, new int[]{R.layout.layout_toolbar}, new String[]{"layout_toolbar"});
    }

    public FragmentLevelsBindingImpl(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 4, sIncludes, null));
    }
    private FragmentLevelsBindingImpl(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (LayoutToolbarBinding) bindings[3]
            );
        this.titleTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.levelsRecyclerView.setTag(null);
        ViewDataBinding containedBinding = this.toolbarBinding;
        if (containedBinding != null) {
            containedBinding.j = this;
        }
        root.setTag(R.id.dataBinding, this);
        i();
    }

    public long mDirtyFlags = -1L;

    /**
     * Sets only 0x20, which is in every mask of e(), and asks the toolbar binding to do the same.
     */
    @Override
    public final void i() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        this.toolbarBinding.i();
        n();
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.h()) {
            return true;
        }
        return false;
    }

    /**
     * Field id k sets bit 1<<k, and only when fieldId is 0: title 0x1, levels 0x2, subtitle 0x8.
     * Unknown ids return false.
     */
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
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
                return onSubtitleChanged(fieldId);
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
    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void p(t_2 lifecycleOwner) {
        super.p(lifecycleOwner);
        this.toolbarBinding.p(lifecycleOwner);
    }

    /**
     * Only id 4 is accepted. Its bit 0x10 is in every mask of e(), so title, levels and subtitle
     * are all re-read from the new model.
     */
    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (LevelsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            b(4);
            n();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a bit raised during this pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleGetValue = null;
        LevelsViewModel viewModel = mViewModel;
        List viewModelLevelsGetValue = null;
        String viewModelSubtitleGetValue = null;

        // 0x3b covers every bit except 0x4, so field id 2 alone triggers no read.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    z viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Id 0 must match the case in l() that sets 0x1 for title.
                    r(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        titleGetValue = (String) viewModelTitle.d();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    CoroutineLiveData viewModelLevels = null;
                    if (viewModel != null) {
                        // read viewModel.levels
                        viewModelLevels = viewModel.levels;
                    }
                    r(1, viewModelLevels);


                    if (viewModelLevels != null) {
                        // read viewModel.levels.getValue()
                        viewModelLevelsGetValue = (List) viewModelLevels.d();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    b0<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    r(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.d();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            w0.a_2.a(this.titleTextView, titleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null viewModel or an unset levels value passes a null list.
            AppUtils.setRecyclerItems(this.levelsRecyclerView, viewModelLevelsGetValue);
        }
        // The toolbar gets the same viewModel, and takes its title from subtitle rather than
        // title.
        if ((dirtyFlags & 0x30L) != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.toolbarBinding.setTitle(viewModelSubtitleGetValue);
        }
        // Called on every pass, whatever bits are set.
        this.toolbarBinding.f();
    }
}
