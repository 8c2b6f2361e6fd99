/*
 * Runs the tile-merging game screen. It sizes the board, then either starts a new game or loads
 * the saved one, and wires the undo and clear-tile boosters to the view model and to rewarded ads.
 * The game controller (mergeView.game) sends callbacks through stateListener, boardListener and
 * viewListener, which update the score, the booster progress and alpha, and the navigation to
 * dialogs. Dialogs answer through Boolean flags on the back stack's SavedStateHandle and through
 * one fragment result. initViews runs only after boostersLoaded is true, because it reads the
 * booster config. The game state is saved on every pause and after every restart.
 */
package com.aldatra.math.riddles.ui.telraria

import com.aldatra.ads.AdsConfig
import app.analytics.events.EventAnalyticsEvent as AnalyticsEvent
import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldatra.math.riddles.analytics.monitoring.AnalyticsHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.banner.ironsource.IronSourceBannerManager
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import app.viewmodel.BaseViewModel
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBinding
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import com.aldatra.math.riddles.ui.telraria.game.MainView
import com.aldatra.math.riddles.ui.telraria.game.MainViewTouchListener
import com.aldatra.math.riddles.ui.telraria.game.MergeGameController
import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType
import grid.Tile
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.telraria.navigation.ActionTelraRiaToGameOver
import mergedragonsnav.CancelTileClickListener
import app.telraria.navigation.TelraRiaFragmentArgs
import rewards.PendingBooster
import utils.dpToPx

/**
 * Implements AdsConfig so the fragment can pass itself as `this` to the banner manager in
 * onViewCreated.
 */
class TelraRiaFragment : BaseFragment(R.layout.fragment_merge_dragons_gameplay), AdsConfig {

    override fun getScreenName() = "TelraRiaGamePlay"

    override fun getContentType() = 1


