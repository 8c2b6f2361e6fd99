/*
 * Wires the claim-reward layout to its view model. The constructor maps views into slots, tags the
 * root, creates one ClickHandler and marks everything dirty; the next executeBindings then
 * attaches that handler to claimButton. Dirty state lives in mDirtyFlags, guarded by this object's
 * lock: setVariable stores the view model and sets bit 1, and invalidateAll resets the flags to
 * bit 2. A click on claimButton ends in onClick, which forwards to the current view model.
 */
package com.aldatra.math.riddles.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;

import claim.ClaimRewardViewModel;

public final class DialogTelraRiaCollectedClaimRewardBindingImpl extends DialogTelraRiaCollectedClaimRewardBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without binding expressions are found by id and stored at these slots.
        // claimButton, at slot 1, is found by its binding tag instead, which is why the
        // constructor later clears that tag.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.dragonImageView, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.booster, 5);
        sViewsWithIds.put(R.id.btnPlay, 6);
    }

    @Nullable
    public final ClickHandler mCallback2;
    public long mDirtyFlags;

    public DialogTelraRiaCollectedClaimRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots cover indices 0 to 6: the root, claimButton and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogTelraRiaCollectedClaimRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[1],
                (BoosterView) bindings[5],
                (Button) bindings[6],
                (ImageView) bindings[3]
        );
        // invalidateAll() at the end of the constructor overwrites this -1, leaving only bit 2 set.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        claimButton.setTag((Object) null);
        // Tagging the root lets the data binding library return this instance when it looks up the
        // binding for this view.
        root.setTag(R.id.dataBinding, this);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // Reads the field once, so both calls below reach the same view model even if setVariable
        // replaces it. sourceId is not checked because the only handler here is created with id 1.
        ClaimRewardViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getShowAdEvent().setValue("TelraRiaAfterRewardDialog");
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
        // Only bit 2 is acted on. Bit 1, set by setVariable, never rewires the listener.
        if ((dirtyFlags & 2L) != 0L) {
            claimButton.setOnClickListener(mCallback2);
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
        boolean flag = true;
        // Example: after construction the flags are 2. Setting the view model makes them 3, so
        // executeBindings sees 3 & 2 = 2 and attaches the listener. A later setVariable leaves 1,
        // and since 1 & 2 = 0, nothing is rebound; the new view model is simply read on the next
        // click.
        if (4 == var) {
            viewModel = (ClaimRewardViewModel) object;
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
