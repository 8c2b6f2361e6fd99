/*
 * Connects the two buttons of the layout to DialogEventViewModel events. The constructor maps five
 * view slots, creates two ClickHandlers with ids 1 and 2, and calls invalidateAll, so the first
 * executeBindings attaches them: playAgainButton gets id 2 and undoButton gets id 1. onClick then
 * routes by id to the confirm or cancel event of whichever view model setVariable last stored.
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

import app.telraria.DialogEventViewModel;

public final class DialogTelraRiaGameOverOrUndoBindingImpl extends DialogTelraRiaGameOverOrUndoBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 hold views found by id. The buttons at slots 1 and 2 are found by their
        // binding tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    @Nullable
    public final ClickHandler mCallback2;
    @Nullable
    public final ClickHandler mCallback3;
    public long mDirtyFlags;

    public DialogTelraRiaGameOverOrUndoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root at 0, undoButton at 1, playAgainButton at 2, and the two mapped
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogTelraRiaGameOverOrUndoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[2],
                (Button) bindings[1]
        );
        // invalidateAll() replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        playAgainButton.setTag((Object) null);
        undoButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        DialogEventViewModel eventViewModel;
        // Trace: undoButton carries id 1 and reaches case 1, which sets the confirm event.
        // playAgainButton carries id 2 and reaches case 2, which sets the cancel event. Each case
        // sets null as the value and reads the field into a local first, so a null view model
        // makes either click a no-op.
        switch (sourceId) {
            case 1:
                eventViewModel = viewModel;
                if (eventViewModel != null) {
                    eventViewModel.getConfirmEvents().setValue(null);
                }
                break;
            case 2:
                eventViewModel = viewModel;
                if (eventViewModel != null) {
                    eventViewModel.getCancelEvents().setValue(null);
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // The flags are read and cleared under the lock. A setVariable that runs after the clear
        // keeps its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0L) {
            playAgainButton.setOnClickListener(mCallback3);
            undoButton.setOnClickListener(mCallback2);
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
        boolean handled = true;
        // Any id other than 4 returns false and changes nothing. Id 4 only ORs in bit 1, which
        // executeBindings does not test, so the click wiring is not repeated.
        if (4 == var) {
            viewModel = (DialogEventViewModel) object;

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
