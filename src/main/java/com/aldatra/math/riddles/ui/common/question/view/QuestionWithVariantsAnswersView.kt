/*
 * Four-button multiple-choice panel whose listener decides what a tap on one answer does. A
 * correct choice calls back at once; a wrong one animates the tapped button's color from the
 * primary color to red over 800 ms. Every tap first leaves all four buttons disabled; only a wrong
 * tap re-enables them, when its animation ends, after resetting every button's tint to the primary
 * color. So after a correct choice the buttons stay locked, and during a wrong-answer animation no
 * other choice can be made.
 */
package com.aldatra.math.riddles.ui.common.question.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewQuestionWithVariantsAnswersBinding
import com.google.android.material.button.MaterialButton
import player.AnimatorUpdateHandler

class QuestionWithVariantsAnswersView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Lazy, so the context's colors are resolved on first use in a click, not during construction.
     */
    private val colorToRed by lazy {
        ContextCompat.getColor(context, R.color.color_red)
    }

    private val colorFromDefault by lazy {
        ContextCompat.getColor(context, R.color.colorPrimary)
    }

    val binding: ViewQuestionWithVariantsAnswersBinding

    init {
        // Inflated without attaching so the layout root itself is added and bound; the cast throws
        // if that root isn't a ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.view_question_with_variants_answers, this, false).apply {
                addView(this)
                binding = ViewQuestionWithVariantsAnswersBinding.bind(this as ConstraintLayout)
            }
    }

    /**
     * One instance per answer button, holding whether that answer is correct and the callback to
     * run when it is.
     */
    inner class VariantClickListener(
        private val correct: Boolean,
        private val onCorrect: () -> Unit
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (correct) {
                onCorrect.invoke()
            } else {
                // Cast so the handler gets the tapped MaterialButton; it fails for any other view
                // type.
                view as MaterialButton
                ValueAnimator
                    .ofObject(ArgbEvaluator(), colorFromDefault, colorToRed)
                    .apply {
                        startDelay = 0
                        duration = 800
                        addUpdateListener(AnimatorUpdateHandler(view, 1))
                        start()
                        // Resets the tint of all four buttons, not just the tapped one, so the
                        // panel returns to the primary color before the buttons are enabled again.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.run {
                                    (btnFirstAnswer as MaterialButton).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            context,
                                            R.color.colorPrimary
                                        )
                                    (btnSecondAnswer as MaterialButton).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            context,
                                            R.color.colorPrimary
                                        )
                                    (btnThirdAnswer as MaterialButton).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            context,
                                            R.color.colorPrimary
                                        )
                                    (btnFourthAnswer as MaterialButton).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            context,
                                            R.color.colorPrimary
                                        )
                                }
                                setButtonsEnabled(true)
                            }
                        })
                    }
            }
            // Runs after either branch and before the animation ends, so every tap locks all four
            // buttons; the end listener above is the only place they are unlocked.
            setButtonsEnabled(false)
        }
    }

    /**
     * Toggles the four answer buttons together; no single button is ever enabled alone.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.run {
            btnFirstAnswer.isEnabled = enabled
            btnSecondAnswer.isEnabled = enabled
            btnThirdAnswer.isEnabled = enabled
            btnFourthAnswer.isEnabled = enabled
        }
    }
}
