/*
 * Reads the high score from each preferences snapshot and forwards it to the wrapped collector.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.telraRiaHighScoreKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HighScoreMapperCollector<T>(
    private val collector: FlowCollector<Long>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as Preferences
        // A missing key yields 0, so a store with no saved score emits 0 rather than nothing.
        val highScore = value[telraRiaHighScoreKey] ?: 0L
        collector.emit(highScore)
    }
}
