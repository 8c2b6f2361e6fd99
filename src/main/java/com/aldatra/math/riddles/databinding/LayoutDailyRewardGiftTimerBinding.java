/*
 * Base binding for the daily-reward gift timer, holding its Lottie progress view and gift button.
 * Its static inflate builds a LayoutDailyRewardGiftTimerBindingImpl over however many root views
 * the layout adds to a parent.
 */
package com.aldatra.math.riddles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.math.riddles.R;

public abstract class LayoutDailyRewardGiftTimerBinding extends ViewDataBinding {
    public static final int defaultId;
    public final LottieAnimationView progressView;
    public final Button giftButton;

    static {
        defaultId = 0;
    }

    public LayoutDailyRewardGiftTimerBinding(final Object bindingComponent, final View view, final LottieAnimationView progressView, final Button giftButton) {
        super(bindingComponent, view, 0);
        this.progressView = progressView;
        this.giftButton = giftButton;
    }

    /** Inflates the timer's views into root and binds the views added there. */
    public static LayoutDailyRewardGiftTimerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Counting children before inflating picks out just the views this call appended. For
        // example, with 3 children before and 5 after, added holds children 3 and 4.
        int start = root.getChildCount();
        inflater.inflate(R.layout.layout_daily_reward_gift_timer, root, attachToRoot);
        View[] added = new View[root.getChildCount() - start];
        for (int i = 0; i < added.length; i++) {
            added[i] = root.getChildAt(start + i);
        }
        return new LayoutDailyRewardGiftTimerBindingImpl(null, added);
    }
}
