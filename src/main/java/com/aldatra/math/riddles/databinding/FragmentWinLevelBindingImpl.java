/*
 * Drives the level-complete screen from a WinLevelViewModel. Five LiveData sources set the title
 * text, the visibility of the hint button, message text, gift view and overlay, and the gift
 * view's duration, while four ClickHandler source ids route taps back to the view model. Dirty
 * bits 1, 2, 4, 8 and 16 belong to LiveData slots 0 to 4, bit 32 to a new view model and bit 64 to
 * a full refresh. Change callbacks and setVariable() only set bits; executeBindings() snapshots
 * them, re-reads the matching sources and applies only the affected view updates. onClick() reads
 * the view model at tap time and does nothing when none is set.
 */
package com.aldatra.math.riddles.databinding;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.common.levels.GameLevel;
import com.aldatra.math.riddles.ui.common.levels.LevelsManager;
import com.aldatra.math.riddles.ui.win.WinLevelViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.analytics.events.EventAnalyticsEvent;
import app.viewmodel.BaseViewModel;
import callback.ClickHandler;
import utils.AppUtils;
import app.navigation.ActionGlobalToGamePlayFragment;
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment;
import logging.AdsLogger;
import androidx.navigation.ActionOnlyNavDirections;
import promo.PromoDialogPolicy;

