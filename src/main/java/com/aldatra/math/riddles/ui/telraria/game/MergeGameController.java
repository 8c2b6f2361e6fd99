/*
 * Runs a sliding-tile merge game on a board that is built by restart, which must be called before
 * move or the tick loop because it creates the board and the animator. A move cancels animations,
 * snapshots the grid, slides and merges tiles in traversal order, and then, only if something
 * moved, stores an undo copy, spawns tiles, reports the score and checks for game over. The stage
 * counter gates play: -1 ends the game, and an odd stage set by reaching the target blocks moves.
 * In TIME_MODE, moves never spawn tiles; tickRunnable spawns them every 200 ms until the board
 * fills. Listeners are optional and each call checks for null.
 */
package com.aldatra.math.riddles.ui.telraria.game;

import android.os.Handler;

import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType;

import grid.Board;
import grid.Position;
import grid.Tile;
import grid.TileAnimator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Game manager containing all the game logic. The callbacks from the views
 * are handled here, as well as setting and controlling the model.
 */
public final class MergeGameController {

    /**
     * Optional callbacks; every notify site skips a listener that is null.
     */
    public StateListener stateListener;
    public ViewListener viewListener;
    public BoardListener boardListener;
    public RenderListener renderListener;

    // -1: game over
    // odd: target reached, moves are blocked

    public static int modeTarget = 2048;
    /**
     * Static, so the most recently constructed controller sets it for all instances; with a target
     * power of 11 it becomes 2^10 = 1024. Merges compare against it instead of modeTarget only
     * while stage is 2 or 3.
     */
    public static int initialTarget;
    public int stage = 0;
    /**
     * Stage as it was before the latest board-changing move, copied from stageSnapshot so it can
     * be stored in GameState.
     */
    public int lastStage = 0;
    /**
     * Holds the stage captured by saveSnapshot before each move, whether or not the move changes
     * the board.
     */
    public int stageSnapshot = 0;

    public int rowCount = 4;
    public int columnCount = 4;

    /**
     * Replaced with a fresh animator sized to the board on every restart.
     */
    public TileAnimator animator;
    /**
     * Null until the first restart, so isReady and hasEnoughTiles report no game until then.
     */
    public Board board = null;
    public final MainView view;
    public boolean canUndo;
    public long score = 0;
    public long highScore = 0;
    /**
     * Score before the most recent board-changing move, taken from scoreSnapshot.
     */
    public long historyScore = 0;
    /**
     * Score entries kept index-aligned with board.History, which lets getGameState pair each
     * stored grid with its score.
     */
    public final ArrayList<Long> history = new ArrayList<>();
    public long scoreSnapshot = 0;
    public GameModeType mode = null;
    public Tile lastTile = null;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * controller.
     */
    public final Handler handler = new Handler();
    /**
     * Passed to Board as a constructor argument and used as the cap on the score history.
     */
    public final int historyLimit = 5;

    /**
     * With a null mode the 4x4 size and the current static targets are left unchanged.
     */
    public MergeGameController(MainView view, GameModeType newMode) {
        this.view = view;
        if (newMode != null) {
            this.mode = newMode;
            rowCount = mode.getSize();
            columnCount = mode.getSize();
            initialTarget = (int) Math.pow(2, (mode.getTargetPower() - 1));

            // Sets the merge target per mode, for example FIVE gives 2^13 = 8192 and EVENT gives
            // 16; any mode not listed falls back to 2048.
            switch (mode) {
                case THREE:
                    modeTarget = 512;
                    break;
                case FOUR:
                case TIME_MODE:
                    modeTarget = (int) Math.pow(2, 11);
                    break;
                case FIVE:
                    modeTarget = (int) Math.pow(2, 13);
                    break;
                case SIX:
                case SEVEN_HARD:
                case EIGHT_HARD:
                    modeTarget = (int) Math.pow(2, 15);
                    break;
                case SEVEN:
                    modeTarget = (int) Math.pow(2, 16);
                    break;
                case EIGHT:
                    modeTarget = (int) Math.pow(2, 20);
                    break;
                case EVENT:
                    modeTarget = 16;
                    break;
                default:
                    modeTarget = 2048;
                    break;
            }
        }
    }

