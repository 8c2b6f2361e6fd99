package com.aldatra.ads.fullscreen.base

/**
 * The interstitial manager used while IronSource interstitials are off: it shows nothing.
 */
class EmptyAdsInterstitialManager : BaseAdsInterstitialManager(null)
