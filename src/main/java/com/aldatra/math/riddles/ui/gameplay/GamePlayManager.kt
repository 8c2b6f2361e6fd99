/*
 * Spends one hint by reading the repository's count once and saving it less one.
 */
package com.aldatra.math.riddles.ui.gameplay

import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.first

class GamePlayManager(
    val repository: DataSourceRepository
) {

    suspend fun decreaseHintCount() {
        val hintsCount = repository.hintsCountFlow.first() - 1
        // With zero hints, -1 results and nothing is saved.
        if (hintsCount < 0) return
        repository.updateHintsCount(hintsCount)
    }

}
