/*
 * Routes the two buttons of the new-game layout to a SingleEventViewModel. The constructor maps
 * six slots, creates ClickHandlers with ids 2 and 1, and calls invalidateAll; the next
 * executeBindings attaches the handlers. onClick then picks the action by id: either closing
 * through the view model's BaseViewModel side, or signalling its events. setVariable with id 4
 * replaces the target view model, sets bit 1 of mDirtyFlags and requests a rebind.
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

import app.viewmodel.BaseViewModel;
import app.telraria.SingleEventViewModel;

public final class DialogTelraRiaNewGameBindingImpl extends DialogTelraRiaNewGameBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 5 come from view ids. The buttons at slots 1 and 2 come from their binding
        // tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.buttonsGap, 5);
    }

    @Nullable
    public final ClickHandler mCallback2;
    @Nullable
    public final ClickHandler mCallback3;
    public long mDirtyFlags;

    public DialogTelraRiaNewGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root, startButton at 1, cancelButton at 2, and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogTelraRiaNewGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[2],
                (Button) bindings[1]
        );

        // invalidateAll() replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        cancelButton.setTag((Object) null);
        startButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        mCallback3 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        SingleEventViewModel eventViewModel;
        // Trace: cancelButton carries id 1, so case 1 calls onCloseClick through the view model
        // typed as a BaseViewModel. startButton carries id 2, so case 2 sets null on getEvents().
        // Each case reads the field into a local and does nothing when it is null.
        switch (sourceId) {
            case 1:
                BaseViewModel baseViewModel = viewModel;
                if (baseViewModel != null) {
                    baseViewModel.onCloseClick();
                }
                break;
            case 2:
                eventViewModel = viewModel;
                if (eventViewModel != null) {
                    eventViewModel.getEvents().setValue(null);
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock, so a concurrent setVariable either lands in this
        // snapshot or stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // cancelButton gets id 1 and startButton id 2. The cases in onClick decide what each id
        // does.
        if ((dirtyFlags & 2L) != 0L) {
            cancelButton.setOnClickListener(mCallback2);
            startButton.setOnClickListener(mCallback3);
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
        // Ids other than 4 return false and change nothing.
        if (4 == var) {
            viewModel = (SingleEventViewModel) object;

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
