/*
 * Wires the booster dialog's three buttons to a TelraRiaViewModel. The dialog observes no
 * LiveData, so binding only attaches click listeners: invalidateAll sets the full-invalidation
 * bit, and executeBindings attaches the three ClickHandler instances on that bit. onClick reads
 * the current view model at click time and either logs an analytics event and sets a LiveData, or
 * closes the dialog.
 */
package com.aldatra.math.riddles.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;

import app.telraria.TelraRiaViewModel;

import app.analytics.events.EventAnalyticsEvent;

import app.viewmodel.BaseViewModel;

public final class DialogTelraRiaAddBoosterBindingImpl extends DialogTelraRiaAddBoosterBinding
        implements ClickHandler.ClickHandlerListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * 0x1 marks a new view model and 0x2 marks a full invalidation; executeBindings acts only on
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public final ClickHandler dismissClickListener;
    public final ClickHandler primaryClickListener;
    public final ClickHandler secondaryClickListener;

    static {
        // Four views are found by their ids at indexes 4 to 7; of these, the constructor keeps the
        // title, the booster zone and the booster view.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.boosterZone, 5);
        sViewsWithIds.put(R.id.rays, 6);
        sViewsWithIds.put(R.id.booster, 7);
    }

    public DialogTelraRiaAddBoosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogTelraRiaAddBoosterBindingImpl(DataBindingComponent bindingComponent, View root,
                                                    Object[] views) {
        super(
            bindingComponent,
            root,
            (Button) views[3],
            (BoosterView) views[7],
            (FrameLayout) views[5],
            (Button) views[2],
            (Button) views[1],
            (TextView) views[4]
        );
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        tertiaryButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids: 1 is the watch-ad action, 2 the shop action and 3 closes the dialog.
        dismissClickListener = new ClickHandler(this, 3);
        primaryClickListener = new ClickHandler(this, 1);
        secondaryClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // primaryButton gets the closing handler (id 3), secondaryButton the shop handler (id 2)
        // and tertiaryButton the watch-ad handler (id 1).
        if ((dirtyFlags & 0x2L) != 0L) {
            primaryButton.setOnClickListener(dismissClickListener);
            secondaryButton.setOnClickListener(secondaryClickListener);
            tertiaryButton.setOnClickListener(primaryClickListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet;
        if (4 == variableId) {
            viewModel = (TelraRiaViewModel) object;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        TelraRiaViewModel vm;
        switch (sourceId) {
            case 1:
                vm = viewModel;
                if (vm != null) {
                    BaseViewModel.logEvent(EventAnalyticsEvent.ClickBoosterDialogWatchAd.INSTANCE);
                    vm.getDialogEvents().setValue(null);
                }
                break;
            case 2:
                vm = viewModel;
                if (vm != null) {
                    BaseViewModel.logEvent(EventAnalyticsEvent.ClickBoosterDialogShop.INSTANCE);
                    vm.getNavigationEvents().setValue(null);
                }
                break;
            case 3:
                BaseViewModel baseViewModel = viewModel;
                if (baseViewModel != null) {
                    baseViewModel.onCloseClick();
                }
                break;
        }
    }
}
