/*
 * Keeps one impression listener registered with IronSource between the observed lifecycle's start
 * and stop, and logs each of those transitions under this class's simple name.
 */
package com.aldatra.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.ImpressionListener
import com.ironsource.mediationsdk.IronSource
import logging.AdsLogger

class IsImpressionManager : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        val logger = AdsLogger.logger
        logger.tag(IsImpressionManager::class.java.simpleName)
        logger.log("onStart")
        IronSource.addImpressionDataListener(impressionListener)
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        val logger = AdsLogger.logger
        logger.tag(IsImpressionManager::class.java.simpleName)
        logger.log("onStop")
        IronSource.removeImpressionDataListener(impressionListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * The same instance is passed to add and remove, so onStop unregisters exactly what onStart
     * registered, and a later onStart registers it again.
     */
    val impressionListener = ImpressionListener(this, 0)

}
