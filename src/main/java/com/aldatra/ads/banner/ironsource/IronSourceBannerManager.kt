/*
 * Shows an IronSource banner in a container, rebuilding it on each resume and tearing it down on
 * each pause. onResume creates the banner layout, sizes and shows the container, and calls loadAd.
 * IronSourceBannerListener then reports results back through adLoaded, handler and reloadRunnable,
 * which retries failed loads. onStop cancels a pending retry, and onDestroy empties and drops the
 * container. The SDK is initialised for banners when the manager is constructed.
 */
package com.aldatra.ads.banner.ironsource

import com.aldatra.ads.AdsConfig
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.banner.base.BaseAdsBannerManager
import com.aldatra.math.riddles.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import extensions.isActive
import logging.AdsLogger
import utils.dpToPx

class IronSourceBannerManager(
    container: ViewGroup?,
    config: AdsConfig?,
    val activity: AppCompatActivity,
    ironSourceKey: String,
) :
    BaseAdsBannerManager(
        container,
        config
    ) {

    var bannerLayout: IronSourceBannerLayout? = null
    /**
     * Bound to the container passed at construction, so it keeps that view even after container is
     * set to null.
     */
    val listener = IronSourceBannerListener(container, this)
    var handler: Handler? = null
    /**
     * Posted by the listener 30 seconds after a failed load and removed on success or in onStop.
     */
    val reloadRunnable = Runnable { loadAd() }

    init {
        AdsLogger.d("AdsBannerManager created")
        IronSource.init(activity, ironSourceKey, IronSource.AD_UNIT.BANNER);
    }

    override fun onResume(owner: LifecycleOwner) {
        val adContainer = container
        // Children in the container mean a banner layout is already attached.
        val adContainerIsReady = adContainer != null && adContainer.childCount > 0
        val hasLoadedAd = bannerLayout != null && adLoaded && adContainerIsReady
        AdsLogger.d(" onStart() isCanShowAd() = %s hasLoadedAd = %s", canShowAd(), hasLoadedAd)
        if (hasLoadedAd || canShowAd()) {
            // Only an empty container gets a new banner layout. createBanner may return null,
            // which leaves bannerLayout null and starts no load.
            if (adContainer != null && !adContainerIsReady) {
                AdsLogger.d("AdsBannerManager createAdView")
                val size = ISBannerSize.SMART.apply {
                    setAdaptive(true)
                }

                bannerLayout = IronSource.createBanner(activity, size)?.apply {
                    placementName = config?.bannerAdUnitId
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    adContainer.removeAllViews()
                    adContainer.addView(this, 0, params)
                    setBannerListener(listener)
                }
                // The container is shown and given a minimum height only when banners are enabled
                // and the context passes isActive. Otherwise it is hidden, even though the layout
                // is attached.
                if (config?.isBannerEnabled ?: false && adContainer.context.isActive()) {
                    val heightInPixels = calcSize()
                    adContainer.minimumHeight = heightInPixels
                    adContainer.visibility = View.VISIBLE
                } else {
                    adContainer.visibility = View.GONE
                }
            }
            if (bannerLayout != null && !adLoaded) {
                loadAd()
            }
        } else {
            adContainer?.visibility = View.GONE
        }
    }

    private fun calcSize(): Int {
        val isTablet = activity.resources.getBoolean(R.bool.is_tablet)
        // Tablets, per the is_tablet resource, reserve the large banner height and other devices
        // the standard one, converted from dp to pixels.
        var size = if (isTablet) ISBannerSize.LARGE else ISBannerSize.BANNER
        return dpToPx(container!!.context, size.height).toInt()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pause releases the banner fully, so the next onResume finds an empty container and
        // builds and loads a fresh one.
        adLoaded = false
        bannerLayout?.setBannerListener(null)
        IronSource.destroyBanner(bannerLayout)
        bannerLayout = null
        container?.removeAllViews()

    }

    fun loadAd() {
        AdsLogger.d("loadAd() adUnit = ${config?.bannerAdUnitId}")
        bannerLayout?.let {
            // A blank ad unit id loads with no placement name; otherwise the id is passed as the
            // placement.
            if (config?.bannerAdUnitId.isNullOrBlank()) {
                IronSource.loadBanner(it)
            } else {
                IronSource.loadBanner(it, config?.bannerAdUnitId)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AdsLogger.d("onDestroy() isCanShowAd = %s", canShowAd())
        adLoaded = false
        AdsLogger.d("onDestroy() containerChilds = %s", container!!.childCount)
        container?.removeAllViews()
        container = null
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        AdsLogger.d("onStop()")
        handler?.removeCallbacks(reloadRunnable)
    }
}
