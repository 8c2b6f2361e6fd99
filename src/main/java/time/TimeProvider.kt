package time

import java.util.Calendar

/**
 * Day boundaries in local time, in milliseconds.
 */
object TimeProvider {

    /** The start of the current day. */
    fun currentTimeMillis(): Long = startOfDay(System.currentTimeMillis())

    /** The start of the day that holds [timeMillis]. */
    fun startOfDay(timeMillis: Long): Long = Calendar.getInstance().apply {
        this.timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
