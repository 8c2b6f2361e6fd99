/*
 * Plays the merge game through its real screens. Each test opens the game from the header cell of
 * the levels list, sets tiles directly on the board grid, and swipes or taps with synthetic
 * touches on the game card. The activity is started as a field, once per test instance, and the
 * repository handle reads the saved game state, booster counts and tutorial flag. Dialogs count as
 * shown only once every button in them has a click listener, so a tap by label never lands on an
 * unbound button.
 */
package com.aldatra.math.riddles.ui.telraria

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentLevelsBinding
import com.aldatra.math.riddles.databinding.FragmentMainBinding
import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding
import com.aldatra.math.riddles.testing.PhoneStart.currentFragment
import com.aldatra.math.riddles.testing.PhoneStart.io
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.startApp
import com.aldatra.math.riddles.testing.PhoneStart.touch
import com.aldatra.math.riddles.ui.levels.LevelsFragment
import com.aldatra.math.riddles.ui.main.MainActivity
import com.aldatra.math.riddles.ui.main.MainFragment
import com.aldatra.math.riddles.ui.shop.ShopFragment
import app.navigation.ActionGlobalToTelraRiaGamePlayFragment
import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaNewGameDialog
import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaUndoFinishGameDialogFragment
import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaWinContinueOrFinishGameViewModelDialogFragment
import com.aldatra.math.riddles.ui.telraria.gameover.TelraRiaGameOverFragment
import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaBoosterDialogFragment
import com.aldatra.math.riddles.ui.telraria.dialogs.reward.TelraRiaClaimRewardDialogFragment
import com.aldatra.math.riddles.ui.telraria.tutorial.TelraRiaTutorialFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaCollectedClaimRewardBinding
import kotlinx.coroutines.flow.first
import grid.Tile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MergeGameScreenTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started activity.
     */
    private val main: MainActivity = startApp().get()

    private val repository = DataSourceRepository.getInstance(RuntimeEnvironment.getApplication())

    /** Opens the merge game from the levels list's header; past its tutorial, stored as seen, unless [tutorialSeen] is false. */
    private fun openGame(tutorialSeen: Boolean = true): FragmentTelraRiaGameplayBinding? {
        // Marking the tutorial as seen first lets the header cell open the game directly.
        if (tutorialSeen) io { repository.setTelraRiaTutorialShowed() }
        // The home button is pressed only from home; after going back the levels list is already
        // showing.
        if (currentFragment(main) is MainFragment) ((currentFragment(main) as MainFragment).viewBinding as FragmentMainBinding).firstButton.performClick()
        var list: RecyclerView? = null
        // Child 0 of the levels list is the merge-game header, so the wait is for the list to have
        // any children.
        runUntil { list = ((currentFragment(main) as? LevelsFragment)?.viewBinding as? FragmentLevelsBinding)?.levelsRecyclerView; (list?.childCount ?: 0) > 0 }
        list!!.getChildAt(0).performClick()
        // The game counts as ready once the back booster's max progress is bound as 10. If the
        // tutorial shows instead, the method returns null.
        runUntil { (currentFragment(main) as? TelraRiaFragment)?.viewBinding?.btnBoosterBack?.maxProgress == 10 || currentFragment(main) is TelraRiaTutorialFragment }
        return (currentFragment(main) as? TelraRiaFragment)?.viewBinding
    }

    private fun FragmentTelraRiaGameplayBinding.place(vararg rows: IntArray) {
        // The board is cleared and then filled row by row, with zeros leaving cells empty; for
        // example, intArrayOf(2, 2, 4, 0) fills the first three cells of row 0.
        mergeView.game.board.clear()
        rows.forEachIndexed { row, values ->
            values.forEachIndexed { column, value -> if (value > 0) mergeView.game.board.grid[row][column] = Tile(row, column, value) }
        }
    }

    /**
     * The snapshot is nested lists with 0 for empty cells, so boards compare by equals.
     */
    private fun FragmentTelraRiaGameplayBinding.values() = mergeView.game.board.grid.map { row -> row.map { it?.value ?: 0 } }

    /** A finger drawn across the board's card, as a person swipes. */
    private fun FragmentTelraRiaGameplayBinding.swipe(dx: Float, dy: Float) = finger(gameCard.width / 2f, gameCard.height / 2f, dx, dy)

    /** A tap on the board's cell at [row], [column]. */
    private fun FragmentTelraRiaGameplayBinding.tapCell(row: Int, column: Int) {
        // Cell size is the board's shorter side divided by 4. For a 400-pixel board that is 100,
        // so cell (0, 1) is hit at left + 150 and top + 50.
        val size = minOf(mergeView.width, mergeView.height) / 4f
        finger(mergeView.left + (column + .5f) * size, mergeView.top + (row + .5f) * size, 0f, 0f)
    }

    private fun FragmentTelraRiaGameplayBinding.finger(x: Float, y: Float, dx: Float, dy: Float) {
        touch(gameCard, x, y, dx, dy)
        // Idling the main looper runs the touch handling and anything it posted before the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog of type [T] once it shows, with its buttons bound. */
    private inline fun <reified T : Fragment> shown(): T? =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull { it is T && it.view?.let { root -> buttonsBound(root) } == true } as T?

    private fun buttons(view: View): List<Button> =
        if (view is Button) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { buttons(group.getChildAt(it)) } }.orEmpty()

    private fun buttonsBound(view: View) = buttons(view).all { it.hasOnClickListeners() }

    /** Taps the button of [dialog] that reads [label]. */
    private fun tap(dialog: Fragment, label: String) = buttons(dialog.requireView()).single { it.text == label }.performClick()

    @Test
    fun aSwipeMergesAndScoresTheBoardComesBackAfterLeavingAndANewGameStartsAfresh() {
        var game = openGame()!!
        game.place(intArrayOf(2, 2, 4, 0))

        game.swipe(-200f, 0f)

        // Swiping left merges 2 + 2 into 4 and slides the existing 4 next to it, leaving [4, 4] at
        // the front and a score of 4.
        assertEquals(listOf(4, 4), game.values()[0].take(2))
        runUntil { game.bestScoreText.text == "4" }
        assertEquals("4", game.scoreText.text.toString())
        val board = game.values()

        // Leaving and reopening the game must restore the saved board and score.
        main.onBackPressed()
        runUntil { currentFragment(main) is LevelsFragment }
        game = openGame()!!
        runUntil { game.values() == board }
        assertEquals(board, game.values())
        assertEquals("4", game.scoreText.text.toString())

        // A new game resets the score to 0 and starts with two tiles. The best score stays 4, and
        // a score of 0 must be saved.
        game.newGameButton.performClick()
        runUntil { shown<TelraRiaNewGameDialog>() != null }
        tap(shown<TelraRiaNewGameDialog>()!!, "Start")
        runUntil { game.scoreText.text == "0" }
        assertEquals("0", game.scoreText.text.toString())
        assertEquals(2, game.values().flatten().count { it > 0 })
        assertEquals("4", game.bestScoreText.text.toString())
        var stored: Long? = null
        runUntil { stored = io { repository.loadGameState() }?.field?.score; stored == 0L }
        assertEquals(0L, stored)
    }

    @Test
    fun reachingTheTargetOffersToContinueAndContinuingLetsTheTilesMoveAgain() {
        val game = openGame()!!
        // 1024 + 1024 makes 2048, which raises the continue-or-finish dialog; the board must not
        // accept moves while it is open.
        game.place(intArrayOf(1024, 1024, 0, 0))

        game.swipe(-200f, 0f)
        runUntil { shown<TelraRiaWinContinueOrFinishGameViewModelDialogFragment>() != null }
        assertTrue(!game.mergeView.game.canMove())
        tap(shown<TelraRiaWinContinueOrFinishGameViewModelDialogFragment>()!!, "Continue")
        // Continuing moves the game to stage 2 and lets tiles move again.
        runUntil { game.mergeView.game.stage == 2 }

        assertEquals(2, game.mergeView.game.stage)
        assertTrue(game.mergeView.game.canMove())
        // The continued game plays on to a bigger dragon: another 2048 doesn't end it.
        game.place(intArrayOf(1024, 1024, 0, 0))
        game.swipe(-200f, 0f)
        assertTrue(game.mergeView.game.canMove())
    }

    @Test
    fun noMoveLeftOffersAnUndoByVideoAndGivingUpShowsTheScoreOnTheGameOverScreen() {
        val game = openGame()!!
        // Only row 0 has an empty cell. After the right swipe no equal tiles are adjacent
        // anywhere, and the game is expected to end at stage -1.
        game.place(
            intArrayOf(16, 32, 64, 0), intArrayOf(8, 64, 8, 16), intArrayOf(64, 8, 16, 8), intArrayOf(8, 16, 8, 16),
        )
        // The score is set directly so the game-over screen has a known 100 to show.
        game.mergeView.game.score = 100
        val before = game.values()

        game.swipe(200f, 0f)
        runUntil { shown<TelraRiaUndoFinishGameDialogFragment>() != null }
        assertEquals(-1, game.mergeView.game.stage)
        // Undo must put back exactly the board from before the losing swipe.
        tap(shown<TelraRiaUndoFinishGameDialogFragment>()!!, "Undo for a video")
        runUntil { game.values() == before }
        assertEquals(before, game.values())
        assertTrue(game.mergeView.game.canMove())

        game.swipe(200f, 0f)
        runUntil { shown<TelraRiaUndoFinishGameDialogFragment>() != null }
        // "Play again" on the second loss leads to the game-over screen with the lose title, score
        // 100 and best score 100.
        tap(shown<TelraRiaUndoFinishGameDialogFragment>()!!, "Play again")
        runUntil { (currentFragment(main) as? TelraRiaGameOverFragment)?.view != null }

        val over = (currentFragment(main) as TelraRiaGameOverFragment).viewBinding
        assertEquals("100", over.scoreText.text.toString())
        assertEquals(main.getString(R.string.merge_dragons_gameover_title_lose), over.titleText.text.toString())
        runUntil { over.bestScoreText.text.isNotEmpty() }
        assertEquals("100", over.bestScoreText.text.toString())

        // Share sends the dragon's image from the app's cache through its FileProvider.
        buttons(over.root).single { it.text == "Share" }.performClick()
        var shared: Intent? = null
        // Only a chooser intent is kept; `?: shared` holds one already found if later starts are
        // something else.
        runUntil { shared = shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: shared; shared != null }
        val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream's URI must come from the app's file provider authority.
        assertEquals("com.aldatra.math.riddles.fileprovider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun aNewGameAskedForKeepsItsBoardAfterAVisitToTheShop() {
        // The tutorial is marked seen and the move-back booster unlocked before navigating
        // straight to the game with true as the action's argument.
        io { repository.setTelraRiaTutorialShowed(); repository.setTelraRiaBoosterMovesAvailable() }
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            .navigate(ActionGlobalToTelraRiaGamePlayFragment(true))
        // The binding is looked up again on each call because the fragment's view is rebuilt after
        // the shop visit.
        fun game() = (currentFragment(main) as? TelraRiaFragment)?.viewBinding
        runUntil { game()?.btnBoosterBack?.maxProgress == 10 }
        game()!!.place(intArrayOf(8, 8, 0, 0))
        game()!!.swipe(-200f, 0f)
        val board = game()!!.values()

        // Here the back booster opens its dialog, whose "Shop" button leads to the shop.
        game()!!.btnBoosterBack.performClick()
        runUntil { shown<TelraRiaBoosterDialogFragment>() != null }
        tap(shown<TelraRiaBoosterDialogFragment>()!!, "Shop")
        runUntil { currentFragment(main) is ShopFragment }
        main.onBackPressed()
        // Coming back from the shop must restore the board from before the visit, not start a
        // fresh one.
        runUntil { game()?.values() == board }

        assertEquals(board, game()!!.values())
    }

    private fun moves() = io { repository.telraRiaBoosterMovesFlow.first() }

    private fun cleans() = io { repository.telraRiaBoosterCleanCountFlow.first() }

    @Test
    fun tenMergesUnlockMoveBackWithItsStartingCountAndAnUndoSpendsOneAndRestoresTheBoard() {
        val game = openGame()!!
        // Ten merges of 2 + 2 must unlock move-back with a starting count of 3.
        repeat(10) {
            game.place(intArrayOf(2, 2, 0, 0))
            game.swipe(-200f, 0f)
        }
        runUntil { moves() == 3 }
        assertEquals(3, moves())
        assertTrue(io { repository.telraRiaBoosterMovesAvailableFlow.first() })

        game.place(intArrayOf(4, 4, 0, 0))
        val score = game.mergeView.game.score
        game.swipe(-200f, 0f)
        game.btnBoosterBack.performClick()
        // The expected board is the one before the last swipe, with row 0 as 4, 4; the undo also
        // restores the score and spends one move, taking 3 to 2.
        val before = listOf(listOf(4, 4, 0, 0)) + List(3) { listOf(0, 0, 0, 0) }
        runUntil { game.values() == before }

        assertEquals(before, game.values())
        assertEquals(score, game.mergeView.game.score)
        assertEquals(2, moves())
    }

    @Test
    fun cleanRemovesThePickedTileAndSpendsOne() {
        // The clean booster is unlocked with a single charge.
        io { repository.setTelraRiaBoosterCleanAvailable(); repository.setTelraRiaBoosterCleanCount(1) }
        val game = openGame()!!
        game.place(intArrayOf(2, 4, 8, 0))

        game.btnBoosterClean.performClick()
        // Clean mode shows the confirm button; the tap then picks cell (0, 1), which holds the 4.
        runUntil { game.btnConfirmTile.visibility == View.VISIBLE }
        game.tapCell(0, 1)
        game.btnConfirmTile.performClick()
        runUntil { game.values()[0] == listOf(2, 0, 8, 0) }

        // Confirming removes only that tile, hides the button again, and takes the clean count
        // from 1 to 0.
        assertEquals(listOf(2, 0, 8, 0), game.values()[0])
        assertEquals(View.GONE, game.btnConfirmTile.visibility)
        runUntil { cleans() == 0 }
        assertEquals(0, cleans())
    }

    @Test
    fun withNoMoveBackLeftTheAddBoosterDialogsVideoAddsTheConfiguredCount() {
        // Move-back is unlocked but has no count, so tapping it opens the add-booster dialog,
        // whose video must add 2 moves.
        io { repository.setTelraRiaBoosterMovesAvailable() }
        val game = openGame()!!
        game.place(intArrayOf(2, 2, 0, 0))
        game.swipe(-200f, 0f)

        game.btnBoosterBack.performClick()
        runUntil { shown<TelraRiaBoosterDialogFragment>() != null }
        tap(shown<TelraRiaBoosterDialogFragment>()!!, "Watch a video")
        runUntil { moves() == 2 }

        assertEquals(2, moves())
    }

    @Test
    fun aFirstDragonOf128OffersTheBoosterShownWhichAVideoClaims() {
        val game = openGame()!!
        // 64 + 64 makes a first 128, which must offer a booster reward.
        game.place(intArrayOf(64, 64, 0, 0))
        game.swipe(-200f, 0f)

        runUntil { shown<TelraRiaClaimRewardDialogFragment>() != null }
        val dialog = shown<TelraRiaClaimRewardDialogFragment>()!!
        // The amount is read from the booster badge's "+N" text, and the moves and cleans together
        // must equal it, since the test doesn't fix which booster is offered.
        val amount = (dialog.viewBinding as DialogTelraRiaCollectedClaimRewardBinding).boosterView.smallCircleText.removePrefix("+").toInt()
        tap(dialog, "Watch a video to claim")
        runUntil { moves() + cleans() == amount }

        assertEquals(amount, moves() + cleans())
    }

    @Test
    fun theTutorialShowsOnTheFirstVisitOnly() {
        // On the first visit the tutorial shows, so openGame returns null.
        assertEquals(null, openGame(tutorialSeen = false))
        assertTrue(currentFragment(main) is TelraRiaTutorialFragment)
        // The tutorial's OK button leads on to the game.
        tap(currentFragment(main)!!, "OK")
        runUntil { currentFragment(main) is TelraRiaFragment }
        main.onBackPressed()
        runUntil { currentFragment(main) is LevelsFragment }

        // The second visit reaches the game without the flag being set by the test, so seeing the
        // tutorial once must have stored it. The wait then gives any redirect time to happen, and
        // the assertion requires that none did.
        assertTrue(openGame(tutorialSeen = false) != null)
        runUntil { currentFragment(main) !is TelraRiaFragment }
        assertTrue(currentFragment(main) is TelraRiaFragment)
    }
}
