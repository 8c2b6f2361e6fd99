/*
 * Wraps the IronSource rewarded-video SDK for one activity and ad unit. Construction registers
 * this object as the SDK listener and starts the SDK. The companion's showAd plays a video only
 * when one is available. Every SDK callback is logged, and rewards, show failures and availability
 * changes are passed to rewardedListener on the main dispatcher.
 */
package com.aldatra.ads.rewarded.ironsource

import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsListener
import app.analytics.AbstractAnalyticsEvent
import ads.RewardedAdListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AdsLogger

class IronSourceRewardedVideoManager
constructor(
        activity: FragmentActivity,
        val adUnit: String,
        private val adEventListener: AnalyticsListener?,
) : RewardedVideoListener {
    // Set after construction; callbacks that fire while it is null are dropped.
    var rewardedListener: RewardedAdListener? = null

    companion object {
        /**
         * Requests nothing from the SDK; it only logs whether a video is already available.
         */
        fun loadAd() {
            AdsLogger.log("loadAd() isLoaded before = ${IronSource.isRewardedVideoAvailable()}")
        }

        /**
         * When nothing is available the request is only logged, and rewardedListener hears
         * nothing.
         */
        fun showAd(adUnit: String) {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo(adUnit)
            } else {
                AdsLogger.log("The rewarded ad wasn't loaded yet.")
            }
        }
    }

    fun loadAd() = Companion.loadAd()

    fun showAd() = showAd(adUnit)

    // Same as showAd: it plays the ad unit given at construction.
    fun showRewarded() = showAd()

    /** Reports that a rewarded video was asked for in [placement]. */
    fun logShowEvent(placement: String) {
        AdsLogger.log("logShowEvent() placement = $placement")
        adEventListener?.onEvent(AbstractAnalyticsEvent.RewardedShowEvent.event)
    }

    init {
        // Set before init, so callbacks the SDK raises as it starts already have a receiver.
        IronSource.setRewardedVideoListener(this)
        IronSource.shouldTrackNetworkState(activity, true)
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO)
    }

    override fun onRewardedVideoAdClicked(placement: Placement) {
        AdsLogger.log("onRewardedVideoAdClicked() placement = $placement")
    }

    override fun onRewardedVideoAdClosed() {
        AdsLogger.log("onRewardedVideoAdClosed()")
    }

    override fun onRewardedVideoAdEnded() {
        AdsLogger.log("onRewardedVideoAdEnded()")
    }

    override fun onRewardedVideoAdOpened() {
        AdsLogger.log("onRewardedVideoAdOpened()")
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        AdsLogger.log("onRewardedVideoAdRewarded() placement = $placement")
        // Moves to the main dispatcher, so the analytics event and the reward reach listeners on
        // the UI thread; a missing placement gives an empty name.
        CoroutineScope(Dispatchers.Main).launch {
            adEventListener?.onEvent(AbstractAnalyticsEvent.RewardedShowEvent.event)
            rewardedListener?.onRewardedVideoAdRewarded(placement?.placementName ?: "")
        }
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError) {
        CoroutineScope(Dispatchers.Main).launch {
            rewardedListener?.onRewardedAdClosed()
        }
        // This is logged before the close is delivered, because launch on Dispatchers.Main queues
        // the block.
        AdsLogger.log("onRewardedVideoAdShowFailed() errorCode = $error")
    }

    override fun onRewardedVideoAdStarted() {
        AdsLogger.log("onRewardedVideoAdStarted()")
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        AdsLogger.log("onRewardedVideoAvailabilityChanged() before thread = ${Thread.currentThread().name}")
        CoroutineScope(Dispatchers.Main).launch {
            AdsLogger.log("onRewardedVideoAvailabilityChanged() thread = ${Thread.currentThread().name}")
            // On true the listener gets onRewardedAdLoaded and then the availability change; on
            // false it gets only the change.
            if (available) {
                rewardedListener?.onRewardedAdLoaded()
            }
            rewardedListener?.onRewardedVideoAvailabilityChanged(available)
        }
        AdsLogger.log("onRewardedVideoAvailabilityChanged() available = $available")
    }
}