    //Helper method
    public static FieldState snapshotState(Tile[][] grid, long score) {
        // Empty cells are stored as 0 and values are widened to long; the column count comes from
        // the first row, so the grid is treated as rectangular.
        ArrayList<ArrayList<Long>> tileValues = new ArrayList<>();
        for (int i = 0; i < grid.length; i++) {
            ArrayList<Long> row = new ArrayList<>();
            for (int j = 0; j < grid[0].length; j++) {
                if (grid[i][j] != null) {
                    row.add((long) grid[i][j].value);
                } else {
                    row.add((long) 0);
                }
            }
            tileValues.add(row);
        }
        return new FieldState(score, tileValues);
    }

    /**
     * Accepts indices 0 to 3 only, and any other value throws ArrayIndexOutOfBoundsException.
     * Given how move adds these vectors to a (row, column) position, 0 steps one column back, 1
     * one row forward, 2 one column forward and 3 one row back.
     */
    public static Position directionVector(int direction) {
        // Vectors representing tile movement
        Position[] map = {
                new Position(0, -1),
                new Position(1, 0),
                new Position(0, 1),
                new Position(-1, 0)
        };
        return map[direction];
    }

    /**
     * Places one tile, two in SEVEN_HARD and three in EIGHT_HARD; each call does nothing once the
     * board has no empty cell.
     */
    public final void spawnTiles() {
        spawnTile();

        if (mode == GameModeType.EIGHT_HARD ||
                mode == GameModeType.SEVEN_HARD) {
            spawnTile();
        }

        if (mode == GameModeType.EIGHT_HARD) {
            spawnTile();
        }
    }

    public final void spawnTile() {
        if (board.hasEmptyCell()) {
            double valueChance = Math.random();
            // About 90% of spawns are 2 and the rest are 4.
            int value = valueChance < 0.9 ? 2 : 4;
            ArrayList<Position> emptyPositions = board.emptyPositions();
            // Picks uniformly among the empty cells by scaling a random number in [0, 1) to an
            // index.
            Position emptyPosition = emptyPositions.size() >= 1 ? emptyPositions.get((int) Math.floor(Math.random() * emptyPositions.size())) : null;
            Tile tile = new Tile(emptyPosition, value);
            board.grid[tile.row][tile.column] = tile;
            animator.animate(tile.row, tile.column, -1, 100000000L, 100000000L, null); // Animate the spawning
        }
    }

