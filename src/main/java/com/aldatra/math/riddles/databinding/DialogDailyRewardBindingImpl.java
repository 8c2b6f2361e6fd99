/*
 * Keeps the daily reward dialog in step with a DailyRewardViewModel through ten observed LiveData
 * values and sends the dialog's clicks back to that model. A LiveData change reaches
 * onFieldChange, which sets that slot's bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears the flags, re-reads and re-registers each dirty value, and updates only
 * the views that value feeds. setVariable and invalidateAll write the same flag word, and every
 * later access to it holds the instance lock.
 */
package com.aldatra.math.riddles.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.dailyreward.DailyRewardViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public final class DialogDailyRewardBindingImpl extends DialogDailyRewardBinding
        implements ClickHandler.ClickHandlerListener {

    /**
     * Puts the title view at mapped index 15, found by its id rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 0x1 to 0x200 stand for LiveData slots 0 to 9, 0x400 for a replaced view model and 0x800
     * for a full invalidation. Each view group's mask is 0x800 | 0x400 | its slot bit. The
     * starting -1 sets every bit, but the constructor's invalidateAll overwrites it with 0x800.
     */
    public long mDirtyFlags = -1L;

    public final TextView firstRewardLabel;
    public final TextView secondRewardLabel;
    public final ImageView firstRewardBackground;
    public final ImageView secondRewardBackground;
    public final ImageView thirdRewardBackground;
    public final TextView thirdRewardLabel;

    /**
     * Built once in the constructor, each with the source id that onClick switches on. They are
     * attached to their views only in a full-invalidation pass.
     */
    public final ClickHandler claimClickListener;
    public final ClickHandler firstRewardClickListener;
    public final ClickHandler thirdRewardClickListener;
    public final ClickHandler secondRewardClickListener;

    static {
        sViewsWithIds.put(R.id.title, 15);
    }

    /**
     * mapBindings walks the inflated root and fills 16 slots: 0 to 14 from the layout's binding
     * tags and 15 from sViewsWithIds.
     */
    public DialogDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /**
     * Each views index is fixed by the layout; for example, 14 is the claim Button and 1 the
     * subtitle TextView. Renumbering the layout's views changes which view lands in each field, or
     * fails the cast.
     */
    private DialogDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(
            bindingComponent,
            root,
            (Button) views[14],
            (ImageView) views[12],
            (LottieAnimationView) views[2],
            (ImageView) views[8],
            (LottieAnimationView) views[4],
            (ImageView) views[10],
            (LottieAnimationView) views[3],
            (TextView) views[1]
        );
        // Clears the binding tags that mapBindings used to find each view, now that each view is
        // held in a field.
        claimButton.setTag(null);
        firstRewardIcon.setTag(null);
        firstRewardAnimation.setTag(null);
        secondRewardIcon.setTag(null);
        secondRewardAnimation.setTag(null);
        thirdRewardIcon.setTag(null);
        thirdRewardAnimation.setTag(null);
        firstRewardLabel = (TextView) views[11];
        firstRewardLabel.setTag(null);
        secondRewardLabel = (TextView) views[13];
        secondRewardLabel.setTag(null);
        firstRewardBackground = (ImageView) views[5];
        firstRewardBackground.setTag(null);
        secondRewardBackground = (ImageView) views[6];
        secondRewardBackground.setTag(null);
        thirdRewardBackground = (ImageView) views[7];
        thirdRewardBackground.setTag(null);
        thirdRewardLabel = (TextView) views[9];
        thirdRewardLabel.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        subtitleView.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        // The claim button gets id 4, and the first, third and second reward animations get ids 1,
        // 2 and 3. onClick turns ids 1, 2 and 3 into item indexes 0, 1 and 2.
        claimClickListener = new ClickHandler(this, 4);
        firstRewardClickListener = new ClickHandler(this, 1);
        thirdRewardClickListener = new ClickHandler(this, 2);
        secondRewardClickListener = new ClickHandler(this, 3);
        // Schedules the first bind with only 0x800 set, a bit that every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeFirstRewardShown(fieldId);
            case 2:
                return onChangeSecondSelected(fieldId);
            case 3:
                return onChangeThirdRewardShown(fieldId);
            case 4:
                return onChangeMinProgress(fieldId);
            case 5:
                return onChangeMaxProgress(fieldId);
            case 6:
                return onChangeCanClaim(fieldId);
            case 7:
                return onChangeRewardAvailable(fieldId);
            case 8:
                return onChangeSecondRewardShown(fieldId);
            case 9:
                return onChangeFirstSelected(fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 4, inactive alpha: bit 0x10 feeds setMinProgress on all three animations.
     */
    public final boolean onChangeMinProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, claimedAny: bit 0x40 selects the claim button's text.
     */
    public final boolean onChangeCanClaim(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, reward state: bit 0x80 drives the animations' visibility and the subtitle.
     */
    public final boolean onChangeRewardAvailable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, slotCompleted2: bit 0x8 drives firstRewardIcon and secondRewardLabel.
     */
    public final boolean onChangeThirdRewardShown(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, slotEnabled0: bit 0x200 drives firstRewardBackground.
     */
    public final boolean onChangeFirstSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, slotCompleted1: bit 0x100 drives thirdRewardIcon and firstRewardLabel.
     */
    public final boolean onChangeSecondRewardShown(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, slotEnabled1: bit 0x4 drives secondRewardBackground.
     */
    public final boolean onChangeSecondSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, slotCompleted0: bit 0x2 drives secondRewardIcon and thirdRewardLabel.
     */
    public final boolean onChangeFirstRewardShown(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, active alpha: bit 0x20 feeds setMaxProgress on all three animations.
     */
    public final boolean onChangeMaxProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Taking and clearing the flags under the lock means a change reported while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        DailyRewardViewModel vm = viewModel;
        float maxProgress = 0.0f;
        boolean isSecondSelected;
        boolean isThirdRewardShown;
        int claimTextRes;
        boolean isRewardAvailable;
        int subtitleTextRes;
        boolean isSecondRewardShown;
        float minProgress;
        boolean isFirstSelected;
        boolean isFirstRewardShown;
        boolean isThirdSelected;

        // 0xFFF covers every flag bit. When none is set, the else branch gives each local its
        // default and no view group runs.
        if ((dirtyFlags & 0xFFFL) != 0L) {
            // Example: 0xC01 is 0x800 | 0x400 | 0x1, so slotEnabled2 is re-read after
            // invalidateAll, after a view model swap, or on a slot 0 change. Otherwise
            // isThirdSelected stays false and its view is left alone.
            if ((dirtyFlags & 0xC01L) != 0L) {
                MutableLiveData<Boolean> slotEnabled2;
                if (vm != null) {
                    slotEnabled2 = vm.getSlotEnabled2();
                } else {
                    slotEnabled2 = null;
                }
                // Moves the slot 0 observer onto the current LiveData, or drops it when that is
                // null, so later changes come back through onFieldChange as slot 0. safeUnbox then
                // reads a null Boolean as false.
                updateLiveDataRegistration(0, slotEnabled2);
                isThirdSelected = ViewDataBinding.safeUnbox(slotEnabled2 != null ? slotEnabled2.getValue() : null);
            } else {
                isThirdSelected = false;
            }

            if ((dirtyFlags & 0xC02L) != 0L) {
                MutableLiveData<Boolean> slotCompleted0;
                if (vm != null) {
                    slotCompleted0 = vm.getSlotCompleted0();
                } else {
                    slotCompleted0 = null;
                }
                updateLiveDataRegistration(1, slotCompleted0);
                isFirstRewardShown = ViewDataBinding.safeUnbox(slotCompleted0 != null ? slotCompleted0.getValue() : null);
            } else {
                isFirstRewardShown = false;
            }

            if ((dirtyFlags & 0xC04L) != 0L) {
                MutableLiveData<Boolean> slotEnabled1;
                if (vm != null) {
                    slotEnabled1 = vm.getSlotEnabled1();
                } else {
                    slotEnabled1 = null;
                }
                updateLiveDataRegistration(2, slotEnabled1);
                isSecondSelected = ViewDataBinding.safeUnbox(slotEnabled1 != null ? slotEnabled1.getValue() : null);
            } else {
                isSecondSelected = false;
            }

            if ((dirtyFlags & 0xC08L) != 0L) {
                MutableLiveData<Boolean> slotCompleted2;
                if (vm != null) {
                    slotCompleted2 = vm.getSlotCompleted2();
                } else {
                    slotCompleted2 = null;
                }
                updateLiveDataRegistration(3, slotCompleted2);
                isThirdRewardShown = ViewDataBinding.safeUnbox(slotCompleted2 != null ? slotCompleted2.getValue() : null);
            } else {
                isThirdRewardShown = false;
            }

            // The Float is unboxed by hand: a null LiveData or a null value gives minProgress
            // 0.0f, and a stored value such as 0.3f passes through unchanged.
            if ((dirtyFlags & 0xC10L) != 0L) {
                MutableLiveData<Float> inactiveAlpha;
                if (vm != null) {
                    inactiveAlpha = vm.getInactiveAlpha();
                } else {
                    inactiveAlpha = null;
                }
                updateLiveDataRegistration(4, inactiveAlpha);
                Float inactiveAlphaValue;
                if (inactiveAlpha != null) {
                    inactiveAlphaValue = inactiveAlpha.getValue();
                } else {
                    inactiveAlphaValue = null;
                }
                if (inactiveAlphaValue != null) {
                    minProgress = inactiveAlphaValue;
                } else {
                    minProgress = 0.0f;
                }
            } else {
                minProgress = 0.0f;
            }

            if ((dirtyFlags & 0xC20L) != 0L) {
                MutableLiveData<Float> activeAlpha;
                if (vm != null) {
                    activeAlpha = vm.getActiveAlpha();
                } else {
                    activeAlpha = null;
                }
                updateLiveDataRegistration(5, activeAlpha);
                Float activeAlphaValue;
                if (activeAlpha != null) {
                    activeAlphaValue = activeAlpha.getValue();
                } else {
                    activeAlphaValue = null;
                }
                // maxProgress keeps its 0.0f initial value when the LiveData or its value is null,
                // so each animation then gets a maximum progress of 0.
                if (activeAlphaValue != null) {
                    maxProgress = activeAlphaValue;
                }
            }

            // Example: claimedAny holding true gives the dialog_daily_reward_claim text, while
            // false or null gives hints_button_ok.
            long claimDirtyFlags = dirtyFlags & 0xC40L;
            if (claimDirtyFlags != 0L) {
                MutableLiveData<Boolean> claimedAny;
                if (vm != null) {
                    claimedAny = vm.getClaimedAny();
                } else {
                    claimedAny = null;
                }
                updateLiveDataRegistration(6, claimedAny);
                boolean canClaim = ViewDataBinding.safeUnbox(claimedAny != null ? claimedAny.getValue() : null);
                if (claimDirtyFlags != 0L) {
                    dirtyFlags |= canClaim ? 32768L : 16384L;
                }
                claimTextRes = canClaim ? R.string.dialog_daily_reward_claim : R.string.hints_button_ok;
            } else {
                claimTextRes = 0;
            }

            long subtitleDirtyFlags = dirtyFlags & 0xC80L;
            if (subtitleDirtyFlags != 0L) {
                // getRewardState is used as a raw LiveData, so its value is cast to Boolean before
                // unboxing, and a value of another type throws ClassCastException. True picks
                // dialog_daily_reward_subtitle; false or null picks the later subtitle.
                LiveData rewardState;
                if (vm != null) {
                    rewardState = vm.getRewardState();
                } else {
                    rewardState = null;
                }
                updateLiveDataRegistration(7, rewardState);
                isRewardAvailable = ViewDataBinding.safeUnbox(rewardState != null ? (Boolean) rewardState.getValue() : null);
                if (subtitleDirtyFlags != 0L) {
                    dirtyFlags |= isRewardAvailable ? 8192L : 4096L;
                }
                subtitleTextRes = isRewardAvailable
                        ? R.string.dialog_daily_reward_subtitle
                        : R.string.dialog_daily_reward_later_subtitle;
            } else {
                isRewardAvailable = false;
                subtitleTextRes = 0;
            }

            // 0xD00 is 0xC00 | 0x100 and 0xE00 is 0xC00 | 0x200, the same pattern applied to slots
            // 8 and 9.
            if ((dirtyFlags & 0xD00L) != 0L) {
                MutableLiveData<Boolean> slotCompleted1;
                if (vm != null) {
                    slotCompleted1 = vm.getSlotCompleted1();
                } else {
                    slotCompleted1 = null;
                }
                updateLiveDataRegistration(8, slotCompleted1);
                isSecondRewardShown = ViewDataBinding.safeUnbox(slotCompleted1 != null ? slotCompleted1.getValue() : null);
            } else {
                isSecondRewardShown = false;
            }

            if ((dirtyFlags & 0xE00L) != 0L) {
                MutableLiveData<Boolean> slotEnabled0;
                if (vm != null) {
                    slotEnabled0 = vm.getSlotEnabled0();
                } else {
                    slotEnabled0 = null;
                }
                updateLiveDataRegistration(9, slotEnabled0);
                isFirstSelected = ViewDataBinding.safeUnbox(slotEnabled0 != null ? slotEnabled0.getValue() : null);
            } else {
                isFirstSelected = false;
            }
        } else {
            maxProgress = 0.0f;
            minProgress = 0.0f;
            isFirstRewardShown = false;
            isFirstSelected = false;
            isThirdSelected = false;
            isSecondSelected = false;
            isThirdRewardShown = false;
            isRewardAvailable = false;
            subtitleTextRes = 0;
            claimTextRes = 0;
            isSecondRewardShown = false;
        }

        // Only a full invalidation attaches the click listeners and the rounded backgrounds, whose
        // arguments never change. A view model swap alone (0x400) does not redo them.
        if ((dirtyFlags & 0x800L) != 0L) {
            claimButton.setOnClickListener(claimClickListener);
            firstRewardAnimation.setOnClickListener(firstRewardClickListener);
            secondRewardAnimation.setOnClickListener(secondRewardClickListener);
            thirdRewardAnimation.setOnClickListener(thirdRewardClickListener);
            CommonDataBindingsKt.setRoundedBackground(firstRewardLabel, R.color.text_color_white);
            CommonDataBindingsKt.setRoundedBackground(secondRewardLabel, R.color.text_color_white);
            CommonDataBindingsKt.setRoundedBackground(firstRewardBackground, R.color.colorPrimary);
            CommonDataBindingsKt.setRoundedBackground(secondRewardBackground, R.color.colorPrimary);
            CommonDataBindingsKt.setRoundedBackground(thirdRewardBackground, R.color.colorPrimary);
            CommonDataBindingsKt.setRoundedBackground(thirdRewardLabel, R.color.text_color_white);
        }
        if ((dirtyFlags & 0xC40L) != 0L) {
            claimButton.setText(claimTextRes);
        }
        if ((dirtyFlags & 0xC08L) != 0L) {
            CommonDataBindingsKt.setVisible(firstRewardIcon, isThirdRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(firstRewardIcon, isThirdRewardShown);
            CommonDataBindingsKt.setVisible(secondRewardLabel, isThirdRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(secondRewardLabel, isThirdRewardShown);
        }
        // One reward state value sets the visibility of all three animations and the subtitle text
        // together.
        if ((dirtyFlags & 0xC80L) != 0L) {
            CommonDataBindingsKt.setVisible(firstRewardAnimation, isRewardAvailable);
            CommonDataBindingsKt.setVisible(secondRewardAnimation, isRewardAvailable);
            CommonDataBindingsKt.setVisible(thirdRewardAnimation, isRewardAvailable);
            subtitleView.setText(subtitleTextRes);
        }
        // All three animations share both progress limits, and each limit is applied only when its
        // own slot, a full invalidation or a view model swap is dirty.
        if ((dirtyFlags & 0xC20L) != 0L) {
            firstRewardAnimation.setMaxProgress(maxProgress);
            secondRewardAnimation.setMaxProgress(maxProgress);
            thirdRewardAnimation.setMaxProgress(maxProgress);
        }
        if ((dirtyFlags & 0xC10L) != 0L) {
            firstRewardAnimation.setMinProgress(minProgress);
            secondRewardAnimation.setMinProgress(minProgress);
            thirdRewardAnimation.setMinProgress(minProgress);
        }
        if ((dirtyFlags & 0xC02L) != 0L) {
            CommonDataBindingsKt.setVisible(secondRewardIcon, isFirstRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(secondRewardIcon, isFirstRewardShown);
            CommonDataBindingsKt.setVisible(thirdRewardLabel, isFirstRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(thirdRewardLabel, isFirstRewardShown);
        }
        if ((dirtyFlags & 0xD00L) != 0L) {
            CommonDataBindingsKt.setVisible(thirdRewardIcon, isSecondRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(thirdRewardIcon, isSecondRewardShown);
            CommonDataBindingsKt.setVisible(firstRewardLabel, isSecondRewardShown);
            CommonDataBindingsKt.playEntranceAnimation(firstRewardLabel, isSecondRewardShown);
        }
        // Each slotEnabled value shows one selection background: slotEnabled0 the first,
        // slotEnabled1 the second and slotEnabled2 the third.
        if ((dirtyFlags & 0xE00L) != 0L) {
            CommonDataBindingsKt.setVisible(firstRewardBackground, isFirstSelected);
        }
        if ((dirtyFlags & 0xC04L) != 0L) {
            CommonDataBindingsKt.setVisible(secondRewardBackground, isSecondSelected);
        }
        if ((dirtyFlags & 0xC01L) != 0L) {
            CommonDataBindingsKt.setVisible(thirdRewardBackground, isThirdSelected);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet;
        if (4 == variableId) {
            viewModel = (DailyRewardViewModel) object;
            synchronized (this) {
                mDirtyFlags |= 0x400L;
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
            mDirtyFlags = 0x800L;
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
        DailyRewardViewModel vm;
        switch (sourceId) {
            case 1:
                vm = viewModel;
                if (vm != null) {
                    vm.onItemClick(0);
                }
                break;
            case 2:
                vm = viewModel;
                if (vm != null) {
                    vm.onItemClick(1);
                }
                break;
            case 3:
                vm = viewModel;
                if (vm != null) {
                    vm.onItemClick(2);
                }
                break;
            case 4:
                vm = viewModel;
                if (vm != null) {
                    vm.onOkClick();
                }
                break;
        }
    }
}
