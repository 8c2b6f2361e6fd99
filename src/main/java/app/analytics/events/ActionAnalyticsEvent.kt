/*
 * Turns in-game user actions into analytics events: each subclass or object fixes an Action value
 * and an optional string map, and the shared event getter wraps them in an AnalyticsEvent of type
 * ACTION. Level-based events record the level as a 1-based number plus its tracking name. Some
 * subclasses set a postfix or screen on the Action value before passing it to the base
 * constructor, so that state travels on the Action value rather than in the data map.
 */
package app.analytics.events

import analytics.AnalyticsOrigin
import analytics.EventProvider
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.math.riddles.analytics.monitoring.Action
import com.aldatra.math.riddles.analytics.monitoring.Screen
import com.aldatra.math.riddles.ui.common.levels.GameLevel

sealed class ActionAnalyticsEvent(
    private val action: Action,
    private val data: Map<String, String> = emptyMap(),
    private val labels: Set<AnalyticsOrigin> = emptySet()
) : EventProvider {

    /**
     * Computed on each read, so a new AnalyticsEvent is built every time. The name comes from
     * action.toString(), and labels stay empty because no subclass here passes any.
     */
    override val event: AnalyticsEvent
        get() = AnalyticsEvent(AnalyticsEvent.Type.ACTION, action.toString(), data, labels)

    /**
     * levelIndex is zero-based, so index 0 is reported as level "1".
     */
    class LevelPassed(level: GameLevel) : ActionAnalyticsEvent(
        Action.LEVEL_PASSED,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class LevelPassedByFive(level: GameLevel) : ActionAnalyticsEvent(
        Action.LEVEL_PASSED_BY_FIVE.apply {
            // apply calls setPostfix on the Action value and then hands that same value to the
            // base class; for levelIndex 4 the postfix is "_5". No data map is passed.
            setPostfix("_${level.levelIndex + 1}")
        }
    ) {
        // True when the passed level's 1-based number is a multiple of five.
        val isFifthLevel: Boolean = (level.levelIndex + 1) % 5 == 0
    }

    class AdRewarded(level: GameLevel) : ActionAnalyticsEvent(
        // The constant may still carry the win screen a win-level reward set on it.
        Action.AD_REWARDED.apply { setScreen(null) },
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    /**
     * Sets WIN_LEVEL on the same AD_REWARDED value that AdRewarded resets to null.
     */
    class AdRewardedWinLevel(level: GameLevel) : ActionAnalyticsEvent(
        Action.AD_REWARDED
            .apply { setScreen(Screen.WIN_LEVEL) },
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class GiftOpened(openedGiftsCount: Int) : ActionAnalyticsEvent(
        Action.GIFT_OPENED,
        mapOf(
            "openedGiftsCount" to "${openedGiftsCount}"
        )
    )

    class MusicSwitcher(isMusicAvailable: Boolean) : ActionAnalyticsEvent(
        Action.MUSIC_SWITCHER,
        mapOf(
            "isMusicAvailable" to "${isMusicAvailable}"
        )
    )

    /**
     * These singletons carry no data, so each reports only its Action name.
     */
    object LanguageChanged : ActionAnalyticsEvent(Action.LANGUAGE_CHANGED)
    object SessionFirst : ActionAnalyticsEvent(Action.SESSION_FIRST)
    object Reactivation : ActionAnalyticsEvent(Action.REACTIVATION)
    object BoosterAdRewarded : ActionAnalyticsEvent(Action.BOOSTER_AD_REWARDED)
    object NotificationGiftOpened : ActionAnalyticsEvent(Action.NOTIFICATION_GIFT_OPENED)
    object SplashTimeout
        : ActionAnalyticsEvent(Action.SPLASH_TIMEOUT)
}
