/*
 * Declares the win-level screen's view fields and its view model slot as an abstract binding;
 * bind() wraps an existing view in FragmentWinLevelBindingImpl, which supplies the update and
 * click logic.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.math.riddles.ui.dailyreward.view.DailyRewardGiftView;
import com.aldatra.math.riddles.ui.win.WinLevelViewModel;

public abstract class FragmentWinLevelBinding extends ViewDataBinding {

    public final Button plusHintButton;

    public final DailyRewardGiftView rewardGiftView;

    public final TextView messageText;

    public final Button nextButton;

    public final Button homeButton;

    public final TextView titleText;

    public final LottieAnimationView animationView;

    public FragmentWinLevelBinding(Object bindingComponent, View root, Button plusHintButton, DailyRewardGiftView rewardGiftView, TextView messageText, Button nextButton, Button homeButton, TextView titleText, LottieAnimationView animationView) {
        // 5 matches the watched slots, cases 0 to 4 in the Impl's onFieldChange().
        super(bindingComponent, root, 5);
        this.plusHintButton = plusHintButton;
        this.rewardGiftView = rewardGiftView;
        this.messageText = messageText;
        this.nextButton = nextButton;
        this.homeButton = homeButton;
        this.titleText = titleText;
        this.animationView = animationView;
    }

    /**
     * Assigned by the Impl's setVariable() for variable id 4, and read on every binding pass and
     * every click.
     */
    public WinLevelViewModel viewModel;

    public static final int NO_ID = 0;

    /**
     * Builds the Impl with a null binding component, mapping the given view as the layout root.
     */
    public static FragmentWinLevelBinding bind(View view) {
        return new FragmentWinLevelBindingImpl(null, view);
    }
}
