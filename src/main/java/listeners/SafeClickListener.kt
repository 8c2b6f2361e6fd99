package listeners

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores clicks coming less than [intervalMs] after the last one it passed on.
 */
class SafeClickListener(
    private val intervalMs: Int,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
        lastClickTime = now
        onSafeClick(view)
    }
}
