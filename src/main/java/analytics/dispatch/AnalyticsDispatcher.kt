package analytics.dispatch

import analytics.AnalyticsListener
import analytics.AnalyticsOrigin
import analytics.AnalyticsTracker
import com.aldatra.analytics.AnalyticsEvent

/**
 * The wildcard suppression keeps the JVM signature as a plain List of trackers rather than a
 * wildcard type.
 */
class AnalyticsDispatcher(
    val drivers: List<@JvmSuppressWildcards AnalyticsTracker<out AnalyticsOrigin>>
) : AnalyticsListener {

    /**
     * Routing depends on the enum's declaration order, so reordering its constants silently sends
     * events to the wrong method. Ordinals above 2 are dropped without notice.
     */
    override fun onEvent(event: AnalyticsEvent) {
        // Event kind by ordinal: 0 = screen, 1 = event, 2 = action
        when (event.type.ordinal) {
            0 -> {
                trackScreen(event.id, event.payload, event.forbiddenDriverTypes)
            }
            1 -> {
                trackEvent(event.id, event.payload, event.forbiddenDriverTypes)
            }
            2 -> {
                trackAction(event.id, event.payload, event.forbiddenDriverTypes)
            }
            else -> {
            }
        }
    }

    /**
     * A driver is skipped when its defaultOrigin is in the forbidden set. An empty set reaches
     * every driver, in list order.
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
