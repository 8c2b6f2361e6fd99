// Stand-in for IronSource's banner sizes (see IronSource.kt).
package com.ironsource.mediationsdk

/**
 * Unlike IronSource's class, there is no RECTANGLE size and no custom size.
 */
class ISBannerSize private constructor(val description: String, val width: Int, val height: Int) {

    var isAdaptive = false
        private set

    fun setAdaptive(adaptive: Boolean) {
        isAdaptive = adaptive
    }

    companion object {
        @JvmField val BANNER = ISBannerSize("BANNER", 320, 50)
        @JvmField val LARGE = ISBannerSize("LARGE", 320, 90)
        @JvmField val SMART = ISBannerSize("SMART", 0, 50)
    }
}
