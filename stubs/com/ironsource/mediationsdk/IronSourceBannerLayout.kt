// Stand-in for IronSource's banner view (see IronSource.kt): an empty frame that shows nothing.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {

    var placementName: String? = null

    var bannerListener: BannerListener? = null
        private set

    fun setBannerListener(listener: BannerListener?) {
        bannerListener = listener
    }
}
