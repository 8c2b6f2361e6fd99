/*
 * Reads a gesture from its down and up points only. On release it either picks the tile under the
 * finger in pick mode, or sends the game a move when the longer side of the drag reaches 24dp.
 */
package com.aldatra.math.riddles.ui.telraria.game

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import utils.dpToPx

/**
 * Turns touches on the board's card into the game's input: a swipe moves the tiles (0 left, 1 down,
 * 2 right, 3 up), and in pick mode a tap picks the tile under the finger.
 */
class MainViewTouchListener(private val mainView: MainView) : View.OnTouchListener {

    private var startX = 0f
    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX
                val dy = event.y - startY
                val minSwipe = view.context.dpToPx(24f)
                if (mainView.touchState == MainView.TouchState.PICK) {
                    // Event coordinates are relative to the touched view, so the board view's
                    // offset inside it is taken off. In pick mode the swipe threshold does not
                    // apply.
                    pickTile(event.x - mainView.left, event.y - mainView.top)
                } else if (maxOf(abs(dx), abs(dy)) >= minSwipe) {
                    // Ties go vertical. dx = -100, dy = 30 gives 0 (left); dx = 20, dy = -90 gives
                    // 3 (up).
                    mainView.game.move(if (abs(dx) > abs(dy)) (if (dx < 0) 0 else 2) else (if (dy > 0) 1 else 3))
                }
            }
        }
        // Consuming the down event is what lets the up event reach this listener.
        return true
    }

    private fun pickTile(x: Float, y: Float) {
        val grid = mainView.game.board.grid
        val size = mainView.cellSize(mainView.game.board)
        // This explicit check is needed because toInt rounds toward zero, so -0.5 would otherwise
        // become row 0.
        if (size <= 0 || x < 0 || y < 0) return
        // With 250-pixel cells, x = 600 and y = 120 select row 0, column 2. Empty cells are
        // ignored.
        val row = (y / size).toInt()
        val column = (x / size).toInt()
        if (row < grid.size && column < grid[0].size && grid[row][column] != null) {
            mainView.game.lastTile = grid[row][column]
            mainView.invalidate()
        }
    }
}
