/*
 * Checks that the telraria game's state and best score survive a round trip through the shared
 * data-source repository, using a real merge-game controller to build the saved state. The app is
 * started lazily through the view model. Reads go through io, and each write is awaited by polling
 * with runUntil rather than assumed to be done when the call returns.
 */
package com.aldatra.math.riddles.ui.telraria.game

import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.ui.telraria.TelraRiaGamePlayViewModel
import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType
import grid.Tile
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameStorageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val repository = DataSourceRepository.getInstance(app)
    /**
     * Lazy so that startApp runs before the view model is built, and only when a test first
     * touches it.
     */
    private val viewModel by lazy { startApp(); TelraRiaGamePlayViewModel(app, repository) }

    @Test
    fun aSavedGameComesBackWithItsBoardScoreAndHistory() {
        // Touching the view model here forces the lazy startApp before the controller and its view
        // are created.
        viewModel
        val game = MergeGameController(MainView(app, null), GameModeType.FOUR).apply { restart() }
        game.board.clear()
        game.board.grid[0][0] = Tile(0, 0, 2)
        game.board.grid[0][1] = Tile(0, 1, 2)
        // Two adjacent 2s merge under move 0, so the state taken after the move carries the score
        // of 4 checked below.
        game.move(0)
        val state = game.getGameState()

        viewModel.saveGameState(state)
        runUntil { io { repository.loadGameState() } == state }

        assertEquals(state, io { repository.loadGameState() })
        assertEquals(4L, state.field.score)
    }

    @Test
    fun theBestScoreOnlyRises() {
        viewModel.updateHighScore(120)
        runUntil { io { repository.telraRiaHighScoreFlow.first() } == 120L }
        viewModel.updateHighScore(80)
        // The condition never holds, so runUntil waits out its whole span and the update to 80 has
        // every chance to be applied before the best score is read back.
        runUntil { false }

        assertEquals(120L, io { repository.telraRiaHighScoreFlow.first() })
    }
}
