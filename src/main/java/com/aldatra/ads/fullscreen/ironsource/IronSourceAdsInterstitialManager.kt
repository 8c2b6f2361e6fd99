/*
 * Drives IronSource interstitials for one activity on top of the base lifecycle gate. The SDK
 * starts in init, and each onResume registers the listener again. Its callbacks clear the shared
 * adLoading flag and record the opened unit as lastAdUnit. When an ad becomes ready while
 * showAfterLoad is set and the page is resumed, they show it. preloadInterstitial loads without
 * showing, while showOrLoadAndShow shows at once or loads with showAfterLoad set. showAd goes
 * ahead only when shouldShowAd, readiness and the placement cap all allow it.
 */
package com.aldatra.ads.fullscreen.ironsource

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsListener
import app.analytics.AbstractAnalyticsEvent
import com.aldatra.ads.fullscreen.base.BaseAdsInterstitialManager
import com.aldatra.ads.fullscreen.model.PreloadInterstitialState
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import interstitial.AdsCallback
import utils.AppUtils
import logging.AdsLogger

class IronSourceAdsInterstitialManager(
    private val activity: AppCompatActivity,
    ironSourceKey: String,
    adCallback: AdsCallback?,
    analyticsListener: AnalyticsListener?,
) : BaseAdsInterstitialManager(adCallback) {
    private val listener = object : InterstitialListener {
        override fun onInterstitialAdClicked() {
            AdsLogger.log("onInterstitialAdClicked()")
        }

        override fun onInterstitialAdClosed() {
            AdsLogger.log("onInterstitialAdClosed()")
        }

        override fun onInterstitialAdLoadFailed(error: IronSourceError) {
            AdsLogger.log("onInterstitialAdLoadFailed() error = $error")
            // Clearing the flag lets a DEPENDS_ON_CURRENT_LOADING preload start a new load.
            adLoading = false
        }

        override fun onInterstitialAdOpened() {
            AdsLogger.log("onInterstitialAdOpened()")
            analyticsListener?.onEvent(AbstractAnalyticsEvent.InterstitialShowEvent.event)

            // DESTROYED ranks below CREATED, so a callback that arrives after the activity is gone
            // leaves lastAdUnit untouched.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lastAdUnit = resolveAdUnit()
            }
        }

        override fun onInterstitialAdReady() {
            AdsLogger.log("onInterstitialAdReady()")
            adLoading = false

            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                adCallback?.onAdReady()

                // Only a load from showOrLoadAndShow sets this, and onPause clears it, so an ad
                // that becomes ready while the page is paused is not shown automatically.
                val canShow = showAfterLoad
                AdsLogger.tag("BaseInterstitialManager")
                AdsLogger.log("onAdLoaded() canShow = $canShow pageIsResumed = $pageResumed")
                if (canShow && pageResumed) {
                    showAd()
                    showAfterLoad = false
                }
            }
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError) {
            AdsLogger.log("onInterstitialAdShowFailed() error = $error")
        }

        override fun onInterstitialAdShowSucceeded() {
            AdsLogger.log("onInterstitialAdShowSucceeded()")
        }
    }

    init {
        IronSource.init(activity, ironSourceKey, IronSource.AD_UNIT.INTERSTITIAL)
    }

    /**
     * Does not call super: it repeats the base reset itself, then attaches the listener again
     * before resuming the SDK.
     */
    override fun onResume(owner: LifecycleOwner) {
        pageResumed = true
        lastAdUnit = null
        IronSource.setInterstitialListener(listener)
        IronSource.onResume(activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        IronSource.onPause(activity)
    }

    override fun preloadInterstitial() {
        // A null callback or a null state counts as DEFAULT.
        when (adCallback?.getPreloadState() ?: PreloadInterstitialState.DEFAULT) {
            PreloadInterstitialState.DEFAULT -> {
                AdsLogger.log("preloadInterstitial() adUnit = ")
                startLoadAd(false)
            }
            PreloadInterstitialState.DEPENDS_ON_CURRENT_LOADING -> {
                // Skips while any instance has a load in flight, because adLoading lives in the
                // companion.
                if (!adLoading) {
                    AdsLogger.log("preloadInterstitial() adUnit = ")
                    startLoadAd(false)
                }
            }
        }
    }

    override fun showAd() {
        val isPlacementCapped = IronSource.isInterstitialPlacementCapped(resolveAdUnit())
        // shouldShowAd is evaluated first, so its callback hooks run even when no ad is ready or
        // the placement is capped.
        val isReadyToShow = shouldShowAd() && IronSource.isInterstitialReady() && !isPlacementCapped
        AdsLogger.log("showAd() isReadyToShow = $isReadyToShow")

        if (isReadyToShow) {
            AdsLogger.log("showAd() showInterstitial")
            IronSource.showInterstitial(resolveAdUnit())
        }
    }

    override fun showOrLoadAndShow() {
        // showAd asks shouldShowAd, whose hooks then run once for this request.
        AdsLogger.log("showOrLoadAndShow()")
        if (IronSource.isInterstitialReady()) {
            showAd()
        } else {
            startLoadAd(true)
        }
    }

    private fun startLoadAd(showAfterLoadAd: Boolean) {
        // A later call overwrites this, so a preload after showOrLoadAndShow cancels the pending
        // auto-show.
        showAfterLoad = showAfterLoadAd

        AdsLogger.tag("BaseInterstitialManager")
        AdsLogger.log("startLoadAd() showAfterLoadAd = $showAfterLoad")

        AdsLogger.log("startLoadAd()")
        // If AppUtils.initAds throws, initAdsFallback runs instead and the load still goes ahead.
        try {
            AppUtils.initAds(activity)
        } catch (e: Exception) {
            AppUtils.initAdsFallback(activity)
        }

        // When an ad is already ready, nothing is loaded and adLoading keeps its current value.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            adLoading = true
        }
    }

    /**
     * Companion state is shared by every instance, so one manager's load blocks another's
     * DEPENDS_ON_CURRENT_LOADING preload.
     */
    companion object {
        // Set while an interstitial load is in progress; DEPENDS_ON_CURRENT_LOADING skips preloading while it is set.
        private var adLoading = false
    }
}
