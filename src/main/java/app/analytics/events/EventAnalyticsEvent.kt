/*
 * Turns taps and usage into analytics events: each object or subclass fixes an Event value and
 * optional string data, and the event getter wraps them in an AnalyticsEvent of type EVENT named
 * by eventType.toString(). The objects cover clicks with no parameters. The level-based classes
 * add a 1-based level number and the level's tracking name. BoosterUsed writes its postfix onto
 * the Event value before passing it to the base class.
 */
package app.analytics.events

import analytics.AnalyticsOrigin
import analytics.EventProvider
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.math.riddles.analytics.monitoring.Event
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.levelscompleted.models.CrossPromoGameType
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType

sealed class EventAnalyticsEvent(
    private val eventType: Event,
    private val data: Map<String, String> = emptyMap(),
    private val labels: Set<AnalyticsOrigin> = emptySet()
) : EventProvider {

    /**
     * Rebuilt on every read. Labels stay at the empty default because no subclass here supplies
     * any.
     */
    override val event: AnalyticsEvent
        get() = AnalyticsEvent(AnalyticsEvent.Type.EVENT, eventType.toString(), data, labels)

    object ClickSubsClose : EventAnalyticsEvent(Event.CLICK_SUBS_CLOSE)
    object ClickSubsSpecialOfferClose : EventAnalyticsEvent(Event.CLICK_SUBS_SPECIAL_OFFER_CLOSE)
    object ClickDragonsGameoverShare : EventAnalyticsEvent(Event.CLICK_DRAGONS_GAMEOVER_SHARE)

    object ClickNeedHintOpenShop : EventAnalyticsEvent(Event.CLICK_NEED_HINT_OPEN_SHOP)
    object ClickNeedHintAdd : EventAnalyticsEvent(Event.CLICK_NEED_HINT_ADD)
    object ClickNeedHintClose : EventAnalyticsEvent(Event.CLICK_NEED_HINT_CLOSE)

    object ClickSettingsShop : EventAnalyticsEvent(Event.CLICK_SETTINGS_SHOP)
    object ClickLevels : EventAnalyticsEvent(Event.CLICK_LEVELS)
    object ClickRateUs : EventAnalyticsEvent(Event.CLICK_RATE_US)
    object ClickBoosterDialogShop : EventAnalyticsEvent(Event.CLICK_BOOSTER_DIALOG_SHOP)
    object ClickBoosterDialogWatchAd : EventAnalyticsEvent(Event.CLICK_BOOSTER_DIALOG_WATCH_AD)

    object ClickFinalPlaySpecialLevel : EventAnalyticsEvent(Event.CLICK_FINAL_PLAY_SPECIAL_LEVEL)

    object ClickPlaySpecialLevel : EventAnalyticsEvent(Event.CLICK_PLAY_SPECIAL_LEVEL)

    /**
     * Same data shape as ClickSkipLevel and ClickPlusHint: levelIndex 2 is sent as "3".
     */
    class ClickHint(level: GameLevel) : EventAnalyticsEvent(
        Event.CLICK_HINT,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class ClickSkipLevel(level: GameLevel) : EventAnalyticsEvent(
        Event.CLICK_SKIP_LEVEL,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class ClickPlusHint(level: GameLevel) : EventAnalyticsEvent(
        Event.CLICK_PLUS_HINT,
        mapOf(
            "level" to "${level.levelIndex + 1}",
            "levelTrackingName" to level.trackingLevelName
        )
    )

    class ClickPromoGame(gameType: CrossPromoGameType) : EventAnalyticsEvent(
        Event.CLICK_PROMO_GAME,
        mapOf("promo_game_type" to gameType.name)
    )

    object ClickMoreGames : EventAnalyticsEvent(Event.CLICK_MORE_GAMES)

    class BoosterUsed(boosterType: BoosterViewType) : EventAnalyticsEvent(
        Event.BOOSTER_USED.apply {
            // postfix is assigned on the Event value itself, and the data map stays empty. A type
            // whose name is ABC gives "booster_abc". lowercase() uses the invariant locale, so the
            // result does not vary with the device language.
            postfix = "booster_${boosterType.name.lowercase()}"
        }
    )
}
