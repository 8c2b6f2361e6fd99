package interstitial

import com.aldatra.ads.fullscreen.model.PreloadInterstitialState

/**
 * What an interstitial manager asks of the screen it serves; the screen overrides what it needs.
 */
interface AdsCallback {
    fun refreshAdUnit() {}
    fun checkInterstitialFrequency() {}
    fun prepareAd() {}
    fun recordPageLaunch() {}
    fun onAdReady() {}
    fun getPreloadState(): PreloadInterstitialState? = null
}
