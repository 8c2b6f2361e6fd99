package com.aldatra.math.riddles.ui.win

import android.view.View
import androidx.arch.core.util.Function

/** The +1 hint button's visibility: shown while a video can earn the hint. */
class PlusHintStateMapper(private val viewModel: WinLevelViewModel) : Function<Boolean, Int> {
    override fun apply(available: Boolean): Int = if (available) View.VISIBLE else View.GONE
}
