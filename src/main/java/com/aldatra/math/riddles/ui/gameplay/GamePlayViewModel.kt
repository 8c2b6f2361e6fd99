/*
 * Drives the gameplay screen. loadLevel stores the level in currentLevelData and sends the view
 * either a web page URL or a question. All of the hint button's LiveData come from one hint state,
 * built from the stored hint count, the used-hints set and that level. Hint clicks and rewarded-ad
 * rewards spend a hint or mark the level's hint as used, then navigate to the hint. A solved or
 * skipped question goes through moveToNextLevel and then handleLevelCompleted, which opens a win
 * screen, a promo route or the next level and may request an interstitial. loadLevel must run
 * before anything reads currentLevel.
 */
package com.aldatra.math.riddles.ui.gameplay

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import ads.RewardedAdListener

import app.analytics.events.ActionAnalyticsEvent.AdRewarded
import app.analytics.events.ActionAnalyticsEvent.LevelPassed
import app.analytics.events.ActionAnalyticsEvent.LevelPassedByFive
import app.analytics.events.EventAnalyticsEvent.ClickHint
import app.analytics.events.ScreenAnalyticsEvent

import app.viewmodel.BaseViewModel

import ads.RewardedAdCallbacks

import com.aldatra.billing.BillingV4Repository
import com.aldatra.math.riddles.MathRiddlesQuizApplication
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.main.WebViewHolder
import com.aldatra.utils.SingleLiveEvent
import com.ironsource.mediationsdk.IronSource

import app.navigation.ActionGlobalToTelraRiaGamePlayFragment
import app.navigation.ActionGlobalToWinLevelFragment

import extensions.getBillingRepository

import hints.GameLevelMapper
import hints.HintNavigation
import hints.HintState

import logging.AdsLogger

import androidx.navigation.ActionOnlyNavDirections

import promo.PromoDialogPolicy
import promo.PromoDialogPolicy.PromoState

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import utils.AppUtils

