/*
 * Lists the app screens used in analytics; each constant's id is the short name reported for that
 * screen.
 */
package com.aldatra.math.riddles.analytics.monitoring

enum class Screen(val id: String) {
    EMPTY(""),
    SPLASH("splash"),
    HOME("home"),
    SETTINGS("settings"),
    SUBSCRIPTION("subscription"),
    SUBSCRIPTION_SPECIAL_OFFER("subs_offer"),
    LEVELS("levels"),
    ALL_LEVELS_COMPLETED("all_levels_completed"),
    DAILY_REWARD("daily_reward"),
    WIN_LEVEL("win_level"),
    HINT_LEVEL("hint_level"),
    GAME_PLAY("game_play"),
    MERGE_DRAGONS_GAMEPLAY("dragons_gameplay"),
    MERGE_DRAGONS_GAMEOVER("dragons_gameover"),
    MERGE_DRAGONS_TRY_SPECIAL_LEVEL("dragons_try_special_level"),
    MERGE_DRAGONS_FINAL_TRY_SPECIAL_LEVEL("dragons_final_try_special_level"),
    MERGE_DRAGONS_ACHIEVED_TILE("dragons_achieved_tile_reward"),
    MERGE_DRAGONS_ADD_BOOSTER_DIALOG("add_booster_dialog"),
    NEED_HINT("need_hint"),
    SHOP("shop")
    ;

    /**
     * Reported screen names get a "scr_" prefix, e.g. HOME becomes "scr_home"; Action.toString
     * reads id directly and so omits this prefix.
     */
    override fun toString(): String {
        return "scr_$id"
    }
}