public final class FragmentWinLevelBindingImpl extends FragmentWinLevelBinding implements ClickHandler.ClickHandlerListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 8 to 10 hold views found by id. Index 8 becomes animationView, while 9 and 10
        // are mapped but not kept in a field here.
        sViewsWithIds.put(R.id.winAnimationImageView, 8);
        sViewsWithIds.put(R.id.centerGuideline, 9);
        sViewsWithIds.put(R.id.card, 10);
    }

    /**
     * Index 1 of the view array; its visibility follows the same daily-reward flag as
     * rewardGiftView.
     */
    public final View overlayView;

    /**
     * Each ClickHandler carries the source id that onClick() switches on: 3 for plus hint, 1 for
     * daily reward, 4 for next and 2 for home.
     */
    public final ClickHandler mPlusHintClickListener;

    public final ClickHandler mDailyRewardClickListener;

    public final ClickHandler mNextClickListener;

    public final ClickHandler mHomeClickListener;

    /**
     * Every bit is set until invalidateAll() in the constructor replaces the value with 64.
     */
    public long mDirtyFlags = -1L;

    public FragmentWinLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the view array size, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentWinLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Indices 5, 2, 6, 7, 4, 3 and 8 fill the seven superclass view fields in parameter order.
        super(bindingComponent, root, ((android.widget.Button) (objects[5])) /* plusHintButton */, ((com.aldatra.math.riddles.ui.dailyreward.view.DailyRewardGiftView) (objects[2])) /* rewardGiftView */, ((android.widget.TextView) (objects[6])) /* messageText */, ((android.widget.Button) (objects[7])) /* nextButton */, ((android.widget.Button) (objects[4])) /* homeButton */, ((android.widget.TextView) (objects[3])) /* titleText */, ((com.airbnb.lottie.LottieAnimationView) (objects[8])) /* animationView */
        );

        plusHintButton.setTag(null);
        rewardGiftView.setTag(null);
        messageText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        overlayView = ((android.view.View) objects[1]);
        overlayView.setTag(null);
        nextButton.setTag(null);
        homeButton.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll() schedules the first pass, because that
        // pass has bit 64 set and attaches them to their views.
        mPlusHintClickListener = new ClickHandler(this, 3);
        mDailyRewardClickListener = new ClickHandler(this, 1);
        mNextClickListener = new ClickHandler(this, 4);
        mHomeClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 64 alone schedules a full pass, since 64 is in every mask in
            // executeBindings(), including the click-listener block that checks 64 only.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Bit 32 is in masks 97, 98, 100, 104, 112 and 96, so a
        // new view model re-registers all five LiveData slots and hides the home button again. It
        // does not re-attach click listeners, which need bit 64.
        if (4 == variableId) {
            this.viewModel = (WinLevelViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration() calls: 0 congrats text (bit 1), 1
        // hint availability (bit 2), 2 rewarded video (bit 4), 3 duration (bit 8) and 4 gift
        // visibility (bit 16). Only field id 0 counts as a change, and unknown slots return false.
        switch (localFieldId) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                return onPlusHintButtonAvailableChanged(fieldId);
            }
            case 2: {
                return onRewardedVideoAvailableChanged(fieldId);
            }
            case 3: {
                return onDailyRewardDurationChanged(fieldId);
            }
            case 4: {
                return onDailyRewardVisibleChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onPlusHintButtonAvailableChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onDailyRewardDurationChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onDailyRewardVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    public final boolean onRewardedVideoAvailableChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a LiveData change that arrives mid-pass as a
        // new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String congratsTextGetValue = null;
        boolean plusHintButtonAvailableGetValue = false;
        boolean rewardedVideoAvailableGetValue = false;
        long dailyRewardDurationMsGetValue = 0L;
        boolean dailyRewardVisibleGetValue = false;
        WinLevelViewModel viewModel = this.viewModel;
        MutableLiveData<String> congratsText = null;
        LiveData plusHintButtonAvailable = null;
        LiveData rewardedVideoAvailable = null;
        LiveData dailyRewardDurationMs = null;
        LiveData dailyRewardVisible = null;

        // Example: the duration LiveData fires alone, giving dirtyFlags 8. Only 8 & 104 is
        // nonzero, so only slot 3 is re-read and only setDurationMs() runs.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    congratsText = viewModel.getCongratsText();
                }
                updateLiveDataRegistration(0, congratsText);
                if (congratsText != null) {
                    congratsTextGetValue = congratsText.getValue();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    plusHintButtonAvailable = viewModel.getPlusHintButtonAvailable();
                }
                updateLiveDataRegistration(1, plusHintButtonAvailable);
                // safeUnbox turns a missing LiveData or an unset value into false, which hides the
                // hint button in that case.
                plusHintButtonAvailableGetValue = safeUnbox(plusHintButtonAvailable != null ? (Boolean) plusHintButtonAvailable.getValue() : null);
            }
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    rewardedVideoAvailable = viewModel.getRewardedVideoAvailable();
                }
                updateLiveDataRegistration(2, rewardedVideoAvailable);
                rewardedVideoAvailableGetValue = safeUnbox(rewardedVideoAvailable != null ? (Boolean) rewardedVideoAvailable.getValue() : null);
            }
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    dailyRewardDurationMs = viewModel.getDailyRewardDurationMs();
                }
                updateLiveDataRegistration(3, dailyRewardDurationMs);
                // A missing source or an unset value leaves the duration at 0 instead of failing
                // on unboxing.
                Long progressValue = null;
                if (dailyRewardDurationMs != null) {
                    progressValue = (Long) dailyRewardDurationMs.getValue();
                }
                if (progressValue != null) {
                    dailyRewardDurationMsGetValue = progressValue;
                }
            }
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    dailyRewardVisible = viewModel.getDailyRewardVisible();
                }
                updateLiveDataRegistration(4, dailyRewardVisible);
                dailyRewardVisibleGetValue = safeUnbox(dailyRewardVisible != null ? (Boolean) dailyRewardVisible.getValue() : null);
            }
        }
        if ((dirtyFlags & 98) != 0) {
            CommonDataBindingsKt.setVisible(plusHintButton, plusHintButtonAvailableGetValue);
        }
        // Listeners are attached only on passes with bit 64 set, such as the first one after
        // construction, and stay attached across later partial passes.
        if ((dirtyFlags & 64) != 0) {
            plusHintButton.setOnClickListener(mPlusHintClickListener);
            CommonDataBindingsKt.setSafeOnClickListener(rewardGiftView, mDailyRewardClickListener, 0);
            nextButton.setOnClickListener(mNextClickListener);
            homeButton.setOnClickListener(mHomeClickListener);
        }
        if ((dirtyFlags & 112) != 0) {
            // The gift view and the overlay share one flag, so they are shown and hidden together.
            CommonDataBindingsKt.setVisible(rewardGiftView, dailyRewardVisibleGetValue);
            CommonDataBindingsKt.setVisible(overlayView, dailyRewardVisibleGetValue);
        }
        if ((dirtyFlags & 104) != 0) {
            rewardGiftView.setDurationMs(dailyRewardDurationMsGetValue);
        }
        if ((dirtyFlags & 100) != 0) {
            CommonDataBindingsKt.setVisible(messageText, rewardedVideoAvailableGetValue);
        }
        if ((dirtyFlags & 96) != 0) {
            // The home button is made not visible on every full refresh and on every view model
            // change, whatever the LiveData values are.
            CommonDataBindingsKt.setVisible(homeButton, false);
        }
        if ((dirtyFlags & 97) != 0) {
            // The congrats text is written to titleText; an unset value leaves
            // congratsTextGetValue null.
            TextViewBindingAdapter.setText(this.titleText, congratsTextGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Source ids come from the ClickHandler instances made in the constructor; an unknown id
        // falls through and does nothing.
        switch (sourceId) {
            case 3: {
                // localize variables for thread safety
                WinLevelViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    // The analytics event is sent before the view model's dismiss event, which
                    // shows the video.
                    BaseViewModel.logEvent(new EventAnalyticsEvent.ClickPlusHint(viewModel.getGameLevel()));
                    viewModel.getDismissEvents().setValue(null);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                WinLevelViewModel viewModel1 = this.viewModel;

                if (viewModel1 != null) {
                    // Source 1, the gift view, navigates to the daily reward screen through a
                    // fixed navigation action.
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_winLevelFragment_to_dailyRewardFragment));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                WinLevelViewModel viewModel2 = this.viewModel;

                // Source 4, the next button, asks PromoDialogPolicy what to do for the current
                // level and navigates by the returned state. A state that matches none of the
                // three checks leaves the screen as it is.
                if (viewModel2 != null) {
                    Application application = viewModel2.getApplication();
                    PromoDialogPolicy resolver = PromoDialogPolicy.Companion.getInstance(application);
                    GameLevel gameLevel = viewModel2.getGameLevel();
                    PromoDialogPolicy.PromoState result = resolver.decidePromoState(gameLevel);
                    if (result instanceof PromoDialogPolicy.PromoState.Skipped) {
                        LevelsManager levelsManager = viewModel2.getLevelsManager();
                        int levelIndex = gameLevel.getLevelIndex();
                        // Expects the levels list to hold an entry at levelIndex + 1, the level
                        // after the one just won.
                        GameLevel nextLevel = (GameLevel) levelsManager.getLevels().get(levelIndex + 1);
                        viewModel2.navigate(new ActionGlobalToGamePlayFragment(nextLevel));
                        // The remote config value is read as a long and narrowed to int.
                        int firstInterstitialLevel = (int) AppUtils.INSTANCE.getRemoteConfig().getLong("showFirstInterstitialAfterLevel");
                        // Example: winning index 5 gives nextLevelIndex 6. With a configured first
                        // level of 4, 6 >= 4 and 6 % 3 == 0, so an ad is requested. Index 6 gives
                        // 7, which is not a multiple of 3, so no ad is requested. The ad event is
                        // set after navigate() has already been called.
                        int nextLevelIndex = levelIndex + 1;
                        // Interstitials start at the configured level and then appear on every third level.
                        if (nextLevelIndex >= firstInterstitialLevel && nextLevelIndex % 3 == 0) {
                            AdsLogger.Companion.log("showFullscreenAds level = " + nextLevelIndex);
                            viewModel2.getShowAdEvent().setValue("BetweenLevels");
                        }
                    } else if (result instanceof PromoDialogPolicy.PromoState.Hidden) {
                        // Hidden opens the TelraRia gameplay screen with false as its argument,
                        // while Shown opens the final special level dialog instead.
                        viewModel2.navigate(new ActionGlobalToTelraRiaGamePlayFragment(false));
                    } else if (result instanceof PromoDialogPolicy.PromoState.Shown) {
                        viewModel2.navigate(new ActionOnlyNavDirections(R.id.action_global_to_telraRiaFinalSpecialLevelDialogFragment));
                    }
                }
                break;
            }
            case 2: {
                // this source triggers no action
                break;
            }
        }
    }
}
