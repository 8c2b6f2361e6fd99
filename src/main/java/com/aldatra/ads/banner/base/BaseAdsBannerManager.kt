package com.aldatra.ads.banner.base

import com.aldatra.ads.AdsConfig
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.j_2
import logging.AdsLogger
import utils.isNotAppearAgain

abstract class BaseAdsBannerManager(var container: ViewGroup?, val config: AdsConfig?) : j_2 {
    var adLoaded = false

    final override fun b(owner: LifecycleOwner) {
    }

    override fun a(owner: LifecycleOwner) {

    }

    override fun d(owner: LifecycleOwner) {

    }

    /**
     * Returns false without a config; otherwise bannerFrequency alone decides, always at position
     * 1 with showFirst false.
     */
    fun canShowAd(): Boolean {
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
