/*
 * Binds the gift timer layout, whose views may sit under several root views. Each root is tagged
 * with this binding, and the first serves as the binding's root. There are no variables, so the
 * only work is one pass after invalidateAll that caps the progress animation.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.math.riddles.R;

public final class LayoutDailyRewardGiftTimerBindingImpl extends LayoutDailyRewardGiftTimerBinding {
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    public LayoutDailyRewardGiftTimerBindingImpl(final DataBindingComponent bindingComponent, final View[] array) {
        this(bindingComponent, array, mapRootBindings(bindingComponent, array));
    }

    // The views of all roots are mapped before the superclass constructor runs.
    private LayoutDailyRewardGiftTimerBindingImpl(final DataBindingComponent bindingComponent, final View[] array, final Object[] bindings) {
        // bindings[0] is the progress animation and bindings[1] the gift button.
        super(bindingComponent, array[0], (LottieAnimationView)bindings[0], (Button)bindings[1]);
        this.progressView.setTag(null);
        this.giftButton.setTag(null);
        // Tagging every root means any one of them leads back to this binding.
        for (int i = 0; i < array.length; ++i) {
            array[i].setTag(R.id.dataBinding, this);
        }
        this.invalidateAll();
    }

    // Collects the views of every root into one bindings array.
    private static Object[] mapRootBindings(final DataBindingComponent bindingComponent, final View[] array) {
        // 2 is the number of binding slots.
        return mapBindings(bindingComponent, array, 2, null, null);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll; Lottie's setMaxProgress(0.7f) stops playback at 70%
        // of the animation.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            this.progressView.setMaxProgress(0.7f);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // With no variables, every id is reported as handled and nothing changes.
        return true;
    }
}
