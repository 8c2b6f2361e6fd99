/*
 * A gift button that counts down the time left before a daily reward and then switches to an
 * "open" state. Assigning durationMs drives the view: a positive value shows a clock icon, a
 * paused progress animation and an hours-minutes label, while zero or less resumes the animation
 * and shows the open text.
 */
package com.aldatra.math.riddles.ui.dailyreward.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.LayoutDailyRewardGiftTimerBinding
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlin.math.max

class DailyRewardGiftView : ConstraintLayout {

    var durationMs: Long = 0
        set(value) {
            // Switching to the clock state is only done when leaving zero. With zero in and zero
            // out, the else branch undoes it straight away.
            val isZeroBefore = field == 0L
            if (isZeroBefore) {
                viewBinding.apply {
                    (giftButton as MaterialButton).setIconResource(R.drawable.ic_clock)
                    progressView.pauseAnimation()
                }
            }
            field = value
            if(value > 0) {
                // For example, 5,430,000 ms gives 1 hour and 30 minutes, shown as "01" and "30"
                // with their postfixes.
                val hours = (value % 86400000) / (60 * 60 * 1000)
                val minutes = (value % 3600000) / (60 * 1000)

                viewBinding.giftButton.text = String.format(
                    Locale.ENGLISH, "%02d%s %02d%s",
                    hours,
                    hoursPostfix,
                    max(minutes, 1L),
                    minutesPostfix
                )
            } else {
                viewBinding.apply {
                    progressView.resumeAnimation()
                    (giftButton as MaterialButton).icon = null
                    giftButton.setText(R.string.home_open_daily_reward)
                }
            }
        }

    private val hoursPostfix : String by lazy { resources.getString(R.string.timer_hour_postfix) }

    private val minutesPostfix : String by lazy { resources.getString(R.string.timer_minute_postfix) }

    val viewBinding: LayoutDailyRewardGiftTimerBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated straight into this view.
        viewBinding =  LayoutDailyRewardGiftTimerBinding.inflate(layoutInflater, this, true)
    }
}
