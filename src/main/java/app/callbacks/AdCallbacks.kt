package app.callbacks

import adsmanager.AdsFullScreenManagerInterface
import com.aldatra.ads.fullscreen.model.PreloadInterstitialState

/**
 * The ad callbacks an ads-hosting activity implements: the preload policy and the ad's show, hide
 * and close.
 */
interface AdCallbacks : AdsFullScreenManagerInterface, AdsActivityInterface {
    fun getPreloadInterstitialState(): PreloadInterstitialState
    fun onShow()
    fun onHide()
    fun onClose()

    override fun getPreloadState(): PreloadInterstitialState? = getPreloadInterstitialState()
}
