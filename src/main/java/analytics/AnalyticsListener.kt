/*
 * Single-method sink that is handed AnalyticsEvent objects one at a time.
 */
package analytics

import com.aldatra.analytics.AnalyticsEvent

interface AnalyticsListener {
    fun onEvent(event: AnalyticsEvent)
}
