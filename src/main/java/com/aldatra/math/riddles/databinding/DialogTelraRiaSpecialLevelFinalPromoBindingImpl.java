/*
 * Binds the final promo layout's buttons to TelraRiaFinalPromoViewModel. The constructor maps six
 * slots and creates ClickHandlers with ids 1 and 2; after invalidateAll, the first executeBindings
 * gives claimButton id 1 and closeButton id 2. A claim click navigates to the gameplay destination
 * and logs an analytics event, and a close click calls onCloseClick. Both do nothing until
 * setVariable with id 4 has stored a view model.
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

import app.navigation.ActionGlobalToTelraRiaGamePlayFragment;
import app.analytics.events.EventAnalyticsEvent;
import app.viewmodel.BaseViewModel;
import promo.TelraRiaFinalPromoViewModel;

public final class DialogTelraRiaSpecialLevelFinalPromoBindingImpl extends DialogTelraRiaSpecialLevelFinalPromoBinding implements ClickHandler.ClickHandlerListener {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 5 come from view ids. claimButton at slot 1 and closeButton at slot 2 come
        // from their binding tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.dragonImageView, 5);
    }

    @Nullable
    public final ClickHandler mCallback3;
    @Nullable
    public final ClickHandler mCallback4;
    public long mDirtyFlags;

    public DialogTelraRiaSpecialLevelFinalPromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root, claimButton, closeButton and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogTelraRiaSpecialLevelFinalPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[2],
                (Button) bindings[1]
        );
        // invalidateAll() replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        closeButton.setTag((Object) null);
        claimButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        TelraRiaFinalPromoViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The navigation action is created with false and dispatched before the event
                    // is logged. Logging is skipped along with navigation when the view model is
                    // null, even though logEvent is called statically.
                    viewModel.navigate(new ActionGlobalToTelraRiaGamePlayFragment(false));
                    BaseViewModel.logEvent(EventAnalyticsEvent.ClickFinalPlaySpecialLevel.INSTANCE);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
        }


    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Read-and-clear under the lock keeps a concurrent setVariable's bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Trace: the flags are 2 after construction, and 2 & 2 = 2. So closeButton gets mCallback4
        // (id 2, case 2, close) and claimButton gets mCallback3 (id 1, case 1, navigate). Bit 1
        // alone skips this block.
        if ((dirtyFlags & 2L) != 0L) {
            closeButton.setOnClickListener(mCallback4);
            claimButton.setOnClickListener(mCallback3);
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
        // Ids other than 4 return false and leave the stored view model and the flags unchanged.
        if (4 == var) {
            viewModel = (TelraRiaFinalPromoViewModel) object;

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
