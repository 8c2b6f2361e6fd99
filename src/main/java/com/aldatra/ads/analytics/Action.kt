/*
 * Names ad show actions; toString gives, for example, "action_is_inter_show".
 */
package com.aldatra.ads.analytics

internal enum class Action(private val id: String) {
    INTERSTITIAL_SHOW("is_inter_show"),
    REWARDED_SHOW("is_rewarded_show");

    override fun toString() = "action_$id"
}
