/*
 * Names analytics events as strings. Each constant carries a base id, and toString combines it
 * with an optional screen and postfix set beforehand. Enum constants are single shared instances,
 * so setScreen and setPostfix persist on that constant for every later caller until changed.
 */
package com.aldatra.math.riddles.analytics.monitoring

enum class Action(val id: String) {
    LEVEL_PASSED_BY_FIVE("level_passed"),
    LEVEL_PASSED("level_passed"),
    LANGUAGE_CHANGED("language_changed"),
    AD_REWARDED("ad_rewarded"),
    GIFT_OPENED("gift_opened"),
    MUSIC_SWITCHER("music_switched"),
    SUBS_SUCCESS("success"),
    BOOSTER_AD_REWARDED("booster_ad_rewarded"),
    REACTIVATION("notification_reactivation"),
    SESSION_FIRST("session_first"),
    SPLASH_TIMEOUT("splash_timeout_achieved"),
    NOTIFICATION_GIFT_OPENED("notification_gift_opened")
    ;

    private var screen: Screen? = null
    private var prefix = ""
    private var postfix = ""
    fun setScreen(screen: Screen?) {
        this.screen = screen
    }

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    /**
     * With a screen set, the postfix is ignored: LEVEL_PASSED with HOME gives
     * "action_home_level_passed". With no screen and postfix "_3" it gives
     * "action_level_passed_3".
     */
    override fun toString(): String {
        return if (screen != null) {
            "action_${screen!!.id}_${prefix}${id}"
        } else {
            "action_${prefix}${id}${postfix}"
        }
    }
}
