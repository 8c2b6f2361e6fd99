/*
 * Defines two fixed ad-show analytics events. Each object passes its Action to the sealed base,
 * whose event getter builds a new ACTION-type AnalyticsEvent on every read, with the action's
 * string as the id, an empty payload and an empty set of forbidden origins.
 */
package app.analytics

import analytics.AnalyticsOrigin
import analytics.EventProvider
import com.aldatra.ads.analytics.Action
import com.aldatra.analytics.AnalyticsEvent

sealed class AbstractAnalyticsEvent(private val action: Action) : EventProvider {
    object InterstitialShowEvent : AbstractAnalyticsEvent(Action.INTERSTITIAL_SHOW)
    object RewardedShowEvent : AbstractAnalyticsEvent(Action.REWARDED_SHOW)

    private val forbiddenOrigins: Set<AnalyticsOrigin> = emptySet()
    private val params: Map<String, String> = emptyMap()

    override val event: AnalyticsEvent
        get() = AnalyticsEvent(
            type = AnalyticsEvent.Type.ACTION,
            id = action.toString(),
            payload = params,
            forbiddenDriverTypes = forbiddenOrigins
        )
}
