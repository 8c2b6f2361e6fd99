/*
 * Holds the daily reward dialog's view references and its view model slot, which the concrete
 * binding fills in. The subclass casts each view out of its mapped array and hands it to the
 * constructor. bind() builds that subclass for a root view that has already been inflated.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.math.riddles.ui.dailyreward.DailyRewardViewModel;

public abstract class DialogDailyRewardBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final Button claimButton;
    public final ImageView firstRewardIcon;
    public final LottieAnimationView firstRewardAnimation;
    public final ImageView secondRewardIcon;
    public final LottieAnimationView secondRewardAnimation;
    public final ImageView thirdRewardIcon;
    public final LottieAnimationView thirdRewardAnimation;
    public final TextView subtitleView;

    /**
     * The subclass reads this on every rebind and on every click. Assign it through setVariable,
     * because only that call marks the binding dirty and schedules a rebind.
     */
    public DailyRewardViewModel viewModel;

    /**
     * Only stores the views that the subclass has already cast from its mapped array.
     */
    public DialogDailyRewardBinding(Object _bindingComponent, View _root, Button claimButton,
                               ImageView firstRewardIcon, LottieAnimationView firstRewardAnimation,
                               ImageView secondRewardIcon, LottieAnimationView secondRewardAnimation,
                               ImageView thirdRewardIcon, LottieAnimationView thirdRewardAnimation,
                               TextView subtitleView) {
        // Ten local observable slots, matching the ids 0 to 9 that the concrete binding handles in
        // onFieldChange().
        super(_bindingComponent, _root, 10);
        this.claimButton = claimButton;
        this.firstRewardIcon = firstRewardIcon;
        this.firstRewardAnimation = firstRewardAnimation;
        this.secondRewardIcon = secondRewardIcon;
        this.secondRewardAnimation = secondRewardAnimation;
        this.thirdRewardIcon = thirdRewardIcon;
        this.thirdRewardAnimation = thirdRewardAnimation;
        this.subtitleView = subtitleView;
    }

    /**
     * Builds the concrete binding with a null binding component.
     */
    public static DialogDailyRewardBinding bind(View view) {
        return new DialogDailyRewardBindingImpl(null, view);
    }
}
