/*
 * Bundles a game mode, the current FieldState, high and undo scores, an undo flag, two integer
 * states and a list of FieldState values for undo.
 */
package com.aldatra.math.riddles.ui.telraria.game

import androidx.annotation.Keep

import com.aldatra.math.riddles.ui.telraria.gamesettings.GameModeType

@Keep
data class GameState(
    val gameModeType: GameModeType,
    val field: FieldState,
    val highScore: Long,
    val undoScore: Long,
    val canUndo: Boolean,
    val gameState: Int,
    val undoGameState: Int,
    val undoStates: List<FieldState>
)
