/*
 * Keeps one process-wide repository, built lazily by getInstance, over the app's Preferences
 * DataStore. Reads are flows that pass dataStore.data through a mapper class, most of them with a
 * catch handler. Writes are suspend functions that call dataStore.edit with either a helper lambda
 * or an edit object. All flows read the same preferences, so an edit is seen by every collector of
 * the affected value. The merge game's state is the one value stored as Gson JSON:
 * setTelraRiaGameState writes it and loadGameState reads it back once.
 */
package com.aldatra.math.riddles.data.datasource

import android.content.Context
import android.content.res.AssetManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.gson.Gson
import com.aldatra.math.riddles.ui.telraria.game.GameState
import datastore.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's stored state (progress, hints, settings, counters, the merge game's boosters and score),
 * kept in the shared preferences DataStore. The flows and edits are the pieces beside this file.
 */
class DataSourceRepository private constructor(context: Context) {

    /**
     * Uses the application context, so the long-lived singleton holds no Activity.
     */
    private val dataStore = context.applicationContext.dataStore

    val assets: AssetManager = context.applicationContext.assets
    val gson = Gson()

    /**
     * These strings are the stored names. Renaming one loses its saved value, and reading an
     * existing name through a key of another type fails with a cast error.
     */
    object PreferencesKeys {
        val currentLevelKey = intPreferencesKey("current_level")
        val hintsCountKey = intPreferencesKey("hints_count")
        val questionsUsedHintsKey = stringSetPreferencesKey("questions_used_hints")
        val levelsConfigKey = stringPreferencesKey("levels_config")
        val musicAvailableKey = booleanPreferencesKey("music_available")
        val isFirstSessionKey = booleanPreferencesKey("is_first_session")
        val homePageShowCountKey = longPreferencesKey("home_page_show_count")
        val inAppUpdateDisplayedTimestampKey = longPreferencesKey("in_app_update_displayed_timestamp")
        val inAppUpdateCompletedKey = booleanPreferencesKey("in_app_update_completed")
        val hintAnimationShownKey = booleanPreferencesKey("hint_animation_shown")
        val telraRiaTutorialShowedKey = booleanPreferencesKey("telraria_tutorial_showed")
        val telraRiaPromoDialogShownKey = booleanPreferencesKey("telraria_promo_dialog_shown")
        val telraRiaHighScoreKey = longPreferencesKey("telraria_high_score")
        val telraRiaBoosterMovesKey = intPreferencesKey("telraria_booster_moves")
        val telraRiaBoosterCleanCountKey = intPreferencesKey("telraria_booster_clean_count")
        val telraRiaBoosterMovesAvailableKey = booleanPreferencesKey("telraria_booster_moves_available")
        val telraRiaBoosterCleanAvailableKey = booleanPreferencesKey("telraria_booster_clean_available")
        val subsShowCountsKey = longPreferencesKey("subs_show_counts")
        val subsDailyHintKey = longPreferencesKey("subs_daily_hint")
        val telraRiaGameStateKey = stringPreferencesKey("telraria_game_state")
    }

    /**
     * Here catch comes after the mapper, so it handles failures from both reading and mapping. The
     * isFirstSession, home page count and update timestamp flows below wrap only the raw data, so
     * an error in their mapper still reaches the collector.
     */
    val levelsConfigFlow: Flow<String?> = LevelsConfigFlow(dataStore.data).catch { levelsConfigFlowCatch(it) }
    val userCurrentLevelIndexFlow: Flow<Int> = UserCurrentLevelIndexFlow(dataStore.data).catch { userCurrentLevelIndexFlowCatch(it) }
    val hintsCountFlow: Flow<Int> = HintsCountFlow(dataStore.data, this).catch { userHintsCountFlowCatch(it) }
    /**
     * This flow has no catch, like the tutorial and high score flows, so a failed store read ends
     * it with the exception at the collector.
     */
    val questionsUsedHintsFlow: Flow<Set<String>> = QuestionsUsedHintsFlow(dataStore.data)
    val musicAvailableFlow: Flow<Boolean> = MusicAvailableMapper(dataStore.data).catch { musicAvailableFlowCatch(it) }
    val isFirstSessionFlow: Flow<Boolean> = IsFirstSessionMapper(dataStore.data.catch { isFirstSessionCatch(this, it) })
    val homePageLaunchCountFlow: Flow<Long> = HomePageShowCountFlow(dataStore.data.catch { homePageShowCountCatch(this, it) })
    val inAppUpdateDisplayedTimestampFlow: Flow<Long> =
        InAppUpdateDisplayedTimestampFlow(dataStore.data.catch { inAppUpdateDisplayedTimestampCatch(this, it) })
    val telraRiaPromoSpecialLevelDialogShownFlow: Flow<Boolean> =
        PromoDialogShownMapper(dataStore.data).catch { telraRiaPromoSpecialLevelDialogShownFlowCatch(it) }
    /**
     * A missing key reads as false, meaning the tutorial has not been shown.
     */
    val telraRiaTutorialShowedFlow: Flow<Boolean> = dataStore.data.map { it[PreferencesKeys.telraRiaTutorialShowedKey] ?: false }
    val telraRiaHighScoreFlow: Flow<Long> = HighScoreMapper(dataStore.data)
    val telraRiaBoosterMovesFlow: Flow<Int> = BoosterMovesFlow(dataStore.data).catch { telraRiaBoosterMovesFlowCatch(it) }
    val telraRiaBoosterCleanCountFlow: Flow<Int> =
        BoosterCleanCountFlow(dataStore.data).catch { telraRiaBoosterCleanCountFlowCatch(it) }
    val telraRiaBoosterMovesAvailableFlow: Flow<Boolean> =
        BoosterMovesAvailableFlow(dataStore.data).catch { telraRiaBoosterMovesAvailableFlowCatch(it) }
    val telraRiaBoosterCleanAvailableFlow: Flow<Boolean> =
        BoosterCleanAvailableFlow(dataStore.data).catch { telraRiaBoosterCleanAvailableFlowCatch(it) }
    val subsShowSpecialOfferCountFlow: Flow<Long> =
        SubsShowCountsFlow(dataStore.data).catch { handleSubsShowSpecialOfferCountFlowError(this, it) }