    public final void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
        if (viewListener != null) {
            viewListener.onUndoAvailabilityChanged();
        }
    }

    /**
     * In TIME_MODE a full board alone ends the game, even when equal neighbours could still merge.
     * Other modes also require hasAvailableMoves to be false, so a full board with two adjacent 8s
     * plays on.
     */
    public final void checkGameState() {
        boolean isBoardFull = mode != null && mode == GameModeType.TIME_MODE
                ? !board.hasEmptyCell()
                : !board.hasEmptyCell() && !hasAvailableMoves();

        // While the target-reached stage is active the game never ends here, and listeners are
        // told that play continues instead.
        if (isBoardFull && !isBonusActive()) {
            stage = -1;
            endGame();
            if (boardListener != null) {
                boardListener.onStateChanged(true, false);
            }
        } else if (isBonusActive()) {
            if (boardListener != null) {
                boardListener.onStateChanged(false, true);
            }
        }
    }

    /**
     * Called both on game over and when a merge reaches the target. Removing tickRunnable halts
     * the TIME_MODE spawn loop in either case.
     */
    public final void endGame() {
        animator.animate(-1, -1, 0, 500000000L, 200000000L, null); // Animate
        if (score >= highScore) {
            highScore = score;
        }
        // cleanup any existing ticks
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * True for stages 1, 3, 5 and so on; the stage > 0 test keeps -1 from counting as odd.
     */
    public final boolean isBonusActive() {
        return stage > 0 && stage % 2 != 0;
    }

    /**
     * Reads history by the same index as board.History, so the two lists must stay aligned, as
     * saveHistory arranges.
     */
    public final GameState getGameState() {
        ArrayList<FieldState> fieldHistory = new ArrayList<>();
        for (int i = 0; i < board.History.size(); i++) {
            Tile[][] boardState = (Tile[][]) board.History.get(i);
            long scoreState = history.get(i);
            fieldHistory.add(snapshotState(boardState, scoreState));
        }
        return new GameState(
                mode,
                snapshotState(board.grid, score),
                highScore,
                historyScore,
                canUndo,
                stage,
                lastStage,
                fieldHistory
        );
    }

    /** Whether the board is built, so the booster buttons have a game to act on. */
    public final boolean isReady() {
        return board != null;
    }

    /**
     * Blocks moves after game over and while an odd stage marks the target as reached.
     */
    public final boolean canMove() {
        return !isBonusActive() && stage != -1;
    }

    /**
     * Returns true once more than two tiles are found and false when the board is not built yet.
     */
    public final boolean hasEnoughTiles() {
        boolean result = false;
        if (board != null) {
            int tileCount = 0;
            for (Tile[] gameSquares : board.grid) {
                for (int column = 0; column < board.grid[0].length; column++) {
                    if (gameSquares[column] != null) {
                        tileCount++;
                        if (tileCount > 2) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Looks only for equal orthogonal neighbours and ignores empty cells, which checkGameState
     * tests separately with hasEmptyCell.
     */
    private boolean hasAvailableMoves() {
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                Tile tile = row >= 0 && row < board.grid.length && column >= 0 && column < board.grid[0].length
                        ? board.grid[row][column] : null;
                if (tile != null) {
                    for (int direction = 0; direction < 4; direction++) {
                        Position vector = directionVector(direction);
                        int adjacentRow = row + vector.row;
                        int adjacentColumn = column + vector.column;
                        Tile adjacent = adjacentRow >= 0 && adjacentRow < board.grid.length
                                && adjacentColumn >= 0 && adjacentColumn < board.grid[0].length
                                ? board.grid[adjacentRow][adjacentColumn] : null;
                        if (adjacent != null && adjacent.value == tile.value) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Move tiles on the grid in the specified direction
    public final void move(int direction) {
        // Stop current frame animation
        animator.cancelAll();

        // Runs after cancelAll, so animations stop even for a blocked move. The snapshot below is
        // taken only for an allowed move and before any tile changes, so it holds the pre-move
        // grid for undo.
        if (!canMove()) {
            return;
        }

        // Take board snapshot
        saveSnapshot();

        Position vector = directionVector(direction);

        ArrayList<Integer> traversalBuilder = new ArrayList<>();

        // Building a traversal order that is in the right direction
        for (int i = 0; i < rowCount; i++) {
            traversalBuilder.add(i);
        }
        // When moving toward higher rows the rows are visited from last to first, so the leading
        // tile settles first. On 4 rows that gives 3, 2, 1, 0, and the tile in row 2 then slides
        // up against the one already in row 3.
        if (vector.row == 1) {
            Collections.reverse(traversalBuilder);
        }
        ArrayList<Integer> traversalsX = traversalBuilder;

        traversalBuilder = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            traversalBuilder.add(i);
        }

        // Columns get the same reversal when moving toward higher columns.
        if (vector.column == 1) {
            Collections.reverse(traversalBuilder);
        }
        ArrayList<Integer> traversalsY = traversalBuilder;
        boolean moved = false; // Track whether the board has moved or not

        // Loop through all the board entries in the traversal order, move them in the required direction,
        // merging tiles if possible, and derive a new board
        for (Tile[] row : board.grid) {
            for (Tile tile : row) {
                // Clearing mergedFrom resets the one-merge-per-move rule tested in the merge
                // condition below.
                if (board.tileAt(tile) != null) {
                    tile.mergedFrom = null;
                }
            }
        }
        ArrayList<Tile> newTiles = new ArrayList<>(); // Store new tiles
        for (int i : traversalsX) {
            for (int j : traversalsY) {
                // A bounds check on the traversal indices, which the loop keeps within the board's
                // row and column counts.
                Tile tile = i >= 0 && i < board.grid.length && j >= 0 && j < board.grid[0].length
                        ? board.grid[i][j] : null;
                if (tile != null) {
                    Position previousLocation = new Position(i, j);
                    Position stepLocation = previousLocation;
                    Position newPosition;
                    // Step on while the next location is inside the board and empty
                    do {
                        // When the loop ends, previousLocation is the farthest empty cell reached
                        // (or the start cell), and newPosition is the first occupied or off-board
                        // cell beyond it. For a tile in column 3 moving toward column 0, with
                        // columns 2 and 1 empty and column 0 filled, these are column 1 and column
                        // 0.
                        previousLocation = stepLocation;
                        newPosition = new Position(previousLocation.row + vector.row,
                                previousLocation.column + vector.column);
                        stepLocation = newPosition;
                    } while (stepLocation.row >= 0 && stepLocation.row < board.grid.length
                            && stepLocation.column >= 0 && stepLocation.column < board.grid[0].length
                            && board.tileAt(stepLocation) == null);

                    // positions[0] is the landing cell and positions[1] is the blocking cell.
                    Position[] positions = {previousLocation, newPosition};
                    Tile newTile = board.tileAt(stepLocation);
                    // A tile created by a merge this move cannot merge again. Moving the row 2, 2,
                    // 4 toward column 0 merges the two 2s into a 4 at column 0, and the old 4 then
                    // stops beside it, giving 4, 4 rather than 8.
                    if (newTile != null && newTile.value == tile.value && newTile.mergedFrom == null) {
                        // The merged tile takes the blocker's cell, and the moving tile's old cell
                        // is cleared.
                        Tile merged = new Tile(positions[1], tile.value * 2);
                        merged.mergedFrom = new Tile[]{tile, newTile};
                        newTiles.add(merged);
                        board.grid[merged.row][merged.column] = merged;
                        board.grid[tile.row][tile.column] = null;
                        // Shift location of the tile
                        tile.row = positions[1].row;
                        tile.column = positions[1].column;
                        int[] extras = {i, j};
                        animator.animate(merged.row, merged.column, 0, 100000000L, 0L, extras);
                        animator.animate(merged.row, merged.column, 1, 100000000L, 100000000L, null);
                        // Adds the merged value, so two 8s merging add 16.
                        score += merged.value;
                        highScore = Math.max(score, highScore);
                        // Detect if target exceeded
                        int newTileValue = merged.value;
                        // Stages 2 and 3 test against initialTarget; every other stage tests
                        // against modeTarget.
                        int comparisonTarget = stage == 2 || stage == 3 ? initialTarget : modeTarget;
                        // Reaching the target moves the stage from even to odd (for example 0 to
                        // 1) and calls endGame. Later merges in the same move cannot raise it
                        // again because isBonusActive is then true.
                        if (newTileValue >= comparisonTarget && !isBonusActive()) {
                            stage++;
                            endGame();
                        }

                        if (boardListener != null) {
                            boardListener.onTileMerged();
                        }
                    } else {
                        // No merge is possible, so the tile slides to the landing cell, which is
                        // its own cell when it is already blocked.
                        moveTile(tile, positions[0]);
                        int[] extras = {i, j, 0};
                        animator.animate(positions[0].row, positions[0].column, 0, 100000000L, 0L, extras);
                    }
                    // If not only its current location
                    if (!(i == tile.row && j == tile.column)) {
                        // Any tile leaving its start cell marks the move as real; a merge always
                        // counts, because the tile's coordinates were set to the blocker's cell.
                        moved = true;
                    }
                }
            }
        }

        // A move that changes nothing adds no undo entry and spawns nothing, though saveSnapshot
        // has already overwritten the snapshot fields.
        if (moved) {
            // Add a copy of the snapshot grid to the board history
            Tile[][] snapshot = new Tile[board.snapshotGrid.length][board.snapshotGrid[0].length];
            for (int i = 0; i < board.snapshotGrid.length; i++) {
                for (int j = 0; j < board.snapshotGrid[0].length; j++) {
                    Tile tile = board.snapshotGrid[i][j];
                    if (tile == null) {
                        snapshot[i][j] = null;
                    } else {
                        snapshot[i][j] = new Tile(i, j, tile.value);
                    }
                }
            }
            if (board.History != null) {
                // Drops the oldest grid once maxHistory entries are stored.
                if (board.History.size() >= board.maxHistory) {
                    board.History.remove(0);
                }
                board.History.add(snapshot);
            }
            setCanUndo(true);
            // Records the pre-move score and stage alongside the stored grid.
            historyScore = scoreSnapshot;
            lastStage = stageSnapshot;
            saveHistory(historyScore);
            if (mode == null || mode != GameModeType.TIME_MODE) {
                // in Time Mode tiles are spawned by the timer
                spawnTiles();
            }
            notifyScoreChanged(score);
            // Runs after spawning, so newly placed tiles count toward a full board.
            checkGameState();

            if (renderListener != null) {
                renderListener.onBoardChanged();
            }
        }

        // Forces a redraw even for blocked or unchanged moves, so the animations cancelled above
        // do not leave a stale frame.
        view.lastFrameTime = System.nanoTime();
        view.invalidate();
    }

    /**
     * Each run spawns tiles and reposts itself 200 ms later while any cell is empty. When the
     * board is full it ends the game through checkGameState, which counts a full board as game
     * over in TIME_MODE. Only restart starts this loop.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // On a board with a free cell the loop keeps going even if the spawn fills it; the
            // next tick then finds it full.
            if (board.hasEmptyCell()) {
                // spawn a new tile, postpone the task and request the redraw
                spawnTiles();
                view.needsRedraw = true;
                handler.postDelayed(this, 200);
            } else {
                // the end of the game was reached
                // the loop will be stopped here
                checkGameState();
                handler.removeCallbacks(this);
            }
            // forcing the frame update
            view.lastFrameTime = System.nanoTime();
            view.invalidate();
        }
    };

    /**
     * The first call builds the board. Later calls clear the board and drop both undo histories so
     * that no undo reaches into the previous game.
     */
    public final void restart() {
        if (board == null) {
            board = new Board(rowCount, columnCount, historyLimit);
        } else {
            // Snapshots the old board before clearing it; the old game's undo history is dropped.
            saveSnapshot();
            board.clear();
            board.History.clear();
            history.clear();
            setCanUndo(false);
        }
        animator = new TileAnimator(rowCount, columnCount);
        // Keeps the larger of the old high score and the ending game's score before the score is
        // reset.
        highScore = highScore >= score ? highScore : score; // Check for if the highscore needs to be updated
        score = 0;
        stage = 0;
        // Fill up the board with new tiles to begin the game with
        for (int i = 0; i < 2; i++) {
            // Two rounds of spawnTiles give 2 starting tiles normally, 4 in SEVEN_HARD and 6 in
            // EIGHT_HARD.
            spawnTiles();
        }

        // Update the state and redraw it
        view.needsRedraw = true;
        view.lastFrameTime = System.nanoTime();
        view.setTouchState(MainView.TouchState.MOVE);
        view.invalidate();

        notifyScoreChanged(score);

        if (mode != null && mode == GameModeType.TIME_MODE) {
            // Starts the TIME_MODE spawn loop. Its first tick comes 200 ms later.
            // A previous game's pending tick is dropped first, so only one loop runs.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 200);
        }
    }

    /**
     * Clears the old cell before writing the new one, so moving a tile onto its own cell leaves it
     * in place.
     */
    private void moveTile(Tile tile, Position position) {
        board.grid[tile.row][tile.column] = null;
        board.grid[position.row][position.column] = tile;
        tile.row = position.row;
        tile.column = position.column;
    }

    //region History

    /**
     * Save the current board state, score and stage as a snapshot
     * so that it can be used for UNDO logic
     */
    public final void saveSnapshot() {
        // Saves current state in backup memory for later use in undo
        for (int i = 0; i < board.grid.length; i++) {
            // Stores fresh Tile objects, so later moves that mutate live tiles do not alter the
            // snapshot.
            for (int j = 0; j < board.grid[0].length; j++) {
                Tile tile = board.grid[i][j];
                if (tile == null) {
                    board.snapshotGrid[i][j] = null;
                } else {
                    board.snapshotGrid[i][j] = new Tile(i, j, tile.value);
                }
            }
        }
        scoreSnapshot = score;
        stageSnapshot = stage;
    }

    /**
     * Save the score to the score history
     *
     * @param score the score to save
     */
    private void saveHistory(long score) {
        // The cap is the smaller of historyLimit and board.History's size, and move calls this
        // after adding to board.History. On the third move, board.History holds 3 grids and
        // history holds 2 scores, so nothing is removed and the lists stay the same length.
        if (history != null) {
            // Ensure that we don't go over the history limit
            if (history.size() >= (board != null
                    ? Math.min(historyLimit, board.History.size())
                    : historyLimit)) {
                history.remove(0);
            }
            history.add(score);
        }
    }

    //endregion

    public final void notifyScoreChanged(long score) {
        // Called on restart and after each board-changing move.
        if (stateListener != null) {
            stateListener.onScoreChanged(score);
        }
    }

    //region INTERFACES
    public interface StateListener {
        /**
         * Receives the running score of the current game.
         */
        void onScoreChanged(long score);
    }

    public interface ViewListener {
        /**
         * Called whenever setCanUndo changes the undo flag, including when restart resets it.
         */
        void onUndoAvailabilityChanged();
    }

    public interface BoardListener {
        /**
         * Called with (true, false) when the game ends and with (false, true) while the
         * target-reached stage is active.
         */
        void onStateChanged(boolean isVictory, boolean isContinued);

        /**
         * Fired once for each merge within a move.
         */
        void onTileMerged();
    }

    public interface RenderListener {
        /**
         * Fired once after each move that changed the board, after spawning and the game-state
         * check.
         */
        void onBoardChanged();
    }
    //endregion
}
