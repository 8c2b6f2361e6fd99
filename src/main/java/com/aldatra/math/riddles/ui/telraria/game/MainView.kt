package com.aldatra.math.riddles.ui.telraria.game

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The merge game's board view. */
class MainView(context: Context, attrs: AttributeSet?) : View(context, attrs)
