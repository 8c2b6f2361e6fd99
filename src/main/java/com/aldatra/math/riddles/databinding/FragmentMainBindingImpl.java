/*
 * Binds the main menu layout to a MainViewModel by keeping a bit set of pending changes.
 * setVariable and the LiveData observers (through onFieldChange) set bits in it, and
 * executeBindings drains it. That pass re-reads only the view-model values whose bits are set and
 * pushes them into the daily-reward gift view and the title text. Five ClickHandler objects, each
 * built with a source id, route clicks from the icon, the three buttons and the gift view back
 * into onClick. onClick turns each click into navigation, an analytics event or a dismiss event on
 * the current view model. Every change to the flag set after construction happens under the
 * binding's own lock.
 */
package com.aldatra.math.riddles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.common.levels.GameLevel;
import com.aldatra.math.riddles.ui.common.levels.LevelsManager;
import com.aldatra.math.riddles.ui.dailyreward.view.DailyRewardGiftView;
import com.aldatra.math.riddles.ui.main.MainViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;

import app.navigation.ActionGlobalToGamePlayFragment;
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment;

import app.analytics.events.EventAnalyticsEvent;

import androidx.navigation.ActionOnlyNavDirections;

import app.viewmodel.BaseViewModel;

public final class FragmentMainBindingImpl extends FragmentMainBinding implements ClickHandler.ClickHandlerListener {

    /**
     * Maps the brain image and title ids to binding slots 7 and 8 so mapBindings can find those
     * views; both are counted among the 9 slots but are never handed to the superclass or given
     * listeners.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.brainImageView, 7);
        sViewsWithIds.put(R.id.title, 8);
    }
    /**
     * The number each handler is built with is the sourceId that onClick receives: 1 icon image, 2
     * second button, 3 first button, 4 third button, 5 daily-reward gift view.
     */
    public final ClickHandler mCallback5;
    public final ClickHandler mCallback3;
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback4;
    public final ClickHandler mCallback2;
    /* flag mapping
        flag 0 (0x1L): viewModel.durationMs
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.levelAtLeastTwo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    */
    public long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 9 slots: indices 0 to 6 come from tagged views in the layout and 7
        // to 8 from sViewsWithIds; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout tags, not the parameter order: slot 0 is the button
        // container root, 1 the icon, 2 the title text, 3 the second button, 4 the first, 5 the
        // third and 6 the gift view.
        super(bindingComponent, root
            , (DailyRewardGiftView) bindings[6]
            , (TextView) bindings[2]
            , (Button) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            );
        // Clears the tags mapBindings used to locate these views; the root then carries this
        // binding under R.id.dataBinding so it can be looked up from the view.
        this.dailyRewardGiftView.setTag(null);
        this.titleTextView.setTag(null);
        this.firstButton.setTag(null);
        this.buttonContainer.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.iconImageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The handlers are created after super() because each needs this as its listener; their
        // ids must stay in step with the cases in onClick.
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        // Starts with only the initial-binding bit, which every mask in executeBindings includes,
        // so the first pass reads all three LiveData values and attaches every click listener.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: the initial-binding bit alone already forces every
     * branch of executeBindings, so any pending partial bits add nothing.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set; executeBindings clears them all at once.
     */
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
     * Only variable id 4, the view model, is accepted; any other id returns false and leaves the
     * state unchanged. Passing a non-MainViewModel for id 4 throws ClassCastException from the
     * cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (4 == variableId) {
            mViewModel = (MainViewModel) variable;
            synchronized(this) {
                // This bit is in the durationMs, title and levelAtLeastTwo masks, so a new view
                // model re-reads all three.
                mDirtyFlags |= 0x8L;
            }
            // notifyPropertyChanged lets observers of this binding see the new variable;
            // requestRebind schedules executeBindings rather than running it here.
            notifyPropertyChanged(4);
            requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field ids match the registration slots in executeBindings: 0 durationMs, 1 title,
        // 2 levelAtLeastTwo. Only fieldId 0 marks the binding dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelLevelAtLeastTwo(fieldId);
            }
            return onChangeViewModelTitle(fieldId);
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    /**
     * Called for LiveData slot 1; it sets the title bit, so the next pass re-reads
     * getCurrentLevelText and updates only the title text.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * The slot 2 counterpart; it sets the levelAtLeastTwo bit, so the next pass recomputes only
     * the gift view's visibility.
     */
    public final boolean onChangeViewModelLevelAtLeastTwo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and resets the flags under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all three branches below use the same view model instance.
        MainViewModel viewModel = mViewModel;
        boolean viewModelLevelAtLeastTwoValue;
        String viewModelTitleValue;
        long viewModelDurationMsValue;

