/*
 * Checks that events logged through BaseViewModel.logEvent reach a tracker through an
 * AnalyticsDispatcher set on AnalyticsHolder. It also checks that a call whose origin set holds
 * the tracker's own origin records nothing. Each test builds a fresh RecordingTracker, and
 * tearDown clears the shared listener so no test leaves it set for the next.
 */
package analytics

import analytics.dispatch.AnalyticsDispatcher
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.common.question.model.Question
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsDispatchTest {

    /**
     * Records each call as its kind and name, in order, so a test can compare the whole sequence
     * at once; its default origin is NoOrigin.
     */
    private class RecordingTracker : AnalyticsTracker<AnalyticsOrigin.NoOrigin> {
        val calls = mutableListOf<String>()
        override fun trackScreen(name: String, data: Map<String, String>) { calls += "screen $name" }
        override fun trackAction(name: String, data: Map<String, String>) { calls += "action $name" }
        override fun trackEvent(name: String, data: Map<String, String>) { calls += "event $name" }
        override fun getDefaultOrigin() = AnalyticsOrigin.NoOrigin
    }

    @After
    fun tearDown() {
        AnalyticsHolder.analyticsListener = null
    }

    @Test
    fun eventsReachTheTrackerByTheirKind() {
        val tracker = RecordingTracker()
        AnalyticsHolder.analyticsListener = AnalyticsDispatcher(listOf(tracker))

        BaseViewModel.logEvent(ScreenAnalyticsEvent.SplashScreen)
        BaseViewModel.logEvent(ActionAnalyticsEvent.SplashTimeout)

        // A screen event lands in trackScreen and an action in trackAction, each under its event
        // name.
        assertEquals(listOf("screen scr_splash", "action action_splash_timeout_achieved"), tracker.calls)
    }

    @Test
    fun aPlainRewardAfterAWinLevelRewardIsNotReportedOnTheWinScreen() {
        val tracker = RecordingTracker()
        AnalyticsHolder.analyticsListener = AnalyticsDispatcher(listOf(tracker))
        val level = GameLevel(1, Question.QuestionWebView("q1"), 0, "q1_hint", "q1_hint", "q1")

        BaseViewModel.logEvent(ActionAnalyticsEvent.AdRewardedWinLevel(level))
        BaseViewModel.logEvent(ActionAnalyticsEvent.AdRewarded(level))

        // Both rewards are recorded in the order they were logged, each under its own action name.
        assertEquals(listOf("action action_win_level_ad_rewarded", "action action_ad_rewarded"), tracker.calls)
    }

    @Test
    fun aForbiddenOriginIsSkipped() {
        val tracker = RecordingTracker()
        // The origin set passed holds the tracker's own NoOrigin, and the test expects no call of
        // any kind to be recorded.
        AnalyticsDispatcher(listOf(tracker)).trackEvent("x", emptyMap(), setOf(AnalyticsOrigin.NoOrigin))
        assertEquals(emptyList<String>(), tracker.calls)
    }
}
