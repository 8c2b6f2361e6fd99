/*
 * Backs the merge gameplay screen. It owns the repository, the booster config and the one-shot UI
 * events that the small use-case classes in this package write through internal fields. Start-up
 * in init loads the booster config from Remote Config JSON, signals boostersLoaded and shows the
 * tutorial once. Each UI action launches a fresh use-case object in viewModelScope, which reads
 * the stored booster counts and then posts an event, navigates or updates the repository.
 * Rewarded-ad callbacks credit whatever pendingBooster holds and then clear it.
 */
package com.aldatra.math.riddles.ui.telraria

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.ScreenAnalyticsEvent
import ads.RewardedAdListener
import app.viewmodel.BaseViewModel
import boostersconfig.BoostersConfigManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterConfig
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import com.aldatra.utils.SingleLiveEvent
import com.aldatra.math.riddles.ui.telraria.game.GameState
import com.aldatra.math.riddles.ui.telraria.game.MergeGameController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import analytics.Analytics
import gameconfig.BoosterConfigListType
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import rewards.PendingBooster
import analytics.EventProvider
import com.aldatra.analytics.AnalyticsEvent

class TelraRiaGamePlayViewModel(
    application: Application,
    val dataSourceRepository: DataSourceRepository
) : BaseViewModel(application), RewardedAdListener, EventProvider {

    /**
     * Assigned only inside the init coroutine, so reading it, or calling
     * requireBoostersConfigManager, before boostersLoaded fires throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boostersConfigManager: BoostersConfigManager
        private set

    private val _boostersLoaded = SingleLiveEvent<Boolean>()
    val boostersLoaded: LiveData<Boolean> = _boostersLoaded

    init {
        viewModelScope.launch {
            Analytics.init()
            val boostersConfigJson: String =
                FirebaseRemoteConfig.getInstance().getString("boosters_config")
            val boostersConfig: List<BoosterConfig> =
                Gson().fromJson(boostersConfigJson, BoosterConfigListType().type)
            boostersConfigManager = BoostersConfigManager(boostersConfig)
            // Signalled before the tutorial check, so observers may call config-dependent methods
            // as soon as this fires.
            _boostersLoaded.setValue(true)

            // The flag is set only after navigating, so the tutorial opens once per stored flag.
            if (!dataSourceRepository.getTelraRiaTutorialShowed()) {
                navigate(NavigationAction(R.id.action_merge_dragons_to_tutorial))
                dataSourceRepository.setTelraRiaTutorialShowed()
            }
        }
    }

    /**
     * Stored booster counts mirrored as LiveData; the use-case classes read the same flows
     * directly with first() instead of these.
     */
    val boosterMovesCount: LiveData<Int> = dataSourceRepository.telraRiaBoosterMovesFlow.asLiveData()
    val boosterCleanCount: LiveData<Int> = dataSourceRepository.telraRiaBoosterCleanCountFlow.asLiveData()
    /**
     * Seeded with the availability at construction and kept current by
     * onRewardedVideoAvailabilityChanged.
     */
    val rewardedVideoAvailable: MutableLiveData<Boolean> = IronSource.isRewardedVideoAvailable()
        .let { MutableLiveData(it) }
    val boosterFinished: LiveData<Unit>
        get() = _boosterFinished
    internal val _boosterFinished: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Booster waiting on a rewarded video; onRewardedVideoAdRewarded credits and clears it, and
     * onGameOver drops it.
     */
    var pendingBooster: PendingBooster? = null
    private val _resumeEvent = SingleLiveEvent<Unit>()
    private val _placementEvent = SingleLiveEvent<String>()

    val pickTileConfirmed: LiveData<Unit>
        get() = _pickTileConfirmed
    internal val _pickTileConfirmed: SingleLiveEvent<Unit> = SingleLiveEvent()

    val undoTooltip: LiveData<String>
        get() = _undoTooltip
    internal val _undoTooltip: SingleLiveEvent<String> = SingleLiveEvent()

    val clearTooltip: LiveData<String>
        get() = _clearTooltip
    internal val _clearTooltip: SingleLiveEvent<String> = SingleLiveEvent()

    val pickModeChanged: LiveData<Boolean>
        get() = _pickModeChanged
    internal val _pickModeChanged: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val highScore: LiveData<Long> =
        dataSourceRepository.telraRiaHighScoreFlow.asLiveData(viewModelScope.coroutineContext)

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        rewardedVideoAvailable.value = isAvailable
    }

    override fun onRewardedAdClosed() {

    }

    /**
     * Credits the pending booster: Clean adds to the clean count, and any other type adds to the
     * moves count. For example, 1 stored clean booster plus a pending count of 2 stores 3. With
     * nothing pending it only emits boosterFinished, without logging.
     */
    override fun onRewardedVideoAdRewarded(placement: String?) {
        viewModelScope.launch {
            val pendingBooster = pendingBooster ?: run {
                _boosterFinished.setValue(null)
                return@launch
            }
            logEvent(ActionAnalyticsEvent.BoosterAdRewarded)
            if (pendingBooster.type == BoosterViewType.Clean) {
                val currentCleanBoosterCount =
                    dataSourceRepository.telraRiaBoosterCleanCountFlow.first()
                val newCount = currentCleanBoosterCount + pendingBooster.count
                dataSourceRepository.setTelraRiaBoosterCleanCount(newCount)
            } else {
                val currentMovesBoosterCount =
                    dataSourceRepository.telraRiaBoosterMovesFlow.first()
                val newCount = currentMovesBoosterCount + pendingBooster.count
                dataSourceRepository.setTelraRiaBoosterMoves(newCount)
            }
            // Cleared after crediting, so a repeat reward callback credits nothing and only emits
            // boosterFinished.
            this@TelraRiaGamePlayViewModel.pendingBooster = null
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()
        viewModelScope.launch {
            // emit the resume event after a short delay
            delay(1000)
            _resumeEvent.setValue(null)
        }
    }

    /**
     * Clearing first means a reward that arrives after game over grants nothing.
     */
    fun onGameOver() {
        pendingBooster = null
        _placementEvent.setValue("TelraRiaGameOver")
    }

    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.TelraRiaGameplayScreen

    /**
     * Derived on each read from adPlacement.
     */
    override val event: AnalyticsEvent get() = adPlacement.event

    override fun onRewardedAdLoaded() {

    }

    /**
     * Adds the configured start count to the stored count of the given type. It falls back to 3
     * for Back and 1 for Clean when there is no config or no countOnStart. For example, 2 stored
     * moves with no Back config become 5. Needs boostersConfigManager to be set.
     */
    suspend fun unlockBooster(type: BoosterViewType) {
        when (type) {
            BoosterViewType.Back -> {
                val defaultCountOnStart =
                    requireBoostersConfigManager().getConfig(BoosterViewType.Back)?.countOnStart
                        ?: 3

                val currentMovesBoosterCount =
                    dataSourceRepository.telraRiaBoosterMovesFlow.first()
                dataSourceRepository.setTelraRiaBoosterMoves(
                    currentMovesBoosterCount + defaultCountOnStart
                )
            }

            BoosterViewType.Clean -> {
                val defaultCountOnStart =
                    requireBoostersConfigManager().getConfig(BoosterViewType.Clean)?.countOnStart
                        ?: 1

                val currentCleanBoosterCount =
                    dataSourceRepository.telraRiaBoosterCleanCountFlow.first()
                dataSourceRepository.setTelraRiaBoosterCleanCount(
                    currentCleanBoosterCount + defaultCountOnStart
                )
            }
        }
    }

    fun updateHighScore(score: Long) {
        // Launched in viewModelScope, so unlike saveGameState the write may be cancelled if the
        // view model is cleared first.
        viewModelScope.launch { UpdateHighScore(this@TelraRiaGamePlayViewModel, score)() }
    }

    /** Not cancelled with the screen: it runs as the screen is left (onPause), and the write must land. */
    fun saveGameState(state: GameState) {
        viewModelScope.launch(NonCancellable) { SaveGameState(this@TelraRiaGamePlayViewModel, state)() }
    }

    /**
     * Runs in the caller's coroutine instead of launching its own.
     */
    suspend fun markBoosterCleanAvailable() = MarkBoosterCleanAvailable(this)()

    suspend fun markBoosterMovesBackAvailable() = MarkBoosterMovesBackAvailable(this)()

    fun openDragonAchievedDialog(biggestTile: Int, boosterType: BoosterViewType) {
        viewModelScope.launch { OpenDragonAchievedDialog(this@TelraRiaGamePlayViewModel, biggestTile, boosterType)() }
    }

    /**
     * Each of these click handlers builds a new use-case object per tap, so no state carries
     * between taps apart from what the repository and view model hold.
     */
    fun onUndoClicked(canUndo: Boolean) {
        viewModelScope.launch { OnUndoClicked(this@TelraRiaGamePlayViewModel, canUndo)() }
    }

    fun onClearTileClick(game: MergeGameController) {
        viewModelScope.launch { OnClearTileClick(this@TelraRiaGamePlayViewModel, game)() }
    }

    fun onConfirmPickTileClick(game: MergeGameController) {
        viewModelScope.launch { OnConfirmPickTileClick(this@TelraRiaGamePlayViewModel, game)() }
    }

    /** Leaves pick mode without spending a booster. */
    fun onCancelPickTileClick() {
        _pickModeChanged.value = false
    }

    /**
     * Returns the lateinit field as it is; it throws until the init coroutine has assigned it.
     */
    fun requireBoostersConfigManager(): BoostersConfigManager {
        return boostersConfigManager
    }

    /**
     * Gives the count the add-booster screen would offer: 2 is passed for Back and 1 for Clean,
     * matching OnUndoClicked and OnClearTileClick.
     */
    fun availableBoosterCount(boosterType: BoosterViewType): Int {
        return when (boosterType) {
            BoosterViewType.Back -> requireBoostersConfigManager().getBoosterCountToAdd(
                2,
                boosterType
            )

            BoosterViewType.Clean -> requireBoostersConfigManager().getBoosterCountToAdd(
                1,
                boosterType
            )
        }
    }

}
