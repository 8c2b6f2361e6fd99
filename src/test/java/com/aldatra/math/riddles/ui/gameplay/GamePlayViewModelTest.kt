/*
 * Tests GamePlayViewModel without a screen, built through its factory over a GamePlayManager that
 * shares the app's DataSourceRepository. The directions of every Navigate command are collected in
 * order. The stored level index and hint count are read back together as a pair. The tests cover
 * solving a level, spending and reopening a hint, earning one with a rewarded video, and skipping
 * a level for a video.
 */
package com.aldatra.math.riddles.ui.gameplay

import android.app.Application
import androidx.navigation.NavDirections
import app.navigation.ActionGlobalToWinLevelFragment
import app.viewmodel.NavigationCommand
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.common.levels.LevelsManager
import hints.HintNavigation
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamePlayViewModelTest {

    private lateinit var app: Application
    private lateinit var repository: DataSourceRepository
    private lateinit var viewModel: GamePlayViewModel
    private val navigations = mutableListOf<NavDirections>()

    @Before
    fun start() {
        startApp()
        app = RuntimeEnvironment.getApplication()
        repository = DataSourceRepository.getInstance(app)
        viewModel = GamePlayViewModel.Factory(app, GamePlayManager(repository)).create(GamePlayViewModel::class.java)
        // The safe cast keeps only Navigate commands; any other command is dropped.
        viewModel.navigationCommands.observeForever { (it as? NavigationCommand.Navigate)?.let { c -> navigations += c.directions } }
        // Empty observers keep these LiveData active so the tests can poll their value.
        viewModel.hintCountText.observeForever { }
        viewModel.isHintLoading.observeForever { }
    }

    private fun level(index: Int) = LevelsManager.getInstance(app).questions[index]

    /**
     * The pair holds the stored current level index first and the hint count second.
     */
    private fun stored() = io { repository.userCurrentLevelIndexFlow.first() to repository.hintsCountFlow.first() }

    @Test
    fun aSolvedLevelStoresProgressAndOpensTheWinScreen() {
        // Completing level 0 must store index 1 and navigate to the win screen with that same
        // level.
        viewModel.loadLevel(level(0), false)
        viewModel.onQuestionComplete()
        runUntil { navigations.isNotEmpty() }
        assertEquals(ActionGlobalToWinLevelFragment(level(0)), navigations.single())
        assertEquals(1, stored().first)
    }

    @Test
    fun aHintIsSpentThenReopenedFreeAndWithNoneLeftEarnedByAVideo() {
        // One stored hint, which loadLevel must show as the text "1".
        io { repository.updateHintsCount(1) }
        viewModel.loadLevel(level(0), false)
        runUntil { viewModel.hintCountText.value == "1" }

        viewModel.onHintClick()
        runUntil { navigations.isNotEmpty() }
        assertEquals(HintNavigation(level(0)), navigations.last())
        assertEquals(0, stored().second)

        // A second hint click on the same level opens the hint again, so navigations grows to 2,
        // while the count stays at 0.
        viewModel.onHintClick()
        assertEquals(2, navigations.size)
        assertEquals(0, stored().second)

        // With level 1 loaded and no hints left, the view model reports hint loading; a click then
        // asks for a video tagged "GamePlayHints" instead of spending a hint.
        viewModel.loadLevel(level(1), false)
        io { repository.updateHintsCount(0) }
        runUntil { viewModel.isHintLoading.value == true }
        var video: String? = null
        viewModel.openRewardedVideoEvent.observeForever { video = it }
        viewModel.onHintClick()
        assertEquals("GamePlayHints", video)
        // The reward opens level 1's hint and records that level's hint id in the stored set of
        // used hints.
        viewModel.onRewardedVideoAdRewarded("GamePlayHints")
        runUntil { navigations.size == 3 }
        assertEquals(HintNavigation(level(1)), navigations.last())
        assertTrue(io { repository.questionsUsedHintsFlow.first() }.contains("q2_hint"))
    }

    @Test
    fun aSkipForAVideoMovesToTheNextLevel() {
        viewModel.loadLevel(level(0), false)
        // A "SkipLevel" reward counts as solving level 0: index 1 is stored and the win screen
        // opens for level 0.
        viewModel.onRewardedVideoAdRewarded("SkipLevel")
        runUntil { navigations.isNotEmpty() }
        assertEquals(1, stored().first)
        assertEquals(ActionGlobalToWinLevelFragment(level(0)), navigations.single())
    }
}
