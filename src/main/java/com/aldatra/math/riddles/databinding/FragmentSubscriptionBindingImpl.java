/*
 * Keeps four views of the subscription screen in step with four LiveData strings on
 * SubscriptionViewModel. Each LiveData has its own observer slot, 0 to 3, and dirty bit, 0x1 to
 * 0x8; a new view model sets 0x10 and a full refresh 0x20. executeBindings re-reads and
 * re-registers only the sources whose own bit, or a shared 0x10 or 0x20 bit, is set, and then
 * writes each value to its view. The mapping is titleText from subtitle, subtitleText from
 * description, footerText from the free-trial label, and primaryButton from the trial button text.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.subscription.SubscriptionViewModel;

public final class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    /**
     * Slot 5 is the back view found by id and passed on as backButton; slots 6 to 14 are views
     * found by id that no expression uses, and slots 0 to 4 are the scroll-view root and the bound
     * views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.back, 5);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.ivBrainLogo, 6);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.title, 7);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.subtitle, 8);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.ivOptionOne, 9);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.tvOptionOne, 10);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.ivOptionTwo, 11);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.ivOptionThree, 12);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.tvOptionThree, 13);
        sViewsWithIds.put(com.aldatra.math.riddles.R.id.rightTextOptionsGuideline, 14);
    }

    public FragmentSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indexes 0 to 14, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.primaryButton.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(com.aldatra.math.riddles.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 sits inside every mask in executeBindings, so one full pass reads all four
                // LiveData and sets all four texts.
                mDirtyFlags = 0x20L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the bound view model variable
        if (4 == variableId) {
            this.mViewModel = (SubscriptionViewModel) variable;
            synchronized(this) {
                // 0x10 is also in every mask, so a new view model refreshes all four sources and
                // moves each observer to the new model's LiveData.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the description, is handled inline and slots 1 to 3 go to the helpers below;
        // each sets only its own bit, so one LiveData change repaints one view.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelFreeTrialLabel(fieldId);
            case 2 :
                return onChangeViewModelTrialButtonText(fieldId);
            case 3 :
                return onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the change a LiveData reports; any other id leaves the flags alone and returns
     * false, so no rebind is scheduled.
     */
    public final boolean onChangeViewModelFreeTrialLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 matches only the 0x34 blocks and the outer 0x3f test, so only primaryButton is
     * rewritten.
     */
    public final boolean onChangeViewModelTrialButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new subtitle value sets 0x8; of the four write blocks only 0x38 matches, so only
     * titleText changes.
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelDescription = null;
        java.lang.String viewModelDescriptionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFreeTrialLabel = null;
        java.lang.String viewModelFreeTrialLabelGetValue = null;
        androidx.lifecycle.LiveData viewModelTrialButtonText = null;
        java.lang.String viewModelTrialButtonTextGetValue = null;
        androidx.lifecycle.LiveData viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        SubscriptionViewModel viewModel = mViewModel;

        // 0x3f is the union of all six bits; a pass with no bit set reads and writes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: flags 0x1 give 0x1 & 0x31 = 0x1 but zero for 0x32, 0x34 and 0x38, so only
            // the description is read and re-registered.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Called even with null, so when the view model is cleared or replaced the old
                    // observer in slot 0 is dropped.
                    updateLiveDataRegistration(0, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description's current value
                        viewModelDescriptionGetValue = (java.lang.String) viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freeTrialLabel
                        viewModelFreeTrialLabel = viewModel.getFreeTrialLabel();
                    }
                    // Slot 1 here matches case 1 in onFieldChange, which sets bit 0x2.
                    updateLiveDataRegistration(1, viewModelFreeTrialLabel);


                    if (viewModelFreeTrialLabel != null) {
                        // read viewModel.freeTrialLabel's current value
                        viewModelFreeTrialLabelGetValue = viewModelFreeTrialLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trialButtonText
                        viewModelTrialButtonText = viewModel.getTrialButtonText();
                    }
                    updateLiveDataRegistration(2, viewModelTrialButtonText);


                    if (viewModelTrialButtonText != null) {
                        // read viewModel.trialButtonText's current value
                        viewModelTrialButtonTextGetValue = (java.lang.String) viewModelTrialButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle's current value
                        viewModelSubtitleGetValue = (java.lang.String) viewModelSubtitle.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read block, so an untouched view keeps its text;
        // when there is no model or value yet, null is passed on.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelTrialButtonTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // titleText receives the view model's subtitle value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // subtitleText receives the description value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelFreeTrialLabelGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.freeTrialLabel
        flag 2 (0x4L): viewModel.trialButtonText
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
