/*
 * Exposes the levels screen state as LiveData: a progress label and a list made of a header plus
 * one entry per level. Both come from the repository's current-level-index flow, and the list also
 * comes from the manager's questions flow. Each question gets a state from where its index sits
 * relative to the current index. Taps on levels that are not disabled record a click event and
 * navigate to gameplay with that question. Back and TelraRia clicks are turned into navigation,
 * and the levels screen is reported as the ad placement.
 */
package com.aldatra.math.riddles.ui.levels

import ads.RewardedAdCallbacks
import app.analytics.events.ScreenAnalyticsEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import com.aldatra.math.riddles.ui.levels.models.LevelState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.levels.model.LevelViewItem
import analytics.EventProvider
import com.aldatra.analytics.AnalyticsEvent
import levels.navigation.GameLevelNavigator
import levels.navigation.ToGamePlayDirections
import levelslist.LevelsListItem
import telraria.DragonClickListener
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment
import app.viewmodel.BaseViewModel

class LevelsViewModel(application: Application) : BaseViewModel(application), RewardedAdCallbacks,
    GameLevelNavigator, EventProvider, DragonClickListener {

    val levelsManager: LevelsManager = LevelsManager.getInstance(application)
    val toolbarTitle: MutableLiveData<String> = MutableLiveData(application.getString(R.string.levels_toolbar_title))

    /**
     * Recomputes on every emission of the current index, but the total is read from
     * levelsManager.questions at that moment. With index 3 and 20 questions the text is "3/20".
     */
    val progressText = levelsManager.repository.userCurrentLevelIndexFlow
        .asLiveData().map { userCurrentLevelIndex ->
            "$userCurrentLevelIndex/${levelsManager.questions.size}"
        }

    val levelPages = levelsManager.repository.userCurrentLevelIndexFlow.combine(
        levelsManager.questionsFlow
    ) { userCurrentLevelIndex, questions ->
        questions.map { question ->
            val levelState = when {
                question.levelIndex < userCurrentLevelIndex -> LevelState.PASSED
                question.levelIndex == userCurrentLevelIndex -> LevelState.CURRENT
                else -> LevelState.DISABLED
            }
            LevelViewItem(
                levelState = levelState,
                visualLevelNumber = question.levelIndex + 1,
                levelIndex = question.levelIndex
            )
        }
    }.map { levelItems ->
        val list = mutableListOf<LevelsListItem>(LevelsListItem.Header)
        list.addAll(
            levelItems.map { levelViewItem ->
                LevelsListItem.Item(levelViewItem)
            }
        )
        list
    }.asLiveData()

    init {
        // Builds the page index live data; the result is not kept
        levelPages.switchMap {
            levelsManager.repository.userCurrentLevelIndexFlow.asLiveData()
        }.map { it }
    }


    override fun onTelraRiaClick() {
        navigate(ActionGlobalToTelraRiaGamePlayFragment(false))
    }

    override fun onBackClick() {
        navigateBack()
    }

    override fun navigate(item: LevelViewItem) {
        // Disabled levels ignore taps entirely: no analytics event and no navigation.
        if (item.levelState != LevelState.DISABLED) {
            analyticsEvent.value = "LevelClick"
            // Treats levelIndex as a position in levelsManager.questions, so an index outside that
            // list would throw.
            val gameLevel = levelsManager.questions[item.levelIndex]
            navigate(ToGamePlayDirections(gameLevel))
        }
    }

    override val adPlacement: ScreenAnalyticsEvent = ScreenAnalyticsEvent.LevelsScreen

    /**
     * Read from adPlacement on each access, so both always report the same screen.
     */
    override val event: AnalyticsEvent get() = adPlacement.event

    init {
        loadingEvent.value = null
    }
}