        // 0x1f covers all five bits, and each inner mask is that field's own bit plus the
        // view-model and initial-binding bits. Example: only the title LiveData changed, so
        // dirtyFlags is 0x2. Masks 0x19 and 0x1c miss, leaving the duration at 0 and visibility
        // false but never applied. 0x1a hits, so only the title is re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelDurationMs;
                if (viewModel != null) {
                    viewModelDurationMs = viewModel.getDailyRewardDurationMs();
                } else {
                    viewModelDurationMs = null;
                }
                // Re-registers observer slot 0 on the current LiveData, so duration changes from a
                // newly set view model arrive through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelDurationMs);
                Long viewModelDurationMsGet;
                if (viewModelDurationMs != null) {
                    viewModelDurationMsGet = (Long) viewModelDurationMs.getValue();
                } else {
                    viewModelDurationMsGet = null;
                }
                // A missing view model, a missing LiveData or a missing value all fall back to 0
                // ms.
                if (viewModelDurationMsGet != null) {
                    viewModelDurationMsValue = viewModelDurationMsGet;
                } else {
                    viewModelDurationMsValue = 0L;
                }
            } else {
                viewModelDurationMsValue = 0L;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getCurrentLevelText();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelLevelAtLeastTwo;
                if (viewModel != null) {
                    viewModelLevelAtLeastTwo = viewModel.getLevelAtLeastTwo();
                } else {
                    viewModelLevelAtLeastTwo = null;
                }
                updateLiveDataRegistration(2, viewModelLevelAtLeastTwo);
                // safeUnbox turns a null Boolean into false, so the gift view's visibility gets
                // false until a value arrives.
                viewModelLevelAtLeastTwoValue = ViewDataBinding.safeUnbox(viewModelLevelAtLeastTwo != null ? (Boolean) viewModelLevelAtLeastTwo.getValue() : null);
            } else {
                viewModelLevelAtLeastTwoValue = false;
            }
        } else {
            viewModelDurationMsValue = 0L;
            viewModelLevelAtLeastTwoValue = false;
            viewModelTitleValue = null;
        }
        // Each value is applied only under the same mask used to compute it, so the defaults from
        // skipped branches are never written to the views.
        if ((dirtyFlags & 0x1cL) != 0) {
            CommonDataBindingsKt.setVisible(this.dailyRewardGiftView, viewModelLevelAtLeastTwoValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.dailyRewardGiftView.setDurationMs(viewModelDurationMsValue);
        }
        // Listeners are attached only on the initial-binding bit; setting a new view model does
        // not reattach them, because each handler reads mViewModel when it is clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonDataBindingsKt.setSafeOnClickListener(this.dailyRewardGiftView, this.mCallback5, 0);
            this.firstButton.setOnClickListener(this.mCallback3);
            CommonDataBindingsKt.setSafeOnClickListener(this.secondButton, this.mCallback2, 0);
            this.thirdButton.setOnClickListener(this.mCallback4);
            this.iconImageView.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleValue);
        }
    }

    /**
     * Each case reads mViewModel at click time and does nothing when no view model is set.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_mainFragment_to_settingsFragment));
                }
                break;
            }
            case 5: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_mainFragment_to_dailyRewardFragment));
                }
                break;
            }
            case 3: {
                BaseViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    // The analytics event is logged only when a view model is present, and before
                    // navigating.
                    BaseViewModel.logEvent(EventAnalyticsEvent.ClickLevels.INSTANCE);
                    viewModel1.navigate(new ActionOnlyNavDirections(R.id.action_mainFragment_to_levelsFragment));
                }
                break;
            }
            case 4: {
                MainViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    BaseViewModel.logEvent(EventAnalyticsEvent.ClickRateUs.INSTANCE);
                    // Posts null to the dismiss-events LiveData; setValue must run on the main
                    // thread, where click callbacks arrive.
                    viewModel1.getDismissEvents().setValue(null);
                }
                break;
            }
            case 2: {
                MainViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    // selected level, or 0 when none is selected
                    Number viewModelSelectedLevelValue = (Integer) viewModel1.getCurrentLevel().getValue();
                    int viewModelIntValue = (viewModelSelectedLevelValue == null ? Integer.valueOf(0) : viewModelSelectedLevelValue).intValue();
                    LevelsManager viewLevels = viewModel1.getLevelsManager();
                    // An index inside the list opens that level's game; an index past the end
                    // opens the TelraRia game instead. Example: with 10 levels, index 9 opens
                    // level 9, while index 10 gives 10 <= 9, which is false, so TelraRia opens.
                    // With an empty list, 0 <= -1 is false, so TelraRia always opens.
                    if (viewModelIntValue <= viewLevels.getLevels().size() - 1) {
                        GameLevel viewModelLevel = (GameLevel) viewLevels.getLevels().get(viewModelIntValue);
                        viewModel1.navigate(new ActionGlobalToGamePlayFragment(viewModelLevel));
                    }
                    else {
                        // The false argument sets this entry apart from the game-over close
                        // button, which passes true.
                        viewModel1.navigate(new ActionGlobalToTelraRiaGamePlayFragment(false));
                    }
                }
                break;
            }
        }
    }
}
