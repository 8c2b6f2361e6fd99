package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for the gift timer layout: the Lottie progress animation and the gift button. It declares
 * no bound variables.
 */
public abstract class LayoutDailyRewardGiftTimerBinding extends ViewDataBinding {
    public static final int defaultId;
    public final LottieAnimationView progressView;
    public final Button giftButton;

    static {
        defaultId = 0;
    }

    public LayoutDailyRewardGiftTimerBinding(final Object o, final View view, final LottieAnimationView progressView, final Button giftButton) {
        super(view, 0, o);
        this.progressView = progressView;
        this.giftButton = giftButton;
    }
}
