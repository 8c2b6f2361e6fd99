/*
 * Binds the TelraRia game-over layout to its view model. setVariable marks a single dirty bit, and
 * executeBindings then sets the new-game button's visibility from share availability. On the first
 * pass only, it also attaches four click handlers. Clicks come back through onClick by source id
 * and either navigate through the view model or call its share or restart actions. No LiveData is
 * observed, so the button's visibility changes only when a view model is set again or the binding
 * is invalidated.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.telraria.gameover.TelraRiaGameOverViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import callback.ClickHandler;

import app.navigation.ActionGlobalToTelraRiaGamePlayFragment;

import androidx.navigation.ActionOnlyNavDirections;

import app.viewmodel.BaseViewModel;

public final class FragmentTelraRiaGameoverBindingImpl extends FragmentTelraRiaGameoverBinding implements ClickHandler.ClickHandlerListener {

    /**
     * Slots 5 to 16 are views found by id; the toolbar, title, score, best-score and dragon-icon
     * views among them are handed to the superclass, and the rest are only counted.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.currentScoreContainer, 7);
        sViewsWithIds.put(R.id.scoreLogo, 8);
        sViewsWithIds.put(R.id.scoreLabel, 9);
        sViewsWithIds.put(R.id.score, 10);
        sViewsWithIds.put(R.id.bestScoreContainer, 11);
        sViewsWithIds.put(R.id.bestScoreLogo, 12);
        sViewsWithIds.put(R.id.bestScoreLabel, 13);
        sViewsWithIds.put(R.id.bestScore, 14);
        sViewsWithIds.put(R.id.dragonCard, 15);
        sViewsWithIds.put(R.id.dragonIcon, 16);
    }
    /**
     * Source ids: 1 levels button, 2 new-game button, 3 restart button, 4 close button.
     */
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback2;
    public final ClickHandler mCallback3;
    public final ClickHandler mCallback4;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    */
    public long mDirtyFlags = -1L;

    public FragmentTelraRiaGameoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 to 4 come from tagged views and 5 to 16 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentTelraRiaGameoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[14]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (TextView) bindings[10]
            , (Button) bindings[2]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[5]
            );
        // Clears the tags of the tagged views, including the root ConstraintLayout at slot 0,
        // which has no field and is reached through the array directly.
        this.closeButton.setTag(null);
        this.restartButton.setTag(null);
        this.levelsButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.newGameButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        // Starts with only the initial-binding bit 0x2; it sits inside the 0x3 mask, so the first
        // pass both sets the listeners and computes visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 4 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (4 == variableId) {
            mViewModel = (TelraRiaGameOverViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
     * Nothing is observed, so no field change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelraRiaGameOverViewModel viewModel = mViewModel;
        // 0x3 is the view-model bit plus the initial-binding bit. Example: setVariable alone gives
        // 0x1, so the listeners are skipped but visibility is recomputed. With a null view model,
        // setVisible receives false.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        boolean viewModelIsShareAvailable = viewModelDirtyFlags != 0 && viewModel != null ? viewModel.getShareWithFriendsAvailable() : false;
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(this.mCallback4);
            this.restartButton.setOnClickListener(this.mCallback3);
            this.levelsButton.setOnClickListener(this.mCallback1);
            this.newGameButton.setOnClickListener(this.mCallback2);
        }
        if (viewModelDirtyFlags != 0) {
            CommonDataBindingsKt.setVisible(this.newGameButton, viewModelIsShareAvailable);
        }
    }

    /**
     * Each case reads mViewModel at click time and ignores the click when none is set.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_merge_dragons_game_over_to_levelsFragment));
                }
                break;
            }
            // Callback 2 shares, callback 3 restarts.
            case 2: {
                TelraRiaGameOverViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.onShareClicked();
                }
                break;
            }
            case 3: {
                TelraRiaGameOverViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.restartGame();
                }
                break;
            }
            case 4: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    // The close button reopens the TelraRia gameplay with true, unlike the main
                    // screen's entry, which passes false.
                    viewModel1.navigate(new ActionGlobalToTelraRiaGamePlayFragment(true));
                }
                break;
            }
        }
    }
}
