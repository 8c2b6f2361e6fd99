/*
 * Turns IronSource banner callbacks into updates of the manager's shared state. A successful load
 * sets adLoaded, shows the container and cancels any pending retry. A failure before any load
 * hides the container and schedules manager.reloadRunnable on a main-thread handler after 30
 * seconds. The retry chain repeats until a load succeeds or the manager's onStop removes the
 * callback.
 */
package com.aldatra.ads.banner.ironsource

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import logging.AdsLogger

class IronSourceBannerListener(
    private val group: ViewGroup?,
    private val manager: IronSourceBannerManager,
) : BannerListener {

    override fun onBannerAdLoaded() {
        AdsLogger.d("onBannerAdLoaded()")
        with(manager) {
            adLoaded = true
            with(manager.activity) {
                // UI work is posted only while the activity is at least CREATED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    runOnUiThread {
                        group?.visibility = View.VISIBLE
                    }
                }
            }
            handler?.removeCallbacks(reloadRunnable)
        }
    }

    override fun onBannerAdLoadFailed(error: IronSourceError?) {
        AdsLogger.d("onBannerAdLoadFailed() - $error")
        with(manager) {
            // Once a load has succeeded, later failures are ignored: the shown banner stays and no
            // retry is scheduled.
            if (!adLoaded) {
                with(manager.activity) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        runOnUiThread {
                            // Checked again on the UI thread because a load may succeed between
                            // posting and running.
                            if (!manager.adLoaded) {
                                group?.visibility = View.GONE
                            }
                        }
                    }
                }
                // The handler is created lazily on the main looper; the manager's onStop uses the
                // same one to cancel the retry.
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                handler!!.postDelayed(reloadRunnable, 30000)
            }
        }
    }

    override fun onBannerAdClicked() {
        AdsLogger.d("onBannerAdClicked()")
    }

    override fun onBannerAdScreenPresented() {
        AdsLogger.d("onBannerAdScreenPresented()")
    }

    override fun onBannerAdScreenDismissed() {
        AdsLogger.d("onBannerAdScreenDismissed()")
    }

    override fun onBannerAdLeftApplication() {
        AdsLogger.d("onBannerAdLeftApplication()")
    }
}
