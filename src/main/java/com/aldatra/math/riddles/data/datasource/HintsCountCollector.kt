/*
 * Maps each Preferences snapshot to the stored hints count, and has the repository store 2 when no
 * count exists yet.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HintsCountCollector<T>(
    private val downstream: FlowCollector<Int>,
    private val repository: DataSourceRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences

        // No hints count stored yet: let the repository store one
        if (prefs[DataSourceRepository.PreferencesKeys.hintsCountKey] == null) {
            repository.updateHintsCount(2)
        }
        // Reads the same snapshot tested above, so on a first run this emits 0, not 2.
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.hintsCountKey] ?: 0)
    }
}
