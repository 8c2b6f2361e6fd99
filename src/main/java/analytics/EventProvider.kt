/*
 * Exposes one AnalyticsEvent through a read-only property for callers to read.
 */
package analytics

import com.aldatra.analytics.AnalyticsEvent

interface EventProvider {
    val event: AnalyticsEvent
}
