package adsmanager

import interstitial.AdsCallback

/**
 * A screen that hosts full-screen ads: told to refresh its ad state before a manager is chosen.
 */
interface AdsFullScreenManagerInterface : AdsCallback {
    fun refreshAdsStatus() {}
    fun refreshAdsConfig() {}
    fun refreshAdsRules() {}
}