    suspend fun updateLevelsConfig(levelsJson: String?) {
        // A null config is ignored, so the stored one stays in place.
        if (levelsJson != null) dataStore.edit { it.updateLevelsConfigPreferences(levelsJson) }
    }

    /**
     * Each edit runs as one read-modify-write transaction and suspends until it is persisted;
     * dataStore.data then emits the new preferences to every flow above.
     */
    suspend fun updateCurrentLevelIndex(levelIndex: Int) = dataStore.edit { updateCurrentLevelIndexEdit(it, levelIndex) }
    suspend fun updateHintsCount(hintsCount: Int) = dataStore.edit { updateHintsCountEdit(it, hintsCount) }
    suspend fun addHintsCount(amount: Int) = dataStore.edit { addHintsCountEdit(it, amount) }
    /**
     * This uses the same edit helper path as addHintsCount, with a fixed amount of 1.
     */
    suspend fun incrementHintsCount() = dataStore.edit { incrementHintsCountEdit(it, 1) }
    suspend fun addQuestionHint(hint: String) = dataStore.edit { addQuestionHintEdit(it, hint) }
    suspend fun changeMusicSetting(enabled: Boolean) = dataStore.edit { changeMusicSettingEdit(it, enabled) }
    suspend fun setFirstSessionState() = dataStore.edit(SetFirstSessionState(false))
    suspend fun incrementHomePageLaunchCount() = dataStore.edit { incrementHomePageShowCountEdit(it) }
    suspend fun setInAppUpdateDisplayedTimestamp() = dataStore.edit(SetInAppUpdateDisplayedTimestamp())
    suspend fun setInAppUpdateCompleted() = dataStore.edit(SetInAppUpdateCompleted(true))
    suspend fun setTelraRiaPromoSpecialLevelDialogShownState() =
        dataStore.edit(SetTelraRiaPromoSpecialLevelDialogShownState(true))
    suspend fun setTelraRiaTutorialShowed() = dataStore.edit(SetTelraRiaTutorialShowed())
    /**
     * Reads the current value once; it is false when never set.
     */
    suspend fun getTelraRiaTutorialShowed(): Boolean = telraRiaTutorialShowedFlow.first()
    suspend fun setTelraRiaBoosterMoves(count: Int) = dataStore.edit(SetTelraRiaBoosterMoves(count))
    suspend fun setTelraRiaBoosterCleanCount(count: Int) = dataStore.edit(SetTelraRiaBoosterCleanCount(count))
    suspend fun decrementTelraRiaBoosterMoves() = dataStore.edit { decrementTelraRiaBoosterMovesEdit(it) }
    suspend fun decrementTelraRiaBoosterCleanCount() = dataStore.edit { decrementTelraRiaBoosterCleanCountEdit(it) }
    suspend fun setTelraRiaBoosterMovesAvailable() = dataStore.edit(SetTelraRiaBoosterMovesAvailable(true))
    suspend fun setTelraRiaBoosterCleanAvailable() = dataStore.edit(SetTelraRiaBoosterCleanAvailable(true))
    suspend fun updateTelraRiaHighScore(highScore: Long) = dataStore.edit { it.updateTelraRiaHighScorePreferences(highScore) }
    /** Keeps the merge game's board, score and undo history, as JSON, for the next visit. */
    suspend fun setTelraRiaGameState(state: GameState) = dataStore.edit { it[PreferencesKeys.telraRiaGameStateKey] = gson.toJson(state) }
    /**
     * Returns null when no state was saved. Neither a store read failure nor JSON that Gson cannot
     * parse is caught here, so both reach the caller.
     */
    suspend fun loadGameState(): GameState? =
        dataStore.data.first()[PreferencesKeys.telraRiaGameStateKey]?.let { gson.fromJson(it, GameState::class.java) }
    suspend fun incrementSubsSpecialOfferShowCount() = dataStore.edit { incrementSubsSpecialOfferShowCountEdit(it) }

    companion object {
        @Volatile
        private var instance: DataSourceRepository? = null

        /**
         * Double-checked locking: the unlocked read serves the common case, and the second check
         * inside synchronized keeps two racing first calls from building two instances. Only the
         * first caller's context is ever used.
         */
        fun getInstance(context: Context): DataSourceRepository =
            instance ?: synchronized(this) {
                instance ?: DataSourceRepository(context).also { instance = it }
            }
    }
}
