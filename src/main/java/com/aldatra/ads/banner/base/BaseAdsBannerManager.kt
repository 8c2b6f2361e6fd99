/*
 * Base lifecycle observer for banner managers. It holds the container, the config and the adLoaded
 * flag that subclasses and their listeners update. canShowAd derives whether a banner may appear
 * from the config's bannerFrequency.
 */
package com.aldatra.ads.banner.base

import com.aldatra.ads.AdsConfig
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import logging.AdsLogger
import utils.isNotAppearAgain

abstract class BaseAdsBannerManager(var container: ViewGroup?, val config: AdsConfig?) : DefaultLifecycleObserver {
    /**
     * Shared load flag, written by subclasses and their listeners.
     */
    var adLoaded = false

    /**
     * Final and empty, so no subclass can react to creation.
     */
    final override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    fun canShowAd(): Boolean {
        // Without a config no banner may be shown.
        val config = config ?: return false
        val frequency = config.bannerFrequency
        // The configured launch count and showFirst flag are read, but fixed values are used
        config.countPageLaunches
        val countPageLaunches = 1
        config.showFirst
        val canShow = frequency.isNotAppearAgain(currentPosition = countPageLaunches, showFirst = false)
        AdsLogger.d("canShow = $canShow frequency = $frequency countPageLaunches = $countPageLaunches")
        return canShow
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
