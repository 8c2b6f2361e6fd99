/*
 * Sends each analytics event to every tracker in drivers except those whose default origin is in
 * the event's forbidden set. onEvent chooses one of three track methods from the event type. Each
 * track method walks the driver list in order, applies the same origin filter, and forwards the id
 * and payload unchanged. The dispatcher keeps no state of its own beyond the list reference it was
 * given.
 */
package analytics.dispatch

import analytics.AnalyticsListener
import analytics.AnalyticsOrigin
import analytics.AnalyticsTracker
import com.aldatra.analytics.AnalyticsEvent

class AnalyticsDispatcher(
    val drivers: List<@JvmSuppressWildcards AnalyticsTracker<out AnalyticsOrigin>>
) : AnalyticsListener {

    override fun onEvent(event: AnalyticsEvent) {
        when (event.type) {
            AnalyticsEvent.Type.SCREEN -> {
                trackScreen(event.id, event.payload, event.forbiddenDriverTypes)
            }
            AnalyticsEvent.Type.EVENT -> {
                trackEvent(event.id, event.payload, event.forbiddenDriverTypes)
            }
            AnalyticsEvent.Type.ACTION -> {
                trackAction(event.id, event.payload, event.forbiddenDriverTypes)
            }
        }
    }

    /**
     * Excludes trackers by origin, not by instance. An empty set reaches every driver. With three
     * drivers of distinct origins and one origin forbidden, two drivers receive the call. Two
     * drivers sharing a forbidden origin are both skipped.
     */
    fun trackAction(action: String, data: Map<String, String>, forbiddenDriverIdList: Set<AnalyticsOrigin>) {
        drivers.forEach { driver ->
            if (!forbiddenDriverIdList.contains(driver.getDefaultOrigin())) driver.trackAction(action, data)
        }
    }

    fun trackEvent(event: String, data: Map<String, String>, forbiddenDriverIdList: Set<AnalyticsOrigin>) {
        drivers.forEach { driver ->
            if (!forbiddenDriverIdList.contains(driver.getDefaultOrigin())) driver.trackEvent(event, data)
        }
    }

    fun trackScreen(screen: String, data: Map<String, String>, forbiddenDriverIdList: Set<AnalyticsOrigin>) {
        drivers.forEach { driver ->
            if (!forbiddenDriverIdList.contains(driver.getDefaultOrigin())) driver.trackScreen(screen, data)
        }
    }
}
