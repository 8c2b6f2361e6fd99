package com.aldatra.math.riddles.analytics.monitoring

/**
 * The names of EVENT analytics events; each is reported as its name in lower case, followed by its
 * postfix when one is set.
 */
enum class Event {
    BOOSTER_USED,
    CLICK_BOOSTER_DIALOG_SHOP,
    CLICK_BOOSTER_DIALOG_WATCH_AD,
    CLICK_DRAGONS_GAMEOVER_SHARE,
    CLICK_FINAL_PLAY_SPECIAL_LEVEL,
    CLICK_HINT,
    CLICK_LEVELS,
    CLICK_MORE_GAMES,
    CLICK_NEED_HINT_ADD,
    CLICK_NEED_HINT_CLOSE,
    CLICK_NEED_HINT_OPEN_SHOP,
    CLICK_PLAY_SPECIAL_LEVEL,
    CLICK_PLUS_HINT,
    CLICK_PROMO_GAME,
    CLICK_RATE_US,
    CLICK_SETTINGS_SHOP,
    CLICK_SKIP_LEVEL,
    CLICK_SUBS_CLOSE,
    CLICK_SUBS_SPECIAL_OFFER_CLOSE;

    var postfix = ""

    override fun toString(): String = if (postfix.isEmpty()) name.lowercase() else "${name.lowercase()}_$postfix"
}
