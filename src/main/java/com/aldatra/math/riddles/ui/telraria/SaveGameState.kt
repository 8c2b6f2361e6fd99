/*
 * Writes one game-state snapshot to the repository; the view model launches it under
 * NonCancellable.
 */
package com.aldatra.math.riddles.ui.telraria

import com.aldatra.math.riddles.ui.telraria.game.GameState

internal class SaveGameState(
    private val model: TelraRiaGamePlayViewModel,
    private val state: GameState
) {
    suspend operator fun invoke() {
        model.dataSourceRepository.setTelraRiaGameState(state)
    }
}
