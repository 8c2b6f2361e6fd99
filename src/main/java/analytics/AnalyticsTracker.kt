/*
 * Reports screens, actions and events, each as a name plus a string-keyed data map; the default
 * origin is typed as NoOrigin.
 */
package analytics

interface AnalyticsTracker<T: AnalyticsOrigin> {

    fun trackScreen(name: String, data: Map<String, String>)

    fun trackAction(name: String, data: Map<String, String>)

    fun trackEvent(name: String, data: Map<String, String>)

    fun getDefaultOrigin(): AnalyticsOrigin.NoOrigin
}
