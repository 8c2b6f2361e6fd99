package utils

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in this screen's pixels. */
fun dpToPx(context: Context, dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

/**
 * Whether something shown every [this]-th time (the first time too when [showFirst]) is due at the
 * 1-based [currentPosition].
 */
fun Int.isNotAppearAgain(currentPosition: Int, showFirst: Boolean): Boolean =
    this > 0 && (if (showFirst) (currentPosition - 1) % this == 0 else currentPosition % this == 0)
