/*
 * Backs the home screen by exposing the current level, its label, whether level index 2 is reached
 * and the daily-reward countdown as LiveData, and by running a startup sequence when it is
 * created. That sequence raises the stored home-page launch count and applies first-session
 * defaults from remote config. It then picks at most one prompt: the special-level promo, an
 * in-app update or a review request. Prompts reach the UI through navigate or uiEvents. The
 * first-session flag is written only after the prompts are prepared, so every check in the
 * sequence reads the earlier value.
 */
package com.aldatra.math.riddles.ui.main

import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import android.app.Activity
import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.common.google.GoogleMobileServicesManager
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardManager
import com.aldatra.utils.SingleLiveEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AdsLogger
import utils.InAppReviewManager
import utils.AppUtils

class MainViewModel(
    application: Application
) : BaseViewModel(application) {

    private val reviewManager = InAppReviewManager(application)
    /**
     * Holds this launch's 1-based number. incrementHomePageLaunch sets it before
     * startInAppReviewFlow reads it.
     */
    private var homePageLaunchCount = 0

    val uiEvents = SingleLiveEvent<Event>()
    val dismissEvents = SingleLiveEvent<Unit>()

    val levelsManager = LevelsManager.getInstance(application)
    private val dailyRewardManager = DailyRewardManager.getInstance(application)
    private val dataSourceRepository = DataSourceRepository.getInstance(application)

    /**
     * Init blocks run in declaration order, so AppUtils is set up before launchSession first calls
     * getRemoteConfig.
     */
    init {
        AppUtils.init(application)
    }

    val currentLevel = levelsManager.repository.userCurrentLevelIndexFlow
        .asLiveData()

    /**
     * The index is 0-based, so index 4 shows level 5. An index at or past the level count has no
     * level, so the promo description is shown instead.
     */
    val currentLevelText = currentLevel.map { index ->
        if (index < levelsManager.getLevels().size) {
            application
                .getString(R.string.home_current_level_number, index + 1)
        } else {
            application
                .getString(R.string.merge_dragons_dialog_promo_level_description)
        }
    }

    val levelAtLeastTwo = levelsManager.repository.userCurrentLevelIndexFlow
        .map { it >= 2 }
        .asLiveData()

    /**
     * Emits 0 while the reward can be claimed, otherwise the countdown. With flatMapConcat, a new
     * claimable value takes effect only after the current countdown flow completes.
     */
    val dailyRewardDurationMs = dailyRewardManager.claimableFlow
        .flatMapConcat { isClaimable ->
            if (isClaimable) flowOf(0L) else dailyRewardManager.getDurationFlow()
        }
        .asLiveData()

    init {
        launchSession()
    }

    private fun launchSession() {
        viewModelScope.launch {
            incrementHomePageLaunch()
            // A new user is one whose level index is still 0 when the flow is first read.
            val isNewUser = levelsManager.repository.userCurrentLevelIndexFlow.first() == 0
            AppUtils.getRemoteConfig()
            val isFirstSession = dataSourceRepository.isFirstSessionFlow.first()

            if (isNewUser && isFirstSession) {
                logEvent(ActionAnalyticsEvent.SessionFirst)
                if (!AppUtils.getRemoteConfig().getBoolean("is_music_available_on_first_session")) {
                    dataSourceRepository.changeMusicSetting(false)
                }
            }

            AppUtils.getRemoteConfig()

            // Unlike the music setting, starting hints depend only on the first-session flag, not
            // on being a new user.
            if (isFirstSession) {
                val hintsCount = AppUtils.getRemoteConfig().getLong("hints_count_on_start").toInt()
                AdsLogger.log("updateHints on start count = $hintsCount")
                dataSourceRepository.updateHintsCount(hintsCount)
            }
            prepareAppStartPrompts()
            // Written last so that the first-session checks above, and any prompts they lead to,
            // still see the old flag.
            dataSourceRepository.setFirstSessionState()
        }
    }

    private suspend fun incrementHomePageLaunch() {
        // Adds one to the stored value locally, so a stored 4 gives 5, and then persists the same
        // increment.
        homePageLaunchCount = dataSourceRepository.homePageLaunchCountFlow.first().toInt() + 1
        dataSourceRepository.incrementHomePageLaunchCount()
    }

    private suspend fun prepareAppStartPrompts() {
        val wasPromoShown = tryOpenSpecialLevelPromoDialog()
        val inAppUpdateTimestamp = dataSourceRepository.inAppUpdateDisplayedTimestampFlow.first()
        // The update prompt is offered at most once every three days
        val shouldShowInAppUpdate = inAppUpdateTimestamp + 3 * 86_400_000L < System.currentTimeMillis()
        // When the promo was opened, neither the update prompt nor the review flow runs on this
        // launch.
        if (wasPromoShown) {
            return
        }
        // A null result skips straight to the review flow, even when three days have passed.
        val updateInfo = GoogleMobileServicesManager.checkForUpdates(getApplication())
        if (shouldShowInAppUpdate && updateInfo != null) {
            dataSourceRepository.setInAppUpdateDisplayedTimestamp()
            uiEvents.setValue(Event.AppUpdateReady(updateInfo))
        } else {
            startInAppReviewFlow()
        }
    }


    private fun startInAppReviewFlow() {
        viewModelScope.launch {
            AppUtils.getRemoteConfig()
            val rateUsQuantity = AppUtils.getRemoteConfig().getLong("rate_us_when_show").toInt()
            // The review is requested when the launch number is a multiple of the remote value. A
            // value of 3 fires on launches 3, 6 and 9.
            if (homePageLaunchCount % rateUsQuantity == 0) {
                // The review flow needs an Activity, so the observer runs this callback with its
                // own Activity.
                uiEvents.setValue(Event.ActivityAction {
                    reviewManager.launchReviewFlow(it)
                })
            }
        }
    }


    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.HomeScreen

    private suspend fun tryOpenSpecialLevelPromoDialog(): Boolean {
        // Returning false lets the caller go on to the update or review prompts.
        if (dataSourceRepository.telraRiaPromoSpecialLevelDialogShownFlow.first()) {
            return false
        }
        // Index 5 or higher means the sixth level or later.
        val isPromoLevelReached = levelsManager.repository.userCurrentLevelIndexFlow.first() >= 5
        return if (isPromoLevelReached) {
            navigate(ActionOnlyNavDirections(R.id.action_global_to_telraRiaSpecialLevelDialogFragment))
            true
        } else {
            false
        }
    }

    /**
     * One-shot requests for the UI. AppUpdateReady carries the info needed to start the update,
     * and ActivityAction carries work that needs an Activity.
     */
    sealed class Event {
        class AppUpdateReady(val appUpdateInfo: AppUpdateInfo) : Event()
        class ActivityAction(val callback: (Activity) -> Unit) : Event()
    }
}
