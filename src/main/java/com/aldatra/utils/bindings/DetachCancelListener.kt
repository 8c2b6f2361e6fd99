/*
 * An attach-state listener that stops an animator set when its view detaches, unregistering itself
 * first so that it acts only once.
 */
package com.aldatra.utils.bindings

import android.animation.AnimatorSet
import android.view.View

class DetachCancelListener(
    private val view: View,
    private val set: AnimatorSet
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        // Removes itself from the stored view, the one it was registered on.
        this.view.removeOnAttachStateChangeListener(this)
        set.cancel()
        set.end()
    }
}
