// Stand-in for IronSource's banner callbacks (see IronSource.kt).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface BannerListener {
    fun onBannerAdLoaded()
    fun onBannerAdLoadFailed(error: IronSourceError?)
    fun onBannerAdClicked()
    fun onBannerAdScreenPresented()
    fun onBannerAdScreenDismissed()
    fun onBannerAdLeftApplication()
}
