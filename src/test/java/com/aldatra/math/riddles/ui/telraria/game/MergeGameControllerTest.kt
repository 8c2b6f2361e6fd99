/*
 * Exercises the merge-game controller through its public moves and listeners. Each test places
 * tiles by hand on a cleared board, runs one move or state check, and compares the grid, score,
 * stage and callbacks with what the rules give. The timed mode is checked by advancing
 * Robolectric's main looper clock instead of waiting in real time.
 */
package com.aldatra.math.riddles.ui.telraria.game

import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType
import android.os.Looper
import grid.Tile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MergeGameControllerTest {

    /**
     * Each test gets a fresh controller: restart then clear leaves an empty board, so only the
     * tiles a test places take part.
     */
    private val game = MergeGameController(MainView(RuntimeEnvironment.getApplication(), null), GameModeType.FOUR).apply {
        restart()
        board.clear()
    }

    /**
     * Places one IntArray per row, starting at row 0; zeros are skipped, so those cells stay as
     * they were.
     */
    private fun place(vararg rows: IntArray) = rows.forEachIndexed { row, values ->
        values.forEachIndexed { column, value -> if (value > 0) game.board.grid[row][column] = Tile(row, column, value) }
    }

    @Test
    fun aMoveSlidesAndMergesEachPairOnceAddsTheMergedValueAndSpawnsATile() {
        val scores = mutableListOf<Long>()
        game.stateListener = MergeGameController.StateListener { scores += it }
        // Row 0 is 2,2,4,_: under move 0 the pair of 2s becomes a 4, and the old 4 slides beside
        // it without merging again, so the row starts 4,4 and the score gains only 4.
        place(intArrayOf(2, 2, 4, 0))

        game.move(0)

        assertEquals(listOf(4, 4), game.board.grid[0].take(2).map { it.value })
        assertEquals(4L, game.score)
        assertEquals(listOf(4L), scores)
        // Three tiles: the two left in the row plus the one spawned after the move.
        assertEquals(3, game.board.grid.sumOf { row -> row.count { it != null } })
    }

    @Test
    fun aFullBoardWithNoEqualNeighboursEndsTheGame() {
        var ended: Boolean? = null
        game.boardListener = object : MergeGameController.BoardListener {
            override fun onStateChanged(isVictory: Boolean, isContinued: Boolean) { ended = isVictory }
            override fun onTileMerged() {}
        }
        // A checkerboard of 2s and 4s fills all sixteen cells with no equal neighbour in any row
        // or column, so no move is possible.
        place(intArrayOf(2, 4, 2, 4), intArrayOf(4, 2, 4, 2), intArrayOf(2, 4, 2, 4), intArrayOf(4, 2, 4, 2))

        game.checkGameState()

        // Stage -1 marks the loss, and the listener's first argument, named isVictory, is expected
        // to be true for it.
        assertEquals(-1, game.stage)
        assertEquals(true, ended)
        assertFalse(game.canMove())
    }

    @Test
    fun reachingTheModesTargetWinsAndANewGameStartsAfreshKeepingTheBestScore() {
        var state: Pair<Boolean, Boolean>? = null
        game.boardListener = object : MergeGameController.BoardListener {
            override fun onStateChanged(isVictory: Boolean, isContinued: Boolean) { state = isVictory to isContinued }
            override fun onTileMerged() {}
        }
        place(intArrayOf(1024, 1024, 0, 0))

        // 1024 and 1024 merge into 2048, the target for this mode. The stage becomes 1, the
        // listener gets false then true, and no further move is allowed until a restart.
        game.move(0)

        assertEquals(2048, game.board.grid[0][0].value)
        assertEquals(1, game.stage)
        assertEquals(false to true, state)
        assertFalse(game.canMove())

        // Restart zeroes the score and stage and seeds two tiles, while the best score keeps the
        // 2048 earned by the merge.
        game.restart()

        assertEquals(0L, game.score)
        assertEquals(2048L, game.highScore)
        assertEquals(0, game.stage)
        assertEquals(2, game.board.grid.sumOf { row -> row.count { it != null } })
    }

    @Test
    fun aRestartedTimedGameSpawnsOneTileATick() {
        val timed = MergeGameController(MainView(RuntimeEnvironment.getApplication(), null), GameModeType.TIME_MODE)
        timed.restart()
        // Two restarts in a row are expected to leave a single spawner running: after 200 ms of
        // looper time the board holds the two seeded tiles plus one spawned, not one per restart.
        timed.restart()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(3, timed.board.grid.sumOf { row -> row.count { it != null } })
    }
}
