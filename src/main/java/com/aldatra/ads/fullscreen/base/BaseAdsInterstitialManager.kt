/*
 * Base for interstitial managers that uses the host's lifecycle to decide when an ad may show.
 * onResume and onPause keep pageResumed and showAfterLoad current, and onResume also clears
 * lastAdUnit so each new visit may show again. shouldShowAd runs the callback hooks and then turns
 * down the unit that was shown last.
 */
package com.aldatra.ads.fullscreen.base

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import interstitial.AdsCallback
import logging.AdsLogger

abstract class BaseAdsInterstitialManager(
    val adCallback: AdsCallback?
) : DefaultLifecycleObserver {
    protected var showAfterLoad = false
    /**
     * Starts true, so a load that finishes before the first onResume can still show.
     */
    protected var pageResumed = true
    protected var lastAdUnit: String? = ""

    var adUnitId = ""

    final override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        pageResumed = true
        lastAdUnit = null
    }

    override fun onPause(owner: LifecycleOwner) {
        pageResumed = false
        showAfterLoad = false
    }

    final override fun onStart(owner: LifecycleOwner) {

    }

    final override fun onStop(owner: LifecycleOwner) {

    }

    final override fun onDestroy(owner: LifecycleOwner) {

    }

    // Falls back to an empty ad unit when none is set
    protected fun resolveAdUnit(): String {
        if (adUnitId.isNotEmpty()) {
            return adUnitId
        }

        val adUnit = ""
        adCallback?.refreshAdUnit()

        if (adUnit.isNotEmpty()) {
            return adUnit
        }

        return ""
    }

    protected fun shouldShowAd(): Boolean {
        if (adCallback == null) return false
        adCallback.checkInterstitialFrequency()

        adCallback.prepareAd()

        adCallback.recordPageLaunch()
        AdsLogger.tag("BaseInterstitialManager")
        AdsLogger.log("needShow true InterstitialFrequency = 1 countPageLaunches = 1")
        // Example: once unit "x" opens, lastAdUnit is "x", so with adUnitId "x" this is false
        // until onResume sets it to null; TextUtils.equals(null, "") is false, so a blank unit
        // passes after a resume.
        val canShowNextAd = !TextUtils.equals(lastAdUnit, resolveAdUnit())
        AdsLogger.tag("BaseInterstitialManager")
        AdsLogger.log("canShowNextAd = $canShowNextAd")
        return canShowNextAd
    }

    open fun preloadInterstitial() {

    }

    open fun showAd() {
        AdsLogger.tag("BaseInterstitialManager")
        AdsLogger.log("showAd()")
    }

    open fun showOrLoadAndShow() {

    }
}
