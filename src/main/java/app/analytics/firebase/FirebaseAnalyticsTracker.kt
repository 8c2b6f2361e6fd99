/*
 * Sends analytics to Firebase Analytics: screen views and actions are both logged as ordinary
 * events, and screen views also get an item_name entry set to the screen name. Each string pair
 * becomes a string parameter in a Bundle. An empty map is logged with no parameters at all.
 */
package app.analytics.firebase

import android.os.Bundle
import analytics.AnalyticsOrigin
import analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
    private val analytics: FirebaseAnalytics
) : AnalyticsTracker<AnalyticsOrigin.NoOrigin> {

    override fun getDefaultOrigin(): AnalyticsOrigin.NoOrigin {
        return AnalyticsOrigin.NoOrigin
    }

    override fun trackScreen(screen: String, data: Map<String, String>) {
        // Merged after data is copied, so an item_name key in the caller's data is overwritten by
        // the screen name.
        val items = mapOf<String, String>("item_name" to screen)
        val eventData = data.toMutableMap()
        eventData.putAll(items)

        trackEvent(screen, eventData)
    }

    override fun trackAction(action: String, data: Map<String, String>) {
        trackEvent(action, data)
    }

    override fun trackEvent(event: String, data: Map<String, String>) {
        if (data.isEmpty()) {
            analytics.logEvent(event, null)
        } else {
            val bundle = Bundle().also { bundle ->
                data.forEach {
                    bundle.putString(it.key, it.value)
                }
            }

            analytics.logEvent(event, bundle)
        }
    }
}
