/*
 * Keeps an activity's interstitial ad manager in step with a feature flag and shows its banner,
 * driven by the activity's lifecycle. On create and on resume it reloads ad status, config and
 * rules, then reads the flag. It replaces the held interstitial manager only if that manager's
 * type no longer matches the flag. The old manager is paused and destroyed, and the new one is
 * added as a lifecycle observer and then stored.
 */
package com.aldatra.ads

import adsmanager.AdsFullScreenManagerInterface
import analytics.AnalyticsListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.AdsActivityInterface
import com.aldatra.ads.fullscreen.base.BaseAdsInterstitialManager
import com.aldatra.ads.fullscreen.base.EmptyAdsInterstitialManager
import com.aldatra.ads.fullscreen.ironsource.IronSourceAdsInterstitialManager
import com.aldatra.ads.AdsConfig
import utils.AppUtils

class IronSourceInterstitialAndActivityBannerManager(
    val activity: AppCompatActivity,
    adsFullScreenManagerInterface: AdsFullScreenManagerInterface,
    adsActivityInterface: AdsActivityInterface,
    adsBannerInterface: AnalyticsListener?
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {
        refreshInterstitialManager()
        showActivityBanner()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        refreshInterstitialManager()
        showActivityBanner()

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    val placementId = "YOUR_IRONSOURCE_APP_KEY"
    val adsFullScreenManager = adsFullScreenManagerInterface
    /**
     * Null unless the activity implements AdsConfig; showActivityBanner uses it only as a gate.
     */
    val activityBanner: AdsConfig? = activity as? AdsConfig
    val adsActivityInterface = adsActivityInterface
    val adsBannerInterface = adsBannerInterface
    /**
     * Null until the first refresh, so both type checks fail and a manager is always built on that
     * call.
     */
    var interstitialManager: BaseAdsInterstitialManager? = null

    fun showActivityBanner() {
        if (activityBanner != null) {
            adsActivityInterface.showBanner()
        }
    }

    fun refreshInterstitialManager() {
        adsFullScreenManager.refreshAdsStatus()
        adsFullScreenManager.refreshAdsConfig()
        adsFullScreenManager.refreshAdsRules()
        val isIronSourceInterstitialEnabled = AppUtils.isFeatureEnabled(1, 1, false)

        // Keep the current manager when it already matches the enabled state
        if (!isIronSourceInterstitialEnabled && interstitialManager is EmptyAdsInterstitialManager) return
        if (isIronSourceInterstitialEnabled && interstitialManager is IronSourceAdsInterstitialManager) return

        // On the first call the field is null and both calls are skipped; otherwise pause runs
        // before destroy.
        interstitialManager?.onPause(activity)
        interstitialManager?.onDestroy(activity)

        // This local shadows the field, so the field still points at the old manager until the
        // assignment at the end.
        val interstitialManager =
            if (!isIronSourceInterstitialEnabled) EmptyAdsInterstitialManager()
            else IronSourceAdsInterstitialManager(activity, placementId, adsFullScreenManager, adsBannerInterface)

        // The activity's lifecycle receives the new manager before the field is replaced.
        activity.lifecycle.addObserver(interstitialManager)
        this.interstitialManager = interstitialManager
    }
}