    override val viewBinding: FragmentTelraRiaGameplayBinding by viewBinding(FragmentTelraRiaGameplayBinding::bind)
    /**
     * Uses a factory because the constructor needs the Application and the repository singleton.
     * The initializer runs only when no view model exists yet for this fragment, and that is when
     * requireContext is called.
     */
    override val viewModel: TelraRiaGamePlayViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = requireContext().applicationContext as Application
                TelraRiaGamePlayViewModel(
                    app,
                    DataSourceRepository.getInstance(app)
                )
            }
        }
    }
    /**
     * startNewGame decides, together with savedInstanceState and newGameStarted, whether initViews
     * restarts the game or loads the saved one.
     */
    private val navArgs: TelraRiaFragmentArgs by navArgs()
    /** Set once the arguments' new game has started: a view rebuilt on return keeps its board. */
    private var newGameStarted = false

    /**
     * Largest tile value that has already opened the achievement dialog, or the largest tile on a
     * loaded board. It is set to 0 on a new game so dialogs can fire again. For example, if it
     * holds 256, a merge that leaves 256 as the maximum opens nothing, but 512 opens the dialog.
     */
    private var highestMergedValue = 0
    /**
     * Takes each row's largest non-null tile value, then the largest of those rows. An empty board
     * gives 0. For example, rows [2, null, 4] and [null, null, null] give 4 and nothing, so the
     * result is 4.
     */
    private fun getMaxTileValue(): Int {
        return viewBinding.mergeView.game.board.grid
            .mapNotNull { line ->
                line.filterNotNull().maxByOrNull { it.value }?.value
            }.maxOrNull() ?: 0
    }

    override fun onGameStarted() {}

    /**
     * Created anew for each view in onViewCreated. The view model is its rewardedListener until
     * onDestroyView detaches it.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    /**
     * One TextView is reused for every tooltip and moved in and out of rootLayout. It is assigned
     * in onViewCreated before initViews registers the observers that can call showTooltip.
     */
    private lateinit var tooltip: TextView

    /**
     * Job of the tooltip that is showing now. Showing another tooltip cancels it, and so does
     * destroying the view.
     */
    private var tooltipJob: Job? = null

    override fun onBackgroundClick() {}

    override fun canGoBack(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so ad callbacks stop reaching the view model through this manager
        // once the view is gone.
        rewardedVideoManager?.rewardedListener = null
        tooltipJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The state saved here is what the restore branch of initViews reads back through
        // loadGameState.
        saveGameState()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the view lifecycle rather than the fragment lifecycle, so each recreated view
        // gets its own banner manager.
        viewLifecycleOwner.lifecycle.addObserver(
            IronSourceBannerManager(
                viewBinding.adContainer,
                this,
                requireActivity() as AppCompatActivity,
                "YOUR_IRONSOURCE_APP_KEY"
            )
        )
        rewardedVideoManager = IronSourceRewardedVideoManager(
            requireActivity(),
            "TelraRiaMoveBack",
            AnalyticsHolder.analyticsListener
        ).apply {
            this.rewardedListener = this@TelraRiaFragment.viewModel
        }

        // The tooltip uses wrap_content, capped at 200dp wide. Its bottom padding (34dp) is larger
        // than its top padding (22dp). The elevation keeps it drawn above its siblings in
        // rootLayout.
        tooltip = TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background =
                ContextCompat.getDrawable(context, R.drawable.ic_tooltip_background)
            maxWidth = context.dpToPx(200f).toInt()
            setPadding(
                context.dpToPx(20f).toInt(),
                context.dpToPx(22f).toInt(),
                context.dpToPx(20f).toInt(),
                context.dpToPx(34f).toInt()
            )
            setTextAppearance(R.style.TextAppearance_Regular_Small_Dark)
            elevation = context.dpToPx(10f)
            // Gives the view an id, since it is built in code and has none from a layout.
            id = View.generateViewId()
        }

        // The claim dialog sends back a count and a booster type. Both are stored as a pending
        // booster, and a rewarded ad is shown with a custom id for logging.
        setFragmentResultListener("claim_dialog_request_key") { requestKey, bundle ->
            if (requestKey == "claim_dialog_request_key") {
                val count: Int = bundle.getInt("count")
                // The sender must put a BoosterViewType under "type". Anything else makes this
                // cast throw.
                val type: BoosterViewType =
                    bundle.getSerializable("type") as BoosterViewType

                showRewardedBoosterAd(
                    count = count,
                    type = type,
                    customId = "DragonClaimReward"
                )
            }
        }

        // Each flag below is set to true by another destination. observeAndConsume writes false
        // before it acts, so LiveData handing its last value to a new observer after the view is
        // recreated does not repeat the action.
        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        if (savedStateHandle != null) {
            savedStateHandle.observeAndConsume(
                "merge_dragons.NEW_GAME"
            ) {
                // Same three steps as the start-new-game branch at the end of initViews: restart,
                // save the fresh board at once, and reset the dialog threshold.
                viewBinding.mergeView.game.restart()
                saveGameState()
                highestMergedValue = 0
            }
            savedStateHandle.observeAndConsume(
                "merge_dragons.NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER"
            ) {
                // Unlike the two undo and clear flags below, this path leaves
                // viewModel.pendingBooster unchanged and logs the show with an empty id.
                rewardedVideoManager?.showRewarded()
                rewardedVideoManager?.logShowEvent("")
            }

            savedStateHandle.observeAndConsume(
                "merge_dragons.NEW_WATCH_ADS_TO_UNDO"
            ) {
                // Uses the current Back booster count as the pending amount before the ad is
                // requested.
                showRewardedBoosterAd(
                    count = viewModel.availableBoosterCount(BoosterViewType.Back),
                    type = BoosterViewType.Back,
                    customId = null
                )
            }

            savedStateHandle.observeAndConsume(
                "merge_dragons.NEW_WATCH_ADS_TO_CLEAR_TILE"
            ) {
                showRewardedBoosterAd(
                    count = viewModel.availableBoosterCount(BoosterViewType.Clean),
                    type = BoosterViewType.Clean,
                    customId = null
                )
            }
            savedStateHandle.observeAndConsume(
                "merge_dragons.GO_TO_SHOP"
            ) {
                viewModel.navigate(ActionOnlyNavDirections(R.id.action_global_to_shopFragment))
            }

            savedStateHandle.observeAndConsume(
                "merge_dragons.CONTINUE"
            ) {
                val game = viewBinding.mergeView.game
                // The stage is written directly. invalidate only schedules a draw on the UI
                // thread, so needsRedraw, set right after, is already in place when that draw
                // runs.
                game.stage = 2
                game.view.invalidate()
                game.view.needsRedraw = true
            }

            savedStateHandle.observeAndConsume(
                "merge_dragons.GAME_OVER"
            ) {
                // A stage of -1 counts as game over here.
                val gameOver = viewBinding.mergeView.game.stage == -1
                val value = getMaxTileValue()
                val score = viewBinding.mergeView.game.score
                if (gameOver) {
                    // The third argument is true once the largest tile is at least 2048. For
                    // example, a maximum of 1024 passes false.
                    viewModel.navigate(
                        ActionTelraRiaToGameOver(score, value, value >= 2048)
                    )
                    viewModel.analytics.trackScreen("TelraRiaGameOver")
                } else {
                    viewModel.navigate(
                        ActionTelraRiaToGameOver(score, value, value >= 2048)
                    )
                    viewModel.analytics.trackScreen("TelraRiaGameOver")

                    // Only this branch refreshes the booster alpha.
                    updateBoosterCleanEnabledStatus()
                    updateBoosterBackEnabledStatus()
                }
            }
        }

        viewBinding.apply {
            // Blocks the main thread until setGameSize returns, so the board is sized for
            // GameModeType.FOUR before initViews reads or fills it.
            runBlocking {
                mergeView.setGameSize(GameModeType.FOUR)
            }

            // If the boosters are not loaded yet, initViews runs from the observer when
            // boostersLoaded emits.
            if (viewModel.boostersLoaded.value == true) {
                initViews(savedInstanceState)
            } else {
                viewModel.boostersLoaded.observe(viewLifecycleOwner) {
                    initViews(savedInstanceState)
                }
            }
        }
    }

    /**
     * Written as an extension on the binding so the views can be named directly. It registers
     * listeners and observers, sets the booster maximums, and then restarts or restores the game.
     * It should run once per view, since every call adds a new set of observers.
     */
    private fun FragmentTelraRiaGameplayBinding.initViews(savedInstanceState: Bundle?) {
        gameCard.setOnTouchListener(MainViewTouchListener(mergeView))
        // Every score change from the controller goes to the screen and to the high-score check in
        // updateScore.
        mergeView.game.stateListener = MergeGameController.StateListener { score -> updateScore(score) }

        viewModel.highScore.observe(viewLifecycleOwner) { score ->
            bestScoreText.text = score.toString()
        }
        // Undo: copies the newest snapshot in board.History back into the grid and pops the
        // matching score from history. It also restores lastStage. Animations are cancelled first
        // so none is still moving tiles that are being replaced.
        viewModel.boosterFinished.observe(viewLifecycleOwner) {
            BaseViewModel.logEvent(AnalyticsEvent.BoosterUsed(BoosterViewType.Back))
            with(mergeView.game) {
                if (canUndo) {
                    animator.cancelAll()
                    val undoFields = board.History
                    // Relies on canUndo being true only while board.History holds at least one
                    // snapshot.
                    val lastField = undoFields[undoFields.size - 1]
                    for (i in lastField.indices) {
                        // The column count comes from the first row, so every snapshot row is
                        // taken to have the same length.
                        for (j in lastField[0].indices) {
                            val tile = lastField[i][j]
                            if (tile == null) {
                                board.grid[i][j] = null
                            } else {
                                // New Tile objects get the cell's own row and column, so a tile's
                                // position always matches the cell that holds it.
                                board.grid[i][j] = Tile(i, j, tile.value)
                            }
                        }
                    }
                    // Removing the snapshot after applying it means three saved snapshots leave
                    // two, and the next undo uses the one below.
                    undoFields.removeAt(undoFields.size - 1)
                    // Restore the score saved before the undone move
                    score = if (history != null && history.size > 0) {
                        // history.size is above 0 here, so this is simply the last index. For
                        // example, [120, 148] gives a score of 148 and leaves [120].
                        val lastIndex = maxOf(0, history.size - 1)
                        val lastScore = history[lastIndex]
                        history.removeAt(lastIndex)
                        lastScore
                    } else {
                        0L
                    }
                    stage = lastStage
                    view.needsRedraw = true
                    view.invalidate()
                    notifyScoreChanged(score)
                    val board = board
                    // Undo stays enabled while min(historyLimit, board.History.size) > 0. For example,
                    // with 0 snapshots left, it is disabled.
                    setCanUndo(
                        (if (board != null) minOf(historyLimit, board.History.size) else historyLimit) > 0
                    )
                }
            }
            // Refreshes the alpha because canUndo may have just turned false.
            updateBoosterBackEnabledStatus()
        }
        // Clear tile: removes the tile whose row and column match the game's lastTile, once the
        // pick is confirmed. Nothing happens if no tile was selected.
        viewModel.pickTileConfirmed.observe(viewLifecycleOwner) {
            val selectedCell = mergeView.game.lastTile
            if (selectedCell != null) {
                BaseViewModel.logEvent(AnalyticsEvent.BoosterUsed(BoosterViewType.Clean))
                val board = mergeView.game.board
                if (board != null) {
                    var i = 0
                    // Matches on the Tile's own row and column, not on i and j, so the match
                    // depends on the tile's stored position.
                    while (i < board.grid.size) {
                        val field = board.grid
                        for (j in field[0].indices) {
                            val row = field[i]
                            val cell = row[j]
                            if (cell != null && cell.row == selectedCell.row && cell.column == selectedCell.column) {
                                row[j] = null
                            }
                        }
                        i++
                    }
                    // Clears both undo stacks together, since their snapshots show the board from
                    // before the tile was removed and the stacks must stay paired. With both
                    // empty, the check below gives min(historyLimit, 0) = 0, so undo turns off.
                    mergeView.game.board.History.clear()
                    mergeView.game.history.clear()
                }
                with(mergeView.game) {
                    val board = board
                    setCanUndo(
                        (if (board != null) minOf(historyLimit, board.History.size) else historyLimit) > 0
                    )
                }
                updateBoosterCleanEnabledStatus()
                // Leaves pick mode and shows the move-mode buttons again.
                showMoveMode()
            }
        }
        viewModel.undoTooltip.observe(viewLifecycleOwner) { text ->
            showTooltip(text, btnBoosterBack)
        }
        viewModel.clearTooltip.observe(viewLifecycleOwner) { text ->
            showTooltip(text, btnBoosterClean)
        }

        // Number of merges needed to fill each booster's progress bar, read from the booster
        // config. The fallbacks are 10 merges for Back and 15 for Clean when the config has no
        // entry for that type.
        val maxCountBack = (viewModel.requireBoostersConfigManager()
            .getConfig(BoosterViewType.Back)?.movesCountToUnlock
            ?: 10)

        btnBoosterBack.apply {
            maxProgress = maxCountBack
        }
        val maxCountClean = (viewModel.requireBoostersConfigManager()
            .getConfig(BoosterViewType.Clean)?.movesCountToUnlock
            ?: 15)

        btnBoosterClean.apply {
            maxProgress = maxCountClean
        }

        with(mergeView.game) {
            // Whenever the controller reports a view change, the undo alpha is computed again.
            viewListener = MergeGameController.ViewListener { updateBoosterBackEnabledStatus() }
        }

        // distinctUntilChanged lets only real changes through. When the booster becomes available,
        // the coroutine checks the stored flag. If it is already true, it stops, so the unlock and
        // the tooltip happen once per install rather than once per view. Otherwise it stores the
        // flag, unlocks the booster and shows the tooltip. The bar is filled either way.
        btnBoosterClean.availability.distinctUntilChanged().observe(viewLifecycleOwner) { isAvailableBooster ->
            if (isAvailableBooster) {
                lifecycleScope.launch {
                    if (viewModel.dataSourceRepository.telraRiaBoosterCleanAvailableFlow.first()) {
                        return@launch
                    }
                    viewModel.markBoosterCleanAvailable()
                    viewModel.unlockBooster(BoosterViewType.Clean)
                    showTooltip(
                        requireContext().getString(R.string.md_tooltip_use_booster_clean),
                        btnBoosterClean
                    )
                }
                btnBoosterClean.progress = btnBoosterClean.maxProgress
            }
            // Clean is drawn as enabled only while it is available and the board reports enough
            // tiles.
            setBoosterCleanEnabled(isAvailableBooster && mergeView.game.hasEnoughTiles())
        }
        viewModel.pickModeChanged.observe(viewLifecycleOwner) { isPickState ->
            if (isPickState) {
                // Any visible tooltip is removed before the picking UI replaces the normal
                // buttons.
                rootLayout.run { if (indexOfChild(this@TelraRiaFragment.tooltip) != -1) removeView(this@TelraRiaFragment.tooltip) }
                val mainView = mergeView.game.view
                mainView.setTouchState(MainView.TouchState.PICK)
                mainView.invalidate()
                btnBoosterBack.visibility = View.GONE
                btnConfirmTile.visibility = View.VISIBLE
                btnCancelTile.visibility = View.VISIBLE
                hintButton.visibility = View.GONE
                newGameButton.visibility = View.GONE
            } else {
                showMoveMode()
            }
        }
        // Same once-only unlock as Clean. The alpha set inside the coroutine follows canUndo at
        // that moment.
        btnBoosterBack.availability.distinctUntilChanged().observe(viewLifecycleOwner) { isAvailableBooster ->
            if (isAvailableBooster) {
                lifecycleScope.launch {
                    if (viewModel.dataSourceRepository.telraRiaBoosterMovesAvailableFlow.first()) {
                        return@launch
                    }
                    viewModel.markBoosterMovesBackAvailable()
                    viewModel.unlockBooster(BoosterViewType.Back)
                    viewBinding.btnBoosterBack.setAlpha(if (viewBinding.mergeView.game.canUndo) 1f else 0.6f)
                    showTooltip(
                        requireContext().getString(R.string.md_tooltip_use_booster_move_back),
                        btnBoosterBack
                    )
                }
                btnBoosterBack.progress = btnBoosterBack.maxProgress
            }
        }

        // Loads the stored availability into both buttons. A stored true goes through the
        // observers above, whose coroutine finds the flag already set and returns, so no tooltip
        // shows. The bar is still filled to its maximum.
        lifecycleScope.launch {
            val enabled = DataSourceRepository.getInstance(requireContext()).telraRiaBoosterMovesAvailableFlow.first()
            btnBoosterBack.availability.value = enabled
        }

        lifecycleScope.launch {
            val enabled = DataSourceRepository.getInstance(requireContext()).telraRiaBoosterCleanAvailableFlow.first()
            btnBoosterClean.availability.value = enabled
        }

        // A count of 0 shows "+" instead of a number on the small circle.
        viewModel.boosterMovesCount.observe(viewLifecycleOwner) { count ->
            if (count == 0) {
                btnBoosterBack.smallCircleText = "+"
            } else {
                btnBoosterBack.smallCircleText = count.toString()
            }
        }
        viewModel.boosterCleanCount.observe(viewLifecycleOwner) { count ->
            if (count == 0) {
                btnBoosterClean.smallCircleText = "+"
            } else {
                btnBoosterClean.smallCircleText = count.toString()
            }
        }

        // The controller reports merges and stage changes here. A game over opens the
        // game-over-or-undo dialog. Otherwise a continuing game opens the win dialog. If both are
        // true, game over wins.
        mergeView.game.boardListener = object : MergeGameController.BoardListener {
            override fun onTileMerged() = this@TelraRiaFragment.onTileMerged()

            override fun onStateChanged(
                wasGameOver: Boolean,
                wasGameContinuing: Boolean
            ) {
                if (wasGameOver) {
                    viewModel.navigate(
                        ActionOnlyNavDirections(R.id.action_merge_dragons_to_game_over_or_undo)
                    )
                } else if (wasGameContinuing) {
                    viewModel.navigate(ActionOnlyNavDirections(R.id.action_merge_dragons_to_win_continue_or_game_over))
                }
            }

        }

        // Each click listener gets the binding and the fragment, so it can act on views and on
        // fragment methods.
        btnBoosterBack.setOnClickListener(UndoClickListener(this@initViews, this@TelraRiaFragment))
        btnBoosterClean.setOnClickListener(ClearTileClickListener(this@initViews, this@TelraRiaFragment))
        btnCancelTile.setOnClickListener(CancelTileClickListener(this@initViews, this@TelraRiaFragment))
        btnConfirmTile.setOnClickListener(ConfirmPickTileClickListener(this@initViews, this@TelraRiaFragment))

        // Restarts only on a fresh creation (no saved instance state) when the arguments ask for a
        // new game. Otherwise it loads the stored state.
        if (savedInstanceState == null && navArgs.startNewGame && !newGameStarted) {
            newGameStarted = true
            viewBinding.mergeView.game.restart()
            saveGameState()
            highestMergedValue = 0
        } else {
            lifecycleScope.launch {
                viewModel.dataSourceRepository.loadGameState()?.let { gameState ->
                    if (gameState.gameModeType.size == mergeView.game.gameState.gameModeType.size) {
                        with(mergeView.game) {
                            animator.cancelAll()
                            mode = gameState.gameModeType
                            rowCount = gameState.gameModeType.size
                            columnCount = gameState.gameModeType.size
                            score = gameState.field.score
                            val field = gameState.field.field
                            for (i in field.indices) {
                                for (j in field[i].indices) {
                                    val value = field[i][j]
                                    // A stored 0 marks an empty cell. Any other value becomes a
                                    // Tile at that cell.
                                    if (value != 0L) {
                                        board.grid[i][j] = Tile(i, j, value.toInt())
                                    } else {
                                        board.grid[i][j] = null
                                    }
                                }
                            }
                            this.highScore = gameState.highScore
                            historyScore = gameState.undoScore
                            canUndo = gameState.canUndo
                            stage = gameState.gameState
                            lastStage = gameState.undoGameState
                            // The undo stacks are rebuilt only when the saved state allowed undo.
                            // In each snapshot, values above 0 become tiles and all others become
                            // empty cells.
                            if (canUndo) {
                                board.History.clear()
                                history.clear()
                                // history and board.History are filled in the same order, so entry k of
                                // each belongs to the same earlier move. The undo handler pops
                                // both from the end.
                                gameState.undoStates.forEach { fieldState ->
                                    history.add(fieldState.score)
                                    val undoValues = fieldState.field
                                    val size = undoValues.size
                                    val undoField = Array(size) { arrayOfNulls<Tile>(size) }
                                    for (i in 0 until size) {
                                        for (j in 0 until size) {
                                            val value = undoValues[i][j]
                                            if (value > 0) {
                                                undoField[i][j] = Tile(i, j, value.toInt())
                                            } else {
                                                undoField[i][j] = null
                                            }
                                        }
                                    }
                                    board.History.add(undoField)
                                }
                            }
                            notifyScoreChanged(score)
                            val board = board
                            // canUndo is worked out again from the rebuilt history, so an empty
                            // history turns undo off even if the saved flag was true.
                            setCanUndo(
                                (if (board != null) minOf(historyLimit, board.History.size) else historyLimit) > 0
                            )
                        }
                        // Starting from the largest tile already on the loaded board keeps
                        // existing tiles from reopening the achievement dialog.
                        highestMergedValue = getMaxTileValue()
                    }
                }
            }
        }
    }

    /**
     * Undoes pick mode: sets the touch state back to MOVE and shows the buttons that pick mode
     * hid.
     */
    private fun showMoveMode() {
        val mainView = viewBinding.mergeView.game.view
        mainView.setTouchState(MainView.TouchState.MOVE)
        mainView.invalidate()
        viewBinding.btnBoosterBack.visibility = View.VISIBLE
        viewBinding.btnConfirmTile.visibility = View.GONE
        viewBinding.btnCancelTile.visibility = View.GONE
        viewBinding.hintButton.visibility = View.VISIBLE
        viewBinding.newGameButton.visibility = View.VISIBLE
    }

    /**
     * Shows the tooltip above the anchor for 3 seconds. Each call gets its own Job so it can
     * cancel only the previous tooltip. If the job is cancelled during the delay, the removal at
     * the end is skipped, and the next showTooltip or pick mode removes the view.
     */
    private fun showTooltip(text: String, view: BoosterView) {
        tooltipJob?.cancel()

        val job = Job()
        lifecycleScope.launch(job) {
            with(viewBinding.rootLayout) {
                if (indexOfChild(this@TelraRiaFragment.tooltip) != -1) {
                    removeView(this@TelraRiaFragment.tooltip)
                }
            }
            with(viewBinding.rootLayout) {
                this@TelraRiaFragment.tooltip.apply {
                    this.text = text

                    // Measuring with UNSPECIFIED gives the natural size, capped by maxWidth, which
                    // the position below needs before layout.
                    measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    val parentLocation = IntArray(2)
                    this@with.getLocationOnScreen(parentLocation)
                    // Centres the tooltip over the anchor. For example, an anchor at x 300 and 100
                    // wide, with a tooltip 200 wide, gives 300 - 100 + 50 = 250.
                    this.x = viewLocation[0] - measuredWidth / 2f + view.width / 2f
                    // Places the tooltip just above the anchor, relative to rootLayout. For
                    // example, an anchor top at screen y 1500, a tooltip 120 tall and the parent
                    // at screen y 100 give 1280.
                    this.y =
                        viewLocation[1].toFloat() - measuredHeight - parentLocation[1]

                    this@with.addView(this@apply)
                }
            }
            delay(3_000)
            with(viewBinding.rootLayout) {
                if (indexOfChild(this@TelraRiaFragment.tooltip) != -1) {
                    removeView(this@TelraRiaFragment.tooltip)
                }
            }
        }
        tooltipJob = job
    }

    /**
     * After each merge, opens the achievement dialog with a random booster type when the largest
     * tile is at least 128 and above the recorded value. For example, with 128 recorded, a new 256
     * opens it and records 256, while a largest tile of 64 never does. It then advances both
     * progress bars.
     */
    private fun onTileMerged() {
        with(viewBinding) {
            with(getMaxTileValue()) {
                if (this >= 128 && this > highestMergedValue) {
                    viewModel.openDragonAchievedDialog(
                        this,
                        listOf(BoosterViewType.Back, BoosterViewType.Clean).random()
                    )
                    highestMergedValue = this
                }
            }
            // Every merge adds 1 to both booster progress bars. Their maximums come from
            // movesCountToUnlock.
            btnBoosterBack.run {
                this.progress = this.progress + 1
            }
            btnBoosterClean.run {
                this.progress = this.progress + 1
            }
            // Recomputed on every merge because a merge lowers the tile count, which
            // hasEnoughTiles may depend on.
            setBoosterCleanEnabled(btnBoosterClean.availability.value == true &&
                    mergeView.game.hasEnoughTiles())
        }
    }

    private fun updateScore(score: Long) {
        viewBinding.scoreText.text = score.toString()
        // The view model decides whether the score beats the high score, which then comes back
        // through the highScore observer.
        viewModel.updateHighScore(score)
    }

    /**
     * Full alpha needs three things: undo is possible, a move is possible, and the Back booster is
     * stored as available. The stored flag is read in a coroutine, so the alpha changes right
     * after this call, not during it.
     */
    private fun updateBoosterBackEnabledStatus() {
        lifecycleScope.launch {
            val backEnabled = viewBinding.mergeView.game.canUndo &&
                    viewBinding.mergeView.game.canMove() &&
                    viewModel.dataSourceRepository.telraRiaBoosterMovesAvailableFlow.first()
            viewBinding.btnBoosterBack.setAlpha(if (backEnabled) 1f else 0.6f)
        }
    }

    /**
     * Same pattern as Back, using hasEnoughTiles in place of canUndo and the Clean flag.
     */
    private fun updateBoosterCleanEnabledStatus() {
        lifecycleScope.launch {
            val cleanEnabled = viewBinding.mergeView.game.hasEnoughTiles() &&
                    viewBinding.mergeView.game.canMove() &&
                    viewModel.dataSourceRepository.telraRiaBoosterCleanAvailableFlow.first()
            setBoosterCleanEnabled(cleanEnabled)
        }
    }

    private fun setBoosterCleanEnabled(enabled: Boolean) {
        viewBinding.btnBoosterClean.setAlpha(if (enabled) 1f else 0.6f)
    }

    private fun saveGameState() {
        // Saves the controller's current gameState as it is when this is called.
        viewModel.saveGameState(viewBinding.mergeView.game.gameState)
    }

    private fun showRewardedBoosterAd(count: Int, type: BoosterViewType, customId: String?) {
        // The pending booster is set on the view model, which is also the ad manager's
        // rewardedListener, before the ad is requested. A null customId is logged as an empty
        // string.
        viewModel.pendingBooster = PendingBooster(count, type)
        rewardedVideoManager?.showRewarded()
        rewardedVideoManager?.logShowEvent(customId.orEmpty())
    }

    /**
     * Watches one Boolean key on the view lifecycle. Writing false before action() means the reset
     * value reaches this same observer again and is ignored, and a recreated view never sees true
     * again.
     */
    private fun SavedStateHandle.observeAndConsume(key: String, action: () -> Unit) {
        getLiveData<Boolean>(key).observe(viewLifecycleOwner) {
            if (it == true) {
                set(key, false)
                action()
            }
        }
    }

}
