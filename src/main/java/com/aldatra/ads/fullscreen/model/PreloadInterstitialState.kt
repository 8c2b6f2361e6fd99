/*
 * Selects whether preloading always starts a load or skips while one is running.
 */
package com.aldatra.ads.fullscreen.model

enum class PreloadInterstitialState(val state: Int) {
    DEFAULT(1),
    DEPENDS_ON_CURRENT_LOADING(2);

    companion object
}
