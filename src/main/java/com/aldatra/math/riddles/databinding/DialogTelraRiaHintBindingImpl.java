/*
 * Attaches one ClickHandler, with id 1, to hintButton on the first executeBindings after
 * construction, and forwards each click to the BasicViewModel's onCloseClick. mDirtyFlags is
 * guarded by this object's lock and starts at 2 through invalidateAll. setVariable with id 4
 * stores the view model and sets bit 1, which only requests a rebind.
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

public final class DialogTelraRiaHintBindingImpl extends DialogTelraRiaHintBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 come from view ids. hintButton, at slot 1, comes from its binding tag.
        sViewsWithIds.put(R.id.hintImageView, 2);
        sViewsWithIds.put(R.id.description, 3);
    }

    @Nullable
    public final ClickHandler mCallback2;
    public long mDirtyFlags;

    public DialogTelraRiaHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, hintButton and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogTelraRiaHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                root,
                (Button) bindings[1],
                bindingComponent
        );

        // invalidateAll() replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        hintButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // Copied into a local so the null check and the call use the same instance.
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
        // Example: the flags are 2 after construction and 3 after setVariable. Since 3 & 2 is
        // nonzero, the listener is set; a later value of 1 skips this block.
        if ((dirtyFlags & 2L) != 0L) {
            hintButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Returns false for any id other than 4 and leaves the state unchanged.
        boolean handled = true;
        if (4 == var) {
            viewModel = (BasicViewModel) object;

            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            handled = false;
        }

        return handled;
    }
}