import utils.isNetworkAvailable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GamePlayViewModel(
    app: Application,
    private val gamePlayManager: GamePlayManager,
    private val levelsManager: LevelsManager,
    private val dataSourceRepository: DataSourceRepository,
    billingRepository: BillingV4Repository,
    private val remoteConfig: FirebaseRemoteConfig
) : BaseViewModel(app), RewardedAdCallbacks, RewardedAdListener {
    /**
     * Carries a rewarded-video placement name; onHintClick emits "GamePlayHints", the same name
     * onRewardedVideoAdRewarded matches to grant the hint.
     */
    val openRewardedVideoEvent = SingleLiveEvent<String>()
    val webViewUrlEvent = SingleLiveEvent<String>()
    val questionEvent = SingleLiveEvent<Question>()
    val restartEvent = SingleLiveEvent<Unit>()
    /**
     * Application-wide web view from the app container; loadLevel compares its originalUrl with
     * the next page's path.
     */
    private val webViewHolder: WebViewHolder =
        getApplication<MathRiddlesQuizApplication>().appContainer.webViewHolder

    /**
     * Reads currentLevel, so it throws until loadLevel has set a level.
     */
    override val adPlacement: ScreenAnalyticsEvent get() = ScreenAnalyticsEvent.GamePlayScreen(currentLevel)

    val currentLevelData = MutableLiveData<GameLevel>()
    val currentLevelLiveData = Transformations.map(currentLevelData, GameLevelMapper(app))

    /**
     * Starts from IronSource's availability at construction and is then updated only by
     * onRewardedVideoAvailabilityChanged.
     */
    val rewardedVideoAvailable = MutableLiveData(
        IronSource.isRewardedVideoAvailable()
    )

    val webViewLoading = MutableLiveData(false)

    val tooltipText = MutableLiveData("")
    val skipLevelTooltipVisible = MutableLiveData(false)
    val hintTooltipVisible = MutableLiveData(false)
    val hintAnimating = MutableLiveData(false)

    /**
     * Each timer job is kept so a newer call can cancel the older one before it hides a freshly
     * shown tooltip or raises the animation flag.
     */
    private var skipLevelTooltipJob: Job? = null
    private var hintTooltipJob: Job? = null
    private var hintAnimationJob: Job? = null

    /**
     * The state depends on the current level, and is recomputed when the hint count, the used-hints
     * set or the level changes. Loading means the level's hint resource name is already in the used
     * set, and it takes precedence over the count.
     */
    private val hintState: LiveData<HintState> = combine(
        gamePlayManager.repository.hintsCountFlow,
        gamePlayManager.repository.questionsUsedHintsFlow,
        currentLevelData.asFlow()
    ) { hints, usedHints, currentLevel ->
        if (usedHints.contains(currentLevel.hintLevelResName)) {
            HintState.Loading
        } else if (hints == 0) {
            HintState.Empty
        } else {
            HintState.Count(hints)
        }
    }.asLiveData()

    /**
     * True only for Loading and Empty; a positive count gives false.
     */
    val isHintEnabled = hintState.map { state ->
        state == HintState.Loading || state == HintState.Empty
    }

    val isHintButtonVisible = hintState.map { state ->
        state == HintState.Loading || state == HintState.Empty || state is HintState.Count
    }

    /**
     * True only for Empty: no hint is stored and this level's hint is not yet used.
     */
    val isHintLoading = hintState.map { state ->
        state == HintState.Empty
    }

    /**
     * The when is an expression without else, so it must cover every HintState; only Count shows a
     * number, e.g. Count(3) gives "3".
     */
    val hintCountText = hintState.map { state ->
        when (state) {
            HintState.Empty, HintState.Loading, HintState.ShopAvailable -> ""
            is HintState.Count -> state.count.toString()
        }
    }

    /**
     * Throws a NullPointerException until loadLevel has stored a level.
     */
    val currentLevel: GameLevel
        get() = currentLevelData.value!!

    /**
     * Checked in order: no rewarded video and no network gives NO_INTERNET. Otherwise, a state
     * other than Loading with the skip-level flag off gives CONSUME_ALL_TIPS. Anything else gives
     * NO_TOOLTIP.
     */
    val hintTooltipType: TooltipType
        get() {
            val networkAvailable = isNetworkAvailable(getApplication<Application>())
            if (!IronSource.isRewardedVideoAvailable() && !networkAvailable) {
                return TooltipType.NO_INTERNET
            }
            if (hintState.value != HintState.Loading &&
                !remoteConfig.getBoolean("is_skip_level_always_available")
            ) {
                return TooltipType.CONSUME_ALL_TIPS
            }
            return TooltipType.NO_TOOLTIP
        }

    override fun onBackClick() {
        viewModelScope.launch {
            // first() reads the stored flag once per click, so back opens the promo dialog while
            // the flag is false and navigates back only when it is true.
            val shown = dataSourceRepository.telraRiaPromoSpecialLevelDialogShownFlow.first()
            if (!shown) {
                navigate(ActionOnlyNavDirections(R.id.action_global_to_telraRiaSpecialLevelDialogFragment))
            } else {
                navigateBack()
            }
        }
    }

    override fun onRewardedAdLoaded() {
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedVideoAvailable.value = available
    }

    override fun onRewardedAdClosed() {
    }

    override fun onRewardedVideoAdRewarded(placement: String?) {
        val currentLevel: GameLevel = currentLevel
        logEvent(AdRewarded(currentLevel))
        if (placement == "GamePlayHints") {
            viewModelScope.launch {
                // Marking the level's hint as used makes hintState report Loading for this level,
                // so later clicks reopen the hint without another ad.
                gamePlayManager.repository.addQuestionHint(this@GamePlayViewModel.currentLevel.hintLevelResName)
                emitHintNavigation()
            }
        } else if (placement == "SkipLevel") {
            viewModelScope.launch {
                moveToNextLevel(currentLevel)
            }.invokeOnCompletion {
                handleLevelCompleted(
                    currentLevel,
                    false
                )
            }
        }
    }

    fun showSkipLevelTooltip(text: String) {
        tooltipText.value = text
        skipLevelTooltipVisible.value = true
        hintTooltipVisible.value = false
        // Cancelling the earlier timer restarts the 4-second window; otherwise that timer would
        // hide this tooltip early.
        skipLevelTooltipJob?.cancel()
        skipLevelTooltipJob = viewModelScope.launch {
            delay(4000)
            skipLevelTooltipVisible.value = false
        }
    }

    fun emitHintNavigation() {
        val level = currentLevel
        navigate(HintNavigation(level))
    }

    fun onHintClick() {
        logEvent(ClickHint(currentLevel))
        hintAnimationJob?.cancel()
        hintAnimating.value = false
        viewModelScope.launch {
            dataSourceRepository.decrementTelraRiaBoosterMoves()
        }
        // hintState comes from asLiveData, whose value stays null until it has been observed; with
        // null, none of the branches below runs.
        val state = hintState.value
        if (state == HintState.Loading) {
            emitHintNavigation()
        } else if (state == HintState.Empty) {
            // Any type other than NO_INTERNET, CONSUME_ALL_TIPS included, opens a rewarded video
            // for the hint.
            val type = hintTooltipType
            if (type == TooltipType.NO_INTERNET) {
                hintTooltipVisible.value = true
                skipLevelTooltipVisible.value = false
                hintTooltipJob?.cancel()
                hintTooltipJob = viewModelScope.launch {
                    delay(4000)
                    hintTooltipVisible.value = false
                }
            } else {
                openRewardedVideoEvent.value = "GamePlayHints"
            }
        } else if (state is HintState.Count) {
            // Spends one hint, then records the level's hint as used so the state turns Loading.
            // It waits 300 ms before navigating to the hint.
            viewModelScope.launch {
                gamePlayManager.decreaseHintCount()
                val level = currentLevel
                gamePlayManager.repository.addQuestionHint(level.hintLevelResName)
                delay(300)
                emitHintNavigation()
            }
        } else if (state == HintState.ShopAvailable) {
            navigate(ActionOnlyNavDirections(R.id.action_global_to_shopDialogFragment))
        }
    }

    fun handleLevelCompleted(currentGameLevel: GameLevel, showAds: Boolean) {
        webViewHolder.webView.loadUrl("")
        // With the win screen enabled, the completed level goes to it, and neither the promo
        // policy nor the interstitial check runs.
        if (remoteConfig.getBoolean("is_win_level_available")) {
            navigate(ActionGlobalToWinLevelFragment(currentGameLevel))
        } else {
            // The promo decision and the next index use the currentLevel property, not
            // currentGameLevel. moveToNextLevel leaves currentLevelData unchanged, so both still
            // refer to the completed level unless loadLevel ran in between.
            val dialogState = PromoDialogPolicy.getInstance(getApplication<Application>())
                .decidePromoState(currentLevel)
            if (dialogState == PromoState.Skipped) {
                // Skipped loads the following question directly without navigating; forceReload
                // false keeps the web view if it already shows that page.
                val nextLevelIndex = currentLevel.levelIndex + 1
                val question = levelsManager.questions[nextLevelIndex]
                loadLevel(question, false)
            } else if (dialogState == PromoState.Hidden) {
                navigate(ActionGlobalToTelraRiaGamePlayFragment(false))
            } else if (dialogState == PromoState.Shown) {
                navigate(
                    ActionOnlyNavDirections(R.id.action_global_to_telraRiaFinalSpecialLevelDialogFragment)
                )
            }
            if (showAds) {
                val showFirstInterstitialAfterLevel = remoteConfig.getLong(
                    "showFirstInterstitialAfterLevel"
                ).toInt()
                val levelToCompare = currentGameLevel.levelIndex + 1
                // levelToCompare is the 1-based number of the finished level. With the threshold
                // at 4, finishing index 5 gives 6, which passes both tests; index 6 gives 7 and
                // shows nothing.
                if (levelToCompare >= showFirstInterstitialAfterLevel && levelToCompare % 3 == 0) {
                    AdsLogger.logFullscreen("showFullscreenAds level = $levelToCompare")
                    showAdEvent.value = "BetweenLevels"
                }
            }
        }
    }

    fun loadLevel(gameLevel: GameLevel, forceReload: Boolean) {
        this.currentLevelData.value = gameLevel
        when (val question = gameLevel.question) {
            is Question.QuestionWebView -> {
                question.path.let { url ->
                    if (forceReload || webViewHolder.webView.originalUrl != url) {
                        webViewLoading.value = true
                        webViewUrlEvent.value = url
                    }
                }
            }
            else -> {
                questionEvent.value = question
            }
        }

        // Cancelling first keeps a previous level's timer from raising the flag on this level.
        hintAnimationJob?.cancel()
        hintAnimating.value = false
        if (remoteConfig.getBoolean("is_hint_animation_available")) {
            hintAnimationJob = viewModelScope.launch {
                // Unless the always flag is set, the animation is skipped once the tutorial has
                // been shown; otherwise it starts 10 seconds after loading.
                if (!remoteConfig.getBoolean("is_hint_animation_available_always")) {
                    val shown = dataSourceRepository.telraRiaTutorialShowedFlow.first()
                    if (shown) {
                        return@launch
                    }
                }
                delay(10000)
                hintAnimating.value = true
            }
        }

        val levelToCompare = gameLevel.levelIndex + 1
        // Preloading starts one level ahead of the first possible interstitial: with the threshold
        // at 4, loading index 2 gives 3, which is at least 4 - 1.
        if (levelToCompare >= remoteConfig.getLong("showFirstInterstitialAfterLevel").toInt() - 1) {
            preloadEvent.value = null
        }
    }

    fun onQuestionComplete() {
        viewModelScope.launch {
            // The level is captured before suspending; after progress is saved, a one-second delay
            // precedes completion handling with ads allowed.
            val level = currentLevel
            moveToNextLevel(level)
            delay(1000)
            handleLevelCompleted(level, true)
        }
    }

    /** A wrong answer on a web page question; the page shows it itself. */
    fun onWrongClick() {
        AdsLogger.log("onWrongClick level = ${currentLevel.levelNumber}")
    }

    fun onWebViewProgressChanged() {
        viewModelScope.launch {
            // Each call starts its own timer without cancelling earlier ones, so the flag is
            // cleared 400 ms after every progress report.
            delay(400)
            webViewLoading.value = false
        }
    }

    private suspend fun moveToNextLevel(gameLevel: GameLevel) {
        val levelProgress = LevelPassedByFive(gameLevel)
        if (levelProgress.isFifthLevel) {
            logEvent(levelProgress)
        }
        logEvent(LevelPassed(gameLevel))
        val lastIndex = levelsManager.questions.lastIndex
        val index = gameLevel.levelIndex
        // Past the last question the index just advances; otherwise the next question's own index is used
        val nextLevel =
            if (index == lastIndex) gameLevel.levelIndex + 1 else levelsManager.questions[index + 1].levelIndex
        // Saves the next index and refetches the questions, but the screen changes only when
        // handleLevelCompleted loads or navigates. For example, with lastIndex 9, finishing index
        // 9 stores 10.
        levelsManager.repository.updateCurrentLevelIndex(nextLevel)
        levelsManager.reFetchQuestions()
    }

    class Factory(
        private val application: Application,
        private val gamePlayManager: GamePlayManager
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a GamePlayViewModel for any modelClass, built from the shared singletons and
         * remote config, and casts it to T unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val levelsManager = LevelsManager.getInstance(application)
            val dataSourceRepository = DataSourceRepository.getInstance(application)
            val billingRepository = application.getBillingRepository()
            val remoteConfig = AppUtils.getRemoteConfig()
            @Suppress("UNCHECKED_CAST")
            return GamePlayViewModel(
                application,
                gamePlayManager,
                levelsManager,
                dataSourceRepository,
                billingRepository,
                remoteConfig
            ) as T
        }
    }

    enum class TooltipType { NO_INTERNET, CONSUME_ALL_TIPS, NO_TOOLTIP }
}
