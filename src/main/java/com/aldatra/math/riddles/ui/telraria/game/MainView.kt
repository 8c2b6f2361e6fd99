/*
 * Draws the merge board that the game controller holds, one rounded square per cell, and keeps
 * redrawing while the controller's animator reports running animations. setGameSize must run
 * before the board appears, since onDraw draws nothing until game is set. touchState is read by
 * the touch listener to choose between moving and picking, and here to highlight the picked tile.
 */
package com.aldatra.math.riddles.ui.telraria.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType
import grid.Board

/** The merge game's board view: each cell a rounded square, each dragon a colour by its value with the value on it. */
class MainView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class TouchState { MOVE, PICK }

    lateinit var game: MergeGameController

    var touchState = TouchState.MOVE
        private set

    fun setTouchState(state: TouchState) {
        touchState = state
    }

    /** A new game of [mode]'s size on this view. */
    fun setGameSize(mode: GameModeType) {
        // The controller is given this view and restarted at once, so the new board is filled
        // before the next draw.
        game = MergeGameController(this, mode).apply { restart() }
    }

    @JvmField
    var lastFrameTime = 0L

    @JvmField
    var needsRedraw = true

    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.BLACK }
    private val tileColors = intArrayOf(
        0xFFFFF176.toInt(), 0xFFFFB74D.toInt(), 0xFFFF8A65.toInt(), 0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(),
        0xFF9575CD.toInt(), 0xFF7986CB.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DB6AC.toInt(), 0xFF81C784.toInt(),
    )

    /** The side of a square cell, in pixels: the board fits the view's shorter side. */
    fun cellSize(board: Board) = minOf(width / board.grid[0].size, height / board.grid.size)

    override fun onDraw(canvas: Canvas) {
        // Returns quietly before setGameSize has run, or while the controller has no board.
        val board = (if (::game.isInitialized) game.board else null) ?: return
        val size = cellSize(board).toFloat()
        textPaint.textSize = size / 3
        board.grid.forEachIndexed { row, tiles ->
            tiles.forEachIndexed { column, tile ->
                cellPaint.color = if (tile == null) 0xFFCFD8DC.toInt()
                else if (touchState == TouchState.PICK && tile === game.lastTile) Color.WHITE
                else tileColors[(31 - Integer.numberOfLeadingZeros(tile.value) - 1).coerceIn(0, tileColors.size - 1)]
                val left = column * size
                val top = row * size
                // The 4-pixel inset on each side leaves a gap between neighbouring cells.
                canvas.drawRoundRect(left + 4, top + 4, left + size - 4, top + size - 4, size / 8, size / 8, cellPaint)
                if (tile != null) canvas.drawText(tile.value.toString(), left + size / 2, top + size * 0.6f, textPaint)
            }
        }
        needsRedraw = false
        // isAnimating also drops finished animations; while any remain, another frame is
        // scheduled.
        if (game.animator.isAnimating(System.nanoTime())) postInvalidateOnAnimation()
    }
}
