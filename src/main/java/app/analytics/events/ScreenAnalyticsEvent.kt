/*
 * Turns screen views into analytics events: each object or subclass fixes a Screen value and
 * optional string data, and the event getter wraps them in an AnalyticsEvent of type SCREEN. The
 * screen name is computed once per instance and exposed as screenName, so callers can read it
 * without building an event. Level screens send a 1-based level number and tracking name. The
 * subscription offer and game-over screens each send a single number as a string.
 */
package app.analytics.events

import analytics.AnalyticsOrigin
import analytics.EventProvider
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.math.riddles.analytics.monitoring.Screen
import com.aldatra.math.riddles.ui.common.levels.GameLevel

sealed class ScreenAnalyticsEvent(
    screen: Screen,
    private val data: Map<String, String> = emptyMap(),
    private val labels: Set<AnalyticsOrigin> = setOf()
) : EventProvider {

    /**
     * Unlike in the other event hierarchies, the name is fixed once per instance rather than read
     * on each event access. For the objects, that happens on first use.
     */
    val screenName: String = screen.toString()

    /**
     * data and labels pass through unchanged; labels default to an empty set, and no subclass here
     * overrides them.
     */
    override val event: AnalyticsEvent
        get() = AnalyticsEvent(AnalyticsEvent.Type.SCREEN, screenName, data, labels)

    object EmptyScreen : ScreenAnalyticsEvent(Screen.EMPTY)
    object SplashScreen : ScreenAnalyticsEvent(Screen.SPLASH)
    object HomeScreen : ScreenAnalyticsEvent(Screen.HOME)
    object SettingsScreen : ScreenAnalyticsEvent(Screen.SETTINGS)
    object SubscriptionScreen : ScreenAnalyticsEvent(Screen.SUBSCRIPTION)
    class SubscriptionSpecialOfferScreen(count: Int) : ScreenAnalyticsEvent(
        Screen.SUBSCRIPTION_SPECIAL_OFFER,
        mapOf("count" to count.toString())
    )
    object LevelsScreen : ScreenAnalyticsEvent(Screen.LEVELS)
    object AllLevelsCompletedScreen : ScreenAnalyticsEvent(Screen.ALL_LEVELS_COMPLETED)
    object DailyRewardScreen : ScreenAnalyticsEvent(Screen.DAILY_REWARD)

    /**
     * The TelraRia screens report MERGE_DRAGONS screen values, so the tracked names differ from
     * these class names.
     */
    object TelraRiaGameplayScreen : ScreenAnalyticsEvent(Screen.MERGE_DRAGONS_GAMEPLAY)
    /**
     * biggestTile is sent as its decimal string, so 512 becomes "512".
     */
    class TelraRiaGameoverScreen(biggestTile: Int) : ScreenAnalyticsEvent(
        Screen.MERGE_DRAGONS_GAMEOVER,
        mapOf("biggestTile" to biggestTile.toString())
    )

    object TelraRiaTrySpecialLevelScreen : ScreenAnalyticsEvent(Screen.MERGE_DRAGONS_TRY_SPECIAL_LEVEL)
    object TelraRiaFinalTrySpecialLevelScreen : ScreenAnalyticsEvent(Screen.MERGE_DRAGONS_FINAL_TRY_SPECIAL_LEVEL)
    object TelraRiaAchievedTileScreen : ScreenAnalyticsEvent(Screen.MERGE_DRAGONS_ACHIEVED_TILE)

    /**
     * Level index 0 is reported as "1"; WinLevelScreen and HintLevelScreen build the same map.
     */
    class GamePlayScreen(level: GameLevel) : ScreenAnalyticsEvent(
        Screen.GAME_PLAY,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class WinLevelScreen(level: GameLevel) : ScreenAnalyticsEvent(
        Screen.WIN_LEVEL,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class HintLevelScreen(level: GameLevel) : ScreenAnalyticsEvent(
        Screen.HINT_LEVEL,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    object NeedHintScreen : ScreenAnalyticsEvent(Screen.NEED_HINT)

    object ShopScreen : ScreenAnalyticsEvent(Screen.SHOP)
}
