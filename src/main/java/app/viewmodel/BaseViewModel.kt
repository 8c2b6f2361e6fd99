package app.viewmodel

import analytics.Analytics
import analytics.EventProvider
import ads.RewardedAdCallbacks
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavDirections
import app.analytics.events.ScreenAnalyticsEvent
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import com.aldatra.utils.SingleLiveEvent

/**
 * The base of every screen's view model: navigation commands, analytics, and the interstitial events
 * BaseFragment and BaseDialogFragment observe.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), RewardedAdCallbacks {

    val navigationCommands = SingleLiveEvent<NavigationCommand>()

    /** Ad unit id of an interstitial to show now. */
    val showAdEvent = SingleLiveEvent<String>()

    /** Ad unit id of an interstitial to show, loading it first when none is ready. */
    val showOrLoadAndShowEvent = SingleLiveEvent<String>()

    val preloadEvent = SingleLiveEvent<Unit>()

    /** The name of a user action to log. */
    val analyticsEvent = SingleLiveEvent<String>()

    val loadingEvent = SingleLiveEvent<Unit>()

    val analytics get() = Analytics

    /** The screen event logged each time the screen resumes; none by default. */
    open val adPlacement: ScreenAnalyticsEvent? get() = null

    fun navigate(directions: NavDirections) {
        navigationCommands.value = NavigationCommand.Navigate(directions)
    }

    fun navigateBack() {
        navigationCommands.value = NavigationCommand.Back
    }

    /** Back, from the screen's toolbar. */
    override fun onNavigationClick() = onBackClick()

    open fun onBackClick() = navigateBack()

    /** Closes the screen. */
    fun onCloseClick() = navigateBack()

    fun finish() = navigateBack()

    /** The close button of a full screen. */
    open fun onCloseClicked() = navigateBack()

    open fun onViewResumed() {
        adPlacement?.let { logEvent(it) }
    }

    companion object {
        /** Sends the event to the analytics listener the Application set up. */
        @JvmStatic
        fun logEvent(provider: EventProvider) {
            AnalyticsHolder.analyticsListener?.onEvent(provider.event)
        }
    }
}
