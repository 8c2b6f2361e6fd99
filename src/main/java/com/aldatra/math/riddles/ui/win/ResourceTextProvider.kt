package com.aldatra.math.riddles.ui.win

import android.content.res.Resources
import com.aldatra.math.riddles.R

/** One of the congratulations texts, picked at random. */
class ResourceTextProvider(private val resources: Resources) {
    fun getText(): String = resources.getStringArray(R.array.win_level_congrats).random()
}
