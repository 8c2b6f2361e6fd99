package splashscreen

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * The launch splash screen of an activity, handed on to AndroidX core-splashscreen; [install] before
 * the activity's super.onCreate.
 */
open class SplashScreenController(private val activity: Activity) {

    private var splashScreen: SplashScreen? = null

    fun install() {
        splashScreen = activity.installSplashScreen()
    }

    /** Keeps the splash up while [condition] holds. */
    fun setKeepOnScreenCondition(condition: () -> Boolean) {
        splashScreen?.setKeepOnScreenCondition { condition() }
    }
}

/** The same on Android 12 and later, where core-splashscreen hands on to the platform's splash. */
class SplashScreenController31(activity: Activity) : SplashScreenController(activity)
