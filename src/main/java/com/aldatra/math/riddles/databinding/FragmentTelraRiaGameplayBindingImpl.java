/*
 * Binds the TelraRia gameplay layout to its view model and drives an included toolbar binding. The
 * constructor links the toolbar as a contained binding, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to it, so the two rebind together. On the first pass,
 * executeBindings attaches three click handlers and sets the toolbar title. It hands the view
 * model to the toolbar whenever that changes, then always runs the toolbar's own pending bindings.
 * Clicks come back through onClick by source id and become navigation calls on the view model.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.telraria.TelraRiaGamePlayViewModel;
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;
import com.aldatra.math.riddles.ui.telraria.game.MainView;
import com.aldatra.utils.bindings.CommonDataBindingsKt;
import com.google.android.material.button.MaterialButton;

import callback.ClickHandler;

import androidx.navigation.ActionOnlyNavDirections;

import app.viewmodel.BaseViewModel;

public final class FragmentTelraRiaGameplayBindingImpl extends FragmentTelraRiaGameplayBinding implements ClickHandler.ClickHandlerListener {

    /**
     * The layout_toolbar include sits inside the view at slot 1, and its binding is stored in slot
     * 5, which the constructor casts to LayoutToolbarBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayouts = {"layout_toolbar"};
        sIncludes.setIncludes(1,
            includedLayouts,
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        // Slots 6 to 24 are views found only by id; the game card, board view, score texts, tile
        // and booster buttons and ad container are taken from them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameField, 6);
        sViewsWithIds.put(R.id.scores, 7);
        sViewsWithIds.put(R.id.currentScoreContainer, 8);
        sViewsWithIds.put(R.id.scoreLogo, 9);
        sViewsWithIds.put(R.id.scoreLabel, 10);
        sViewsWithIds.put(R.id.score, 11);
        sViewsWithIds.put(R.id.bestScoreContainer, 12);
        sViewsWithIds.put(R.id.bestScoreLogo, 13);
        sViewsWithIds.put(R.id.bestScoreLabel, 14);
        sViewsWithIds.put(R.id.bestScore, 15);
        sViewsWithIds.put(R.id.telraRiaView, 16);
        sViewsWithIds.put(R.id.actionsZone, 17);
        sViewsWithIds.put(R.id.boosterZone, 18);
        sViewsWithIds.put(R.id.btnCancelTile, 19);
        sViewsWithIds.put(R.id.boosters, 20);
        sViewsWithIds.put(R.id.btnBoosterBack, 21);
        sViewsWithIds.put(R.id.btnBoosterClean, 22);
        sViewsWithIds.put(R.id.btnConfirmTile, 23);
        sViewsWithIds.put(R.id.adView, 24);
    }
    /**
     * A tagged image at slot 2 with no public field; its click opens settings through mCallback1.
     */
    public final ImageView mboundView2;
    /**
     * Source ids: 1 the slot-2 image, 2 new-game image, 3 hint image.
     */
    public final ClickHandler mCallback3;
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback2;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    */
    public long mDirtyFlags = -1L;

    public FragmentTelraRiaGameplayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentTelraRiaGameplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[24]
            , (TextView) bindings[15]
            , (BoosterView) bindings[21]
            , (BoosterView) bindings[22]
            , (MaterialButton) bindings[19]
            , (MaterialButton) bindings[23]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[6]
            , (MainView) bindings[16]
            , (TextView) bindings[11]
            , (LayoutToolbarBinding) bindings[5]
            , (ConstraintLayout) bindings[1]
            );
        this.hintButton.setTag(null);
        this.newGameButton.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // link the included toolbar binding to this one
        setContainedBinding(this.toolbarBinding);
        this.bottomZone.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 2);
        // The first pass sees only bit 0x4, which sets the listeners and title. Because 0x4 is
        // also in the 0x6 mask, it also pushes the view model to the toolbar, which is still null
        // until setVariable runs.
        invalidateAll();
    }

    /**
     * The toolbar is invalidated too, so it is fully redone together with this binding.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        // Pending toolbar work counts as pending here, since executeBindings runs it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (4 == variableId) {
            mViewModel = (TelraRiaGamePlayViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwarded so the toolbar binding observes its data with the same lifecycle owner.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the toolbar binding. A change there sets only bit 0x1, which no mask in
     * executeBindings tests; the toolbar's own work runs through executeBindingsOn regardless.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LayoutToolbarBinding toolbar = (LayoutToolbarBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelraRiaGamePlayViewModel viewModel = mViewModel;
        // 0x6 is the view-model bit plus the initial-binding bit. Example: setVariable gives 0x2,
        // so the view model goes to the toolbar, but the listeners and title are not set again.
        long viewModelDirtyFlags = dirtyFlags & 0x6L;
        if ((dirtyFlags & 0x4L) != 0) {
            CommonDataBindingsKt.setSafeOnClickListener(this.hintButton, this.mCallback3, 0);
            this.newGameButton.setOnClickListener(this.mCallback2);
            this.mboundView2.setOnClickListener(this.mCallback1);
            // The title comes from a string resource and is set only on the initial pass.
            toolbarBinding.setTitle(getRoot().getResources().getString(R.string.dragons_gameplay_title));
        }
        if (viewModelDirtyFlags != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        // Runs unconditionally, so toolbar changes are applied even when this binding had no bits
        // set.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Each case reads mViewModel at click time and does nothing when none is set.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_global_to_settingsFragment));
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_merge_dragons_to_new_game));
                }
                break;
            }
            case 3: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_merge_dragons_to_hint));
                }
                break;
            }
        }
    }
}
