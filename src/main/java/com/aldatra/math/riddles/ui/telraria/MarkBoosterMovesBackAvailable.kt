/*
 * Calls the repository's setter that marks the move-back booster as available.
 */
package com.aldatra.math.riddles.ui.telraria

internal class MarkBoosterMovesBackAvailable(private val model: TelraRiaGamePlayViewModel) {
    suspend operator fun invoke() {
        model.dataSourceRepository.setTelraRiaBoosterMovesAvailable()
    }
}
