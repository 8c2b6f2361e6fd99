/*
 * Passes a score to the repository's high-score update, launched from updateHighScore.
 */
package com.aldatra.math.riddles.ui.telraria

internal class UpdateHighScore(
    private val model: TelraRiaGamePlayViewModel,
    private val score: Long
) {
    suspend operator fun invoke() {
        model.dataSourceRepository.updateTelraRiaHighScore(score)
    }
}
