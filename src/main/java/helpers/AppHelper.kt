package helpers

import android.content.Context
import extensions.isTablet

/** Whether the free hint can be taken without a video being ready: on tablets, as the shop dialog does. */
object AppHelper {
    fun isRewardedAccessEnabled(context: Context): Boolean = context.isTablet()
}
