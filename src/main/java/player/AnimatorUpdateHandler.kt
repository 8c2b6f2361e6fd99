/*
 * Writes each ValueAnimator frame to a target picked by kind. Kind 0 sets a PlayerImpl's ExoPlayer
 * volume from a Float, kind 1 sets a MaterialButton's tint from an Int color, and any other kind
 * sets a View's alpha from a Float.
 */
package player

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import com.aldatra.math.riddles.player.PlayerImpl
import com.google.android.material.button.MaterialButton

class AnimatorUpdateHandler(
    val target: Any?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = when (kind) {
        0 -> {
            val value = animation.animatedValue
            (target as PlayerImpl).exoPlayer.setVolume(value as Float)
            Unit
        }
        1 -> {
            val material = target as MaterialButton?
            material?.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            Unit
        }
        else -> {
            (target as View).alpha = animation.animatedValue as Float
            Unit
        }
    }

}
