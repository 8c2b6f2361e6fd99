/*
 * Base activity that locks the screen to sensor portrait, localizes its context and builds an
 * interstitial and banner ad manager in onCreate. The activity itself is passed as the first three
 * constructor arguments of that manager, and the manager is then added as an observer of the
 * activity's own lifecycle. All page and ad callbacks are final and empty, so subclasses cannot
 * hook them. Only getPreloadInterstitialState does work: it logs an analytics call and maps a
 * remote config number to a preload state.
 */
package app.ads

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldatra.math.riddles.R
import app.locale.currentLanguage
import analytics.Analytics
import app.callbacks.AdCallbacks
import app.locale.LocaleUtils
import app.page.PageCallbacks
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import utils.AppUtils
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.fullscreen.model.PreloadInterstitialState

abstract class BaseInterstitialActivity : AppCompatActivity(R.layout.activity_main), PageCallbacks,
    AdCallbacks {

    /**
     * Stays null until onCreate runs, so setAdUnitId called earlier is dropped by the safe calls.
     */
    var interstitialManager: IronSourceInterstitialAndActivityBannerManager? = null

    fun setAdUnitId(adUnitId: String) {
        interstitialManager?.interstitialManager?.adUnitId = adUnitId
    }

    final override fun attachBaseContext(context: Context) {
        // The wrapped context is handed to super, so resources resolve in the language from
        // currentLanguage.
        super.attachBaseContext(LocaleUtils.createLocalizedContext(context, context.currentLanguage))
    }

    final override fun onEnter() {}

    final override fun onExit() {}

    final override fun onReturn() {}

    final override fun getPreloadInterstitialState(): PreloadInterstitialState {
        Analytics.modeToCurrentRetentionTask()

        val preloadInterstitialStateAttributeValue = AppUtils.getRemoteConfig().getLong("preload_interstitial_state").toInt()
        // The remote long is cut to Int. A value that no enum entry's state matches, such as 5
        // when no entry has state 5, returns DEFAULT.
        return PreloadInterstitialState.values().firstOrNull { it.state == preloadInterstitialStateAttributeValue } ?: PreloadInterstitialState.DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        super.onCreate(savedInstanceState)
        interstitialManager = IronSourceInterstitialAndActivityBannerManager(
            this,
            this,
            this,
            AnalyticsHolder.analyticsListener
        ).apply {
            // Here this is the manager from apply, not the activity.
            lifecycle.addObserver(this)
        }
    }

    final override fun onShow() {}

    final override fun onHide() {}

    final override fun onClose() {}
}
