package app.callbacks

/**
 * An activity that can show its own banner.
 */
interface AdsActivityInterface {
    fun showBanner() {}
}
