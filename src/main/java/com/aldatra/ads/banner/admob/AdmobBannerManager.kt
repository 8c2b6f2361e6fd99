/*
 * Hosts an AdMob adaptive banner in a container view and drives it from lifecycle callbacks.
 * onStart decides whether a banner may appear, builds the AdView through createAdView when the
 * container is empty, and starts a load. onResume and onPause forward to the AdView, and onDestroy
 * empties the container and releases the view. The container, config and adLoaded state live in
 * the base class, and onDestroy nulls both container and adView, so a later onStart does nothing
 * until a container is assigned again.
 */
package com.aldatra.ads.banner.admob

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.banner.base.BaseAdsBannerManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import logging.AdsLogger

class AdmobBannerManager protected constructor() :
    BaseAdsBannerManager(
        null,
        null
    ) {

    var adView: AdView? = null

    override fun onResume(owner: LifecycleOwner) {
        AdsLogger.d("onResume() isCanShowAd = %s", canShowAd())

        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        AdsLogger.d("onPause() isCanShowAd = %s", canShowAd())

        adView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AdsLogger.d("onDestroy() isCanShowAd = %s", canShowAd())
        adLoaded = false
        AdsLogger.d("onDestroy() containerChilds = %s", container?.childCount ?: "")
        container?.run {
            removeAllViews()
            AdsLogger.d("onDestroy() containerChilds = %s", childCount)
            container = null
        }
        adView?.run {
            destroy()
            adView = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val adContainer = container
        // An ad counts as already loaded only when the container holds the view and adLoaded is
        // set. Either this or canShowAd keeps the container in play.
        val hasLoadedAd = adContainer != null && adView != null && adLoaded && adContainer.childCount > 0

        AdsLogger.d(" onStart() isCanShowAd() = %s hasLoadedAd = %s", canShowAd(), hasLoadedAd)
        if (hasLoadedAd || canShowAd()) {
            // An empty container means no AdView is attached yet, so one is built. A container
            // that already has children is reused as it is.
            if (adContainer != null && adContainer.childCount == 0) {
                if (config?.isBannerEnabled ?: false) {
                    adContainer.visibility = View.VISIBLE
                } else {
                    adContainer.visibility = View.GONE
                }
                createAdView()
            }
            adView?.let { adView ->
                if (!adView.isLoading && !adLoaded)
                    loadAd()
            }
        } else {
            adContainer?.visibility = View.GONE
        }
    }

    private fun createAdView() {
        AdsLogger.d("AdsBannerManager createAdView")
        val container = container ?: return
        config?.let { config ->
            adView = AdView(container.context).also { adView ->
                adView.adListener = null
                val activity: Activity = config as Activity
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                // Before layout the container reports width 0, so the full screen width in pixels
                // is used instead.
                val adWidthPixels = when {
                    container.width == 0 -> screenWidth.toFloat()
                    else -> container.width.toFloat()
                }
                // Converts pixels to dp for the adaptive size call, truncating: 1080 px at density
                // 2.75 gives 392 dp.
                val adWidth = (adWidthPixels / activity.resources.displayMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                adView.adSize = adSize
                // A null or empty configured id becomes an empty string.
                adView.adUnitId = config.bannerAdUnitId.let {
                    if (it.isNullOrEmpty()) {
                        return@let ""
                    }
                    it
                }
                // Sets the container's minimum height to the adaptive banner height before the ad
                // arrives.
                container.minimumHeight = adSize.getHeightInPixels(container.context)
                container.removeAllViews()
                container.addView(adView)
            }
        }
    }

    private fun loadAd() {
        AdsLogger.d("loadAd()")
        // Errors thrown synchronously by the request are logged and swallowed, leaving the banner
        // unloaded.
        try {
            adView?.loadAd(AdRequest.Builder().build())
        } catch (exc: Exception) {
            AdsLogger.e(exc)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AdsLogger.d("onStop()")
    }
}
