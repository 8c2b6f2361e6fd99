/*
 * Calls the repository's setter that marks the clean booster as available.
 */
package com.aldatra.math.riddles.ui.telraria

internal class MarkBoosterCleanAvailable(private val model: TelraRiaGamePlayViewModel) {
    suspend operator fun invoke() {
        model.dataSourceRepository.setTelraRiaBoosterCleanAvailable()
    }
}
