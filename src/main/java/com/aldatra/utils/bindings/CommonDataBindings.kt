/*
 * Extension functions that set a view's visibility, background, click handling and entrance motion
 * from bound values. The entrance animation waits for the next layout pass and hands its cleanup
 * on detach to DetachCancelListener.
 */
package com.aldatra.utils.bindings

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.aldatra.math.riddles.R
import listeners.SafeClickListener
import utils.dpToPx

fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

/**
 * colorRes is a color resource id resolved against the view's context. A new GradientDrawable
 * replaces any previous background on every call.
 */
fun View.setRoundedBackground(colorRes: Int) {
    val cornerRadius = resources.getDimensionPixelOffset(R.dimen.m0)

    val drawable = GradientDrawable().apply {
        setCornerRadius(cornerRadius.toFloat())
        setColor(ContextCompat.getColor(context, colorRes))
    }

    background = drawable
}

fun View.setSafeOnClickListener(
    listener: View.OnClickListener,
    debounceIntervalMillis: Int
) {
    // The wrapper calls the given listener with this view as the clicked view.
    // debounceIntervalMillis is passed to SafeClickListener unchanged.
    val safeClickListener = SafeClickListener(debounceIntervalMillis) {
        listener.onClick(this)
    }
    setOnClickListener(safeClickListener)
}

fun View.playEntranceAnimation(shouldPlay: Boolean) {
    // When false, nothing is touched, so the view keeps its current translation and alpha.
    if (shouldPlay) {
        val animatorSet = AnimatorSet()

        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first makes the animation run only on the first layout
                // change after this call.
                view.removeOnLayoutChangeListener(this)

                val initialYOffset = dpToPx(context, 100f)

                // The view moves from its resting place up by the dpToPx value for 100 dp over
                // 1100 ms. It fades in from transparent during the first 550 ms, and both
                // animators start together through the set.
                val translationYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -initialYOffset).apply {
                    duration=  1100
                    startDelay=  0
                    setAutoCancel(true)
                }

                val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                    duration = 550
                    startDelay = 0
                    setAutoCancel(true)
                }

                animatorSet.play(translationYAnimator).with(alphaAnimator)
                animatorSet.start()

                // If the view is already off the window, the set is stopped at once. Otherwise it
                // is stopped when the view later detaches.
                if (!view.isAttachedToWindow) {
                    animatorSet.cancel()
                    animatorSet.end()
                } else {
                    view.addOnAttachStateChangeListener(
                        DetachCancelListener(
                            view,
                            animatorSet
                        )
                    )
                }

            }
        })
    }
}
