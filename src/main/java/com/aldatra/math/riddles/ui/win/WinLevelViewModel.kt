/*
 * Backs the screen shown after a level is won. It exposes LiveData for the congratulation text,
 * the plus-hint button and the daily-reward countdown, and it sends one-shot events such as an
 * in-app review request. Rewarded-ad callbacks write into rewardedVideoAvailable, which drives the
 * plus-hint button. A finished rewarded ad adds one hint through the data source repository.
 * Instances come from the nested factory, which builds every dependency from the Application.
 */
package com.aldatra.math.riddles.ui.win

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.billing.BillingV4Repository
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.dailyreward.data.DailyRewardManager
import com.aldatra.utils.SingleLiveEvent
import helpers.ApplicationHelper
import ads.RewardedAdListener
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import app.viewmodel.BaseViewModel
import utils.AppUtils
import utils.InAppReviewManager
import extensions.getBillingRepository
import analytics.Analytics

class WinLevelViewModel(
    application: Application,
    val gameLevel: GameLevel,
    resourceTextProvider: ResourceTextProvider,
    val levelsManager: LevelsManager,
    private val reviewManager: InAppReviewManager,
    private val dataSourceRepository: DataSourceRepository,
    private val dailyRewardManager: DailyRewardManager,
    analytics: Analytics,
    billingRepository: BillingV4Repository,
    applicationHelper: ApplicationHelper,
) : BaseViewModel(application),RewardedAdListener{

    val actionEvents: SingleLiveEvent<WinLevelEvent> = SingleLiveEvent()
    /**
     * The text is read once, when the view model is built, and is not refreshed later.
     */
    val congratsText: MutableLiveData<String> = MutableLiveData( resourceTextProvider.getText())

    val dismissEvents = SingleLiveEvent<Unit>()

    /**
     * Starts false, so the plus-hint button stays hidden until an ad callback reports
     * availability.
     */
    val rewardedVideoAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The blocked flag is a constant false, so the result depends only on ad availability and the
     * remote value, which is read again on each emission. For example, available true with remote
     * state 0 gives true, and remote state 1 gives false.
     */
    val plusHintButtonAvailable: LiveData<Boolean> = combine(
        flowOf(false),
        rewardedVideoAvailable.asFlow()
    ) { isBlocked, isRewardedAvailable ->
        // The button is hidden when the remote state is 1
        isRewardedAvailable && !isBlocked
            && AppUtils.getRemoteConfig().getLong("win_level_plus_hint_button_state").toInt() != 1
    }.asLiveData()
    /**
     * Turns availability into an Int state through PlusHintStateMapper, which is handed this view
     * model.
     */
    val plusHintButtonState: LiveData<Int> = Transformations.map(plusHintButtonAvailable, PlusHintStateMapper(this))

    /**
     * The claimed flag is a constant false, so visibility depends only on the user's level index.
     * An index of 4 shows the reward and an index of 3 hides it.
     */
    val dailyRewardVisible: LiveData<Boolean> = combine(
        levelsManager.repository.userCurrentLevelIndexFlow,
        flowOf(false),
    ) { userLevel, rewardClaimed ->
        userLevel >= 4 && !rewardClaimed
    }.asLiveData()
    /**
     * flatMapConcat finishes each inner flow before taking the next claimable value. While
     * claimable is true, the duration emits 0.
     */
    val dailyRewardDurationMs: LiveData<Long> = dailyRewardManager.claimableFlow.flatMapConcat { claimable ->
        if (claimable) flowOf(0L) else dailyRewardManager.getDurationFlow()
    }.asLiveData()
    /**
     * Ad reporting for this screen carries the level that was just won.
     */
    override val adPlacement: ScreenAnalyticsEvent get() = ScreenAnalyticsEvent.WinLevelScreen(level = gameLevel)

    init {
        // Ask for an in-app review on selected levels when enabled remotely
        val levelNumber = gameLevel.levelIndex+1
        // levelIndex starts at zero, so the prompt fires after the levels at index 8 and index
        // 119, and only when the remote flag is on.
        if ((levelNumber == 9 || levelNumber == 120) &&
            AppUtils.getRemoteConfig().getBoolean("is_win_level_app_review_dialog_enabled")
        ) {
            // The review flow needs an Activity, so the screen passes one in when it handles this
            // event.
            actionEvents.value = WinLevelEvent.InAppReviewRequest{
                activity-> reviewManager.launchReviewFlow(activity)
            }
        }
    }

    class WinLevelViewModelFactory(
        private val application: Application,
        private val gameLevel: GameLevel,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val res = application.resources
            return WinLevelViewModel(
                application = application,
                gameLevel = gameLevel,
                resourceTextProvider = ResourceTextProvider(res),
                levelsManager = LevelsManager.getInstance(application),
                reviewManager = InAppReviewManager(application),
                dataSourceRepository = DataSourceRepository.getInstance(application),
                dailyRewardManager = DailyRewardManager.getInstance(application),
                analytics = Analytics.getInstance(),
                billingRepository = application.getBillingRepository(),
                applicationHelper = ApplicationHelper(application),
            ) as T
        }
    }

    override fun onRewardedVideoAdRewarded(placement: String?) {
        logEvent(ActionAnalyticsEvent.AdRewardedWinLevel(gameLevel))
        // The increment runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            dataSourceRepository.incrementHintsCount()
        }
    }

    override fun onRewardedAdLoaded() {

    }

    override fun onRewardedAdClosed() {
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        // Assigning value must happen on the main thread, and it feeds the flow behind
        // plusHintButtonAvailable.
        rewardedVideoAvailable.value = available
    }

    sealed class WinLevelEvent {
        class InAppReviewRequest(val callback: (Activity) -> Unit) : WinLevelEvent()
        class CloseEvent : WinLevelEvent()
    }
}
