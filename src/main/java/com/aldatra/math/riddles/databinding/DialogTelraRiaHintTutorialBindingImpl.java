/*
 * Links the tutorial layout's okButton to BasicViewModel.onCloseClick. The constructor maps twelve
 * view slots, clears the binding tags, creates a ClickHandler with id 1 and calls invalidateAll,
 * which sets mDirtyFlags to 2. The next executeBindings attaches the handler and clears the flags.
 * setVariable with id 4 swaps the view model the click reaches without rewiring anything.
 */
package com.aldatra.math.riddles.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import app.telraria.BasicViewModel;

public final class DialogTelraRiaHintTutorialBindingImpl extends DialogTelraRiaHintTutorialBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ten views are found by id and placed into slots 2 to 11. okButton, at slot 1, is found
        // by its binding tag.
        sViewsWithIds.put(R.id.title1, 2);
        sViewsWithIds.put(R.id.grassTile1, 3);
        sViewsWithIds.put(R.id.grassTile2, 4);
        sViewsWithIds.put(R.id.bushTile, 5);
        sViewsWithIds.put(R.id.smallArrow, 6);
        sViewsWithIds.put(R.id.finger, 7);
        sViewsWithIds.put(R.id.title2, 8);
        sViewsWithIds.put(R.id.eggTile1, 9);
        sViewsWithIds.put(R.id.eggTile2, 10);
        sViewsWithIds.put(R.id.questionTile, 11);
    }

    @Nullable
    public final ClickHandler mCallback2;
    public long mDirtyFlags;

    public DialogTelraRiaHintTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root at 0, okButton at 1, then the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogTelraRiaHintTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[1]
        );

        // invalidateAll() replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Removes the binding tags now that mapBindings has placed these views in their slots.
        okButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId is not checked because only one handler exists. A null view model makes the
        // click a no-op.
        BasicViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCloseClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only bit 2 is acted on. Bit 1 from setVariable never rewires the listener.
        if ((dirtyFlags & 2L) != 0L) {
            okButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // setVariable until the next pass.
        synchronized (this) {

            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int var, Object object) {
        boolean flag = true;
        // Worked case: the flags are 0 after a bind pass. setVariable makes them 1 and
        // requestRebind leads to executeBindings, where 1 & 2 = 0, so the listener already on
        // okButton stays as it is.
        if (4 == var) {
            viewModel = (BasicViewModel) object;

            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            flag = false;
        }

        return flag;
    }
}
