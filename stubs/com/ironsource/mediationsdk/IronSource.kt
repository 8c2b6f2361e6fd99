// Stand-in for the IronSource mediation SDK (not served by any registry this project reaches): ads load
// at once, show nothing, and report the callbacks a finished ad would, so the app's own ad paths run.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.util.Log
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {

    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private const val TAG = "IronSource"
    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null
    private val impressionDataListeners = mutableListOf<ImpressionDataListener>()
    private var interstitialReady = false

    @JvmStatic
    fun init(context: Context, appKey: String, vararg adUnits: AD_UNIT) {
        Log.i(TAG, "init ${adUnits.toList()}")
    }

    @JvmStatic
    fun onResume(activity: Activity) = Unit

    @JvmStatic
    fun onPause(activity: Activity) = Unit

    @JvmStatic
    fun shouldTrackNetworkState(context: Context, track: Boolean) = Unit

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    @JvmStatic
    fun loadInterstitial() {
        interstitialReady = true
        interstitialListener?.onInterstitialAdReady()
    }

    @JvmStatic
    fun isInterstitialReady(): Boolean = interstitialReady

    @JvmStatic
    fun isInterstitialPlacementCapped(placementName: String): Boolean = false

    @JvmStatic
    fun showInterstitial(placementName: String) {
        Log.i(TAG, "showInterstitial $placementName")
        val listener = interstitialListener ?: return
        if (!interstitialReady) {
            listener.onInterstitialAdShowFailed(IronSourceError(509, "No ads to show"))
            return
        }
        interstitialReady = false
        listener.onInterstitialAdOpened()
        listener.onInterstitialAdShowSucceeded()
        reportImpression(AD_UNIT.INTERSTITIAL, placementName)
        listener.onInterstitialAdClosed()
    }

    @JvmStatic
    fun setRewardedVideoListener(listener: RewardedVideoListener) {
        rewardedVideoListener = listener
        listener.onRewardedVideoAvailabilityChanged(true)
    }

    /**
     * Always true here, whereas in the SDK it depends on a loaded video.
     */
    @JvmStatic
    fun isRewardedVideoAvailable(): Boolean = true

    /**
     * Each call runs the whole opened-to-closed sequence synchronously with nothing shown, so a
     * reward is always granted.
     */
    @JvmStatic
    fun showRewardedVideo(placementName: String) {
        Log.i(TAG, "showRewardedVideo $placementName")
        val listener = rewardedVideoListener ?: return
        val placement = Placement(placementName)
        listener.onRewardedVideoAdOpened()
        listener.onRewardedVideoAdStarted()
        reportImpression(AD_UNIT.REWARDED_VIDEO, placementName)
        listener.onRewardedVideoAdEnded()
        listener.onRewardedVideoAdRewarded(placement)
        listener.onRewardedVideoAdClosed()
        listener.onRewardedVideoAvailabilityChanged(true)
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceBannerLayout = IronSourceBannerLayout(activity, size)

    @JvmStatic
    @JvmOverloads
    fun loadBanner(banner: IronSourceBannerLayout, placementName: String? = null) {
        if (placementName != null) banner.placementName = placementName
        banner.bannerListener?.onBannerAdLoaded()
        reportImpression(AD_UNIT.BANNER, banner.placementName)
    }

    @JvmStatic
    fun destroyBanner(banner: IronSourceBannerLayout?) {
        banner?.setBannerListener(null)
    }

    @JvmStatic
    fun addImpressionDataListener(listener: ImpressionDataListener) {
        impressionDataListeners += listener
    }

    @JvmStatic
    fun removeImpressionDataListener(listener: ImpressionDataListener) {
        impressionDataListeners -= listener
    }

    private fun reportImpression(adUnit: AD_UNIT, placementName: String?) {
        val data = ImpressionData(adUnit.name, placementName)
        impressionDataListeners.toList().forEach { it.onImpressionSuccess(data) }
    }
}
