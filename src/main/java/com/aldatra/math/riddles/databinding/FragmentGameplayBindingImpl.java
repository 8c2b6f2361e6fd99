/*
 * Binds the gameplay screen's views to a GamePlayViewModel held in the viewModel field. Each
 * LiveData the model exposes is registered under a local id. A change to it reaches
 * onFieldChange(), which sets one bit in mDirtyFlags and returns true. The next executeBindings()
 * takes and clears those bits, re-reads only the flagged fields and applies them to views and to
 * the included toolbar binding. setVariable() and invalidateAll() set bits 0x800 and 0x1000, which
 * every read block checks, so either one forces a full re-read. Clicks come back through four
 * ClickHandler instances to onClick(), which calls into the same viewModel.
 */
package com.aldatra.math.riddles.databinding;


import app.analytics.events.EventAnalyticsEvent;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.BaseViewModel;

import callback.ClickHandler;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.gameplay.GamePlayViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

/**
 * Implements ClickHandlerListener so that each ClickHandler field can call back into onClick()
 * with the id it was built with.
 */
public final class FragmentGameplayBindingImpl extends FragmentGameplayBinding implements ClickHandler.ClickHandlerListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the slot count passed to mapBindings() in the public constructor.
        // Slot 11 holds the included toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            15);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{11}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These three views only get ids, in slots 12 to 14, and executeBindings() binds no value
        // to them.
        sViewsWithIds.put(R.id.questionContainer, 12);
        sViewsWithIds.put(R.id.btnHintLayout, 13);
        sViewsWithIds.put(R.id.adView, 14);
    }
    // views
    public final ImageView settingsButton;
    public final FrameLayout webViewLoadingOverlay;
    // listeners
    public final ClickHandler settingsClickListener;
    public final ClickHandler skipLevelClickListener;
    public final ClickHandler retryClickListener;
    public final ClickHandler hintClickListener;

    /**
     * mapBindings() walks the inflated tree and fills a 15-slot array: the root in slot 0, the
     * views bound by the layout in slots 1 to 10, the toolbar include in slot 11 and the id-only
     * views in slots 12 to 14.
     */
    public FragmentGameplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] cast must match the type of view that mapBindings() placed in slot i. A
     * mismatch throws ClassCastException as soon as the binding is built.
     */
    private FragmentGameplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[10]
            , (LayoutToolbarBinding) bindings[11]
            );
        // Clearing each tag removes the marker mapBindings() matched, leaving the view's plain tag
        // unset.
        this.hintButton.setTag(null);
        this.retryButton.setTag(null);
        this.skipButton.setTag(null);
        this.hintCountText.setTag(null);
        this.hintTooltip.setTag(null);
        this.hintBadge.setTag(null);
        this.skipAdIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.settingsButton = (ImageView) bindings[1];
        this.settingsButton.setTag(null);
        this.webViewLoadingOverlay = (FrameLayout) bindings[2];
        this.webViewLoadingOverlay.setTag(null);
        this.skipLevelTooltip.setTag(null);
        setContainedBinding(this.toolbarLayout);
        // Lets DataBindingUtil.getBinding(root) find this binding instance from its root view.
        root.setTag(R.id.dataBinding, this);
        // The ids here pick the case in onClick(): settings 1, retry 2, hint 3, skip level 4.
        this.settingsClickListener = new ClickHandler(this, 1);
        this.skipLevelClickListener = new ClickHandler(this, 4);
        this.retryClickListener = new ClickHandler(this, 2);
        this.hintClickListener = new ClickHandler(this, 3);
        // Runs last, once every final field is assigned, so the first full pass finds the
        // listeners and views in place.
        invalidateAll();
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with
     * 0x1000 alone.
     */
    public long mDirtyFlags = -1L;

    /**
     * Marks a full rebind and asks the toolbar binding to do the same. Overwriting the pending bits
     * loses nothing, because 0x1000 is in every mask in executeBindings() and so enables every read
     * and every setter.
     */
    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags against the OR updates in onFieldChange() and the
        // read-and-clear in executeBindings().
        synchronized(this) {
            mDirtyFlags = 0x1000L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has pending bits, or while the toolbar binding's hasPendingBindings()
     * reports true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration(), and fieldId 0 means the
     * LiveData's value changed. Id k sets bit 1<<k; for example, id 4 (hintTooltipVisible) sets
     * 0x10 and returns true, which makes the base class request a rebind. Other fieldIds and
     * unknown ids return false and leave mDirtyFlags unchanged.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 :
                return onLevelTitleChanged(fieldId);
            case 2 :
                return onHintCountTextChanged(fieldId);
            case 3 :
                return onHintEnabledChanged(fieldId);
            case 4 :
                return onHintTooltipVisibleChanged(fieldId);
            case 5 :
                return onSkipLevelTooltipVisibleChanged(fieldId);
            case 6 :
                return onRewardedVideoAvailableChanged(fieldId);
            case 7 :
                return onToolbarChanged(fieldId);
            case 8 :
                return onHintLoadingChanged(fieldId);
            case 9 :
                return onHintTooltipTextChanged(fieldId);
            case 10 :
                return onWebViewLoadingChanged(fieldId);
        }
        return false;
    }
    /**
     * Handles id 1, which executeBindings() registers for levelTitle.
     */
    public final boolean onLevelTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 2, which executeBindings() registers for hintCountText.
     */
    public final boolean onHintCountTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 3, which executeBindings() registers for isHintEnabled.
     */
    public final boolean onHintEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 4, which executeBindings() registers for hintTooltipVisible.
     */
    public final boolean onHintTooltipVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 5, which executeBindings() registers for skipLevelTooltipVisible.
     */
    public final boolean onSkipLevelTooltipVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 6, which executeBindings() registers for rewardedVideoAvailable.
     */
    public final boolean onRewardedVideoAvailableChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onToolbarChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 8, which executeBindings() registers for isHintLoading.
     */
    public final boolean onHintLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 9, which executeBindings() registers for hintTooltipText.
     */
    public final boolean onHintTooltipTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 10, which executeBindings() registers for webViewLoading.
     */
    public final boolean onWebViewLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on, so the toolbar's own LiveData bindings observe under the same lifecycle
     * as this binding's.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 4 is accepted and stored as the viewModel. Its bit 0x800 is in every read
     * mask of executeBindings(), so every field is re-read from the new model. Other ids return
     * false and change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // A variable that is not a GamePlayViewModel fails this cast with ClassCastException
            // before any bit is set.
            this.viewModel = (GamePlayViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            // Notifies observers of this binding that variable 4 changed; requestRebind() then
            // schedules the pass that reads from the new model.
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each read block runs when its own bit, 0x800 or 0x1000 is set; for example, the mask for
     * hintTooltipVisible is 0x1810. All values are read into locals first, and only then do the
     * setters run. For example, if only hintTooltipVisible changed, dirtyFlags is 0x10, so only
     * the 0x1810 read block and the hintTooltip visibility setter run.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving during this pass sets a fresh bit
            // and gets another pass, instead of being wiped.
            mDirtyFlags = 0;
        }
        // The viewModel is read once, so every block of this pass uses the same model even if
        // setVariable() replaces it meanwhile.
        GamePlayViewModel viewModel = this.viewModel;
        float viewModelRewardedVideoAvailableAlpha = 0.0F;
        boolean viewModelIsHintButtonVisibleGetValue = false;
        String viewModelLevelTitleGetValue = null;
        String viewModelHintCountTextGetValue = null;
        boolean viewModelIsHintEnabledGetValue = false;
        boolean viewModelHintTooltipVisibleGetValue = false;
        boolean viewModelSkipLevelTooltipVisibleGetValue = false;
        int viewModelIsHintLoadingIcon = 0;
        String viewModelHintTooltipTextGetValue = null;
        boolean viewModelWebViewLoadingGetValue = false;

        // 0x1f7f is the union of the read masks. When none of its bits is set, every local keeps
        // its default and no LiveData is re-registered.
        if ((dirtyFlags & 0x1f7fL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {
                    LiveData viewModelIsHintButtonVisible = null;
                    if (viewModel != null) {
                        // read viewModel.isHintButtonVisible
                        viewModelIsHintButtonVisible = viewModel.isHintButtonVisible();
                    }
                    // The id given to updateLiveDataRegistration() must equal the case in
                    // onFieldChange() that raises this block's bit, here 0 for 0x1. Otherwise a
                    // change to this field would set another block's bit and leave this block
                    // untouched.
                    updateLiveDataRegistration(0, viewModelIsHintButtonVisible);


                    // read safeUnbox(viewModel.isHintButtonVisible.getValue())
                    viewModelIsHintButtonVisibleGetValue = safeUnbox(viewModelIsHintButtonVisible != null ? (Boolean) viewModelIsHintButtonVisible.getValue() : null);
            }
            // With no viewModel or a null LiveData, the title stays null and is still passed to
            // toolbarLayout.setTitle() under mask 0x1802.
            if ((dirtyFlags & 0x1802L) != 0) {
                    LiveData viewModelLevelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.getCurrentLevelLiveData()
                        viewModelLevelTitle = viewModel.getCurrentLevelLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelLevelTitle);


                    if (viewModelLevelTitle != null) {
                        // read viewModel.getCurrentLevelLiveData().getValue()
                        viewModelLevelTitleGetValue = (String) viewModelLevelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    LiveData viewModelHintCountText = null;
                    if (viewModel != null) {
                        // read viewModel.hintCountText
                        viewModelHintCountText = viewModel.getHintCountText();
                    }
                    updateLiveDataRegistration(2, viewModelHintCountText);


                    if (viewModelHintCountText != null) {
                        // read viewModel.hintCountText.getValue()
                        viewModelHintCountTextGetValue = (String) viewModelHintCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    LiveData viewModelIsHintEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isHintEnabled
                        viewModelIsHintEnabled = viewModel.isHintEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelIsHintEnabled);


                    // read safeUnbox(viewModel.isHintEnabled.getValue())
                    viewModelIsHintEnabledGetValue = safeUnbox(viewModelIsHintEnabled != null ? (Boolean) viewModelIsHintEnabled.getValue() : null);
            }
            // The typed MutableLiveData needs no cast. A null value or a missing model unboxes to
            // false.
            if ((dirtyFlags & 0x1810L) != 0) {
                    MutableLiveData<Boolean> viewModelHintTooltipVisible = null;
                    if (viewModel != null) {
                        // read viewModel.hintTooltipVisible
                        viewModelHintTooltipVisible = viewModel.getHintTooltipVisible();
                    }
                    updateLiveDataRegistration(4, viewModelHintTooltipVisible);


                    // read safeUnbox(viewModel.hintTooltipVisible.getValue())
                    viewModelHintTooltipVisibleGetValue = safeUnbox(viewModelHintTooltipVisible != null ? viewModelHintTooltipVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    MutableLiveData<Boolean> viewModelSkipLevelTooltipVisible = null;
                    if (viewModel != null) {
                        // read viewModel.skipLevelTooltipVisible
                        viewModelSkipLevelTooltipVisible = viewModel.getSkipLevelTooltipVisible();
                    }
                    updateLiveDataRegistration(5, viewModelSkipLevelTooltipVisible);


                    // read safeUnbox(viewModel.skipLevelTooltipVisible.getValue())
                    viewModelSkipLevelTooltipVisibleGetValue = safeUnbox(viewModelSkipLevelTooltipVisible != null ? viewModelSkipLevelTooltipVisible.getValue() : null);
            }
            // Example: true gives alpha 1.0F. False, a null value or no viewModel unboxes to false
            // and gives 0.4F, so the skip button and its icon are drawn partly transparent.
            if ((dirtyFlags & 0x1840L) != 0) {
                    MutableLiveData<Boolean> viewModelRewardedVideoAvailable = null;
                    if (viewModel != null) {
                        // read viewModel.rewardedVideoAvailable
                        viewModelRewardedVideoAvailable = viewModel.getRewardedVideoAvailable();
                    }
                    updateLiveDataRegistration(6, viewModelRewardedVideoAvailable);


                    // read safeUnbox(viewModel.rewardedVideoAvailable.getValue())
                    boolean viewModelRewardedVideoAvailableGetValue = safeUnbox(viewModelRewardedVideoAvailable != null ? viewModelRewardedVideoAvailable.getValue() : null);
            if((dirtyFlags & 0x1840L) != 0) {
                if(viewModelRewardedVideoAvailableGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read safeUnbox(viewModel.rewardedVideoAvailable.getValue()) ? 1.0f : 0.4f
                viewModelRewardedVideoAvailableAlpha = ((viewModelRewardedVideoAvailableGetValue) ? (1.0F) : (0.4F));
            }
            // The hint badge image follows isHintLoading: true selects ic_video_camera_ad, while
            // false or null selects ic_hint_available.
            if ((dirtyFlags & 0x1900L) != 0) {
                    LiveData viewModelIsHintLoading = null;
                    if (viewModel != null) {
                        // read viewModel.isHintLoading
                        viewModelIsHintLoading = viewModel.isHintLoading();
                    }
                    updateLiveDataRegistration(8, viewModelIsHintLoading);


                    // read safeUnbox(viewModel.isHintLoading.getValue())
                    boolean viewModelIsHintLoadingGetValue = safeUnbox(viewModelIsHintLoading != null ? (Boolean) viewModelIsHintLoading.getValue() : null);
            if((dirtyFlags & 0x1900L) != 0) {
                if(viewModelIsHintLoadingGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read safeUnbox(viewModel.isHintLoading.getValue()) ? @drawable/ic_video_camera_ad : @drawable/ic_hint_available
                viewModelIsHintLoadingIcon = ((viewModelIsHintLoadingGetValue) ? (R.drawable.ic_video_camera_ad) : (R.drawable.ic_hint_available));
            }
            // Registered as id 9, so a change sets 0x200 through onHintTooltipTextChanged(). A
            // missing model or LiveData leaves the text null.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    MutableLiveData<String> viewModelHintTooltipText = null;
                    if (viewModel != null) {
                        // read viewModel.getTooltipText()
                        viewModelHintTooltipText = viewModel.getTooltipText();
                    }
                    updateLiveDataRegistration(9, viewModelHintTooltipText);


                    if (viewModelHintTooltipText != null) {
                        // read viewModel.getTooltipText().getValue()
                        viewModelHintTooltipTextGetValue = viewModelHintTooltipText.getValue();
                    }
            }
            // Mask 0x1c00 is 0x400 plus the two shared bits. A null value gives false for the
            // overlay's setVisible().
            if ((dirtyFlags & 0x1c00L) != 0) {
                    MutableLiveData<Boolean> viewModelWebViewLoading = null;
                    if (viewModel != null) {
                        // read viewModel.webViewLoading
                        viewModelWebViewLoading = viewModel.getWebViewLoading();
                    }
                    updateLiveDataRegistration(10, viewModelWebViewLoading);


                    // read safeUnbox(viewModel.webViewLoading.getValue())
                    viewModelWebViewLoadingGetValue = safeUnbox(viewModelWebViewLoading != null ? viewModelWebViewLoading.getValue() : null);
            }
        }
        // Listeners are bound only on a full rebind. The handlers are final and read viewModel at
        // click time, so a new viewModel needs no rebinding.
        if ((dirtyFlags & 0x1000L) != 0) {
            CommonDataBindingsKt.setSafeOnClickListener(this.hintButton, this.hintClickListener, 2000);
            this.retryButton.setOnClickListener(this.retryClickListener);
            CommonDataBindingsKt.setSafeOnClickListener(this.skipButton, this.skipLevelClickListener, 0);
            this.settingsButton.setOnClickListener(this.settingsClickListener);
        }
        // skipButton and skipAdIcon always take the same alpha.
        if ((dirtyFlags & 0x1840L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // View.setAlpha() exists only from API 11, so on older builds both alpha updates are
            // skipped.
            this.skipButton.setAlpha(viewModelRewardedVideoAvailableAlpha);
            this.skipAdIcon.setAlpha(viewModelRewardedVideoAvailableAlpha);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // hintCountText is driven by two fields: its visibility by isHintButtonVisible (0x1)
            // and its text by hintCountText (0x4).
            CommonDataBindingsKt.setVisible(this.hintCountText, viewModelIsHintButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.hintCountText, viewModelHintCountTextGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            CommonDataBindingsKt.setVisible(this.hintTooltip, viewModelHintTooltipVisibleGetValue);
        }
        // hintBadge takes its visibility from isHintEnabled and its image from isHintLoading,
        // each under its own bit.
        if ((dirtyFlags & 0x1808L) != 0) {
            CommonDataBindingsKt.setVisible(this.hintBadge, viewModelIsHintEnabledGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.hintBadge.setImageResource(viewModelIsHintLoadingIcon);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            CommonDataBindingsKt.setVisible(this.webViewLoadingOverlay, viewModelWebViewLoadingGetValue);
        }
        // skipLevelTooltip takes its visibility from skipLevelTooltipVisible and its text from
        // hintTooltipText.
        if ((dirtyFlags & 0x1820L) != 0) {
            CommonDataBindingsKt.setVisible(this.skipLevelTooltip, viewModelSkipLevelTooltipVisibleGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.skipLevelTooltip, viewModelHintTooltipTextGetValue);
        }
        // Only a new viewModel or a full rebind hands the model to the toolbar; field changes
        // alone never do.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.toolbarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.toolbarLayout.setTitle(viewModelLevelTitleGetValue);
        }
        // Runs the toolbar's pending bindings after its viewModel and title were set above, so it
        // binds this pass's values in the same pass.
        executeBindingsOn(this.toolbarLayout);
    }

    /**
     * Dispatches on the id each ClickHandler got in the constructor. Every case reads viewModel
     * at click time and does nothing while it is null.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            // Settings click: navigates through the base view model with directions that carry
            // only the global settings action id and no arguments.
            case 1: {
                BaseViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.navigate(new ActionOnlyNavDirections(R.id.action_global_to_settingsFragment));
                }
                break;
            }
            case 4: {
                GamePlayViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The skip click is logged with the current level before the tooltip type is
                    // checked, so blocked attempts are logged as well.
                    BaseViewModel.logEvent(new EventAnalyticsEvent.ClickSkipLevel(viewModel.getCurrentLevel()));
                    GamePlayViewModel.TooltipType tooltipType = viewModel.getHintTooltipType();
                    // The application context is what resolves the tooltip strings below.
                    Context context = viewModel.getApplication();
                    // the first two tooltip types block skipping with a tooltip; any other skips the level
                    switch (tooltipType) {
                        case NO_INTERNET: {
                            String tooltip = context.getString(R.string.tooltip_no_internet_connection);
                            viewModel.showSkipLevelTooltip(tooltip);
                            break;
                        }
                        case CONSUME_ALL_TIPS: {
                            String tooltip = context.getString(R.string.tooltip_consume_all_tips_before_skip_level);
                            viewModel.showSkipLevelTooltip(tooltip);
                            break;
                        }
                        default:
                            // Any other tooltip type puts the "SkipLevel" tag on the
                            // rewarded-video event. setValue() must run on the main thread, where
                            // click callbacks arrive.
                            viewModel.getOpenRewardedVideoEvent().setValue("SkipLevel");
                            break;
                    }
                }
                break;
            }
            case 2: {
                GamePlayViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Retry click: restartEvent is cleared with null before the current level is
                    // reloaded with the flag true.
                    viewModel.getRestartEvent().setValue(null);
                    viewModel.loadLevel(viewModel.getCurrentLevel(), true);
                }
                break;
            }
            case 3: {
                GamePlayViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Hint click: all hint handling is left to the view model.
                    viewModel.onHintClick();
                }
                break;
            }
        }
    }
}
