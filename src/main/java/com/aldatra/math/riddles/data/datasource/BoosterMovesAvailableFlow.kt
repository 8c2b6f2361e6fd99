/*
 * Reads one Boolean flag out of each DataStore Preferences snapshot and re-emits it downstream.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterMovesAvailableFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // A missing key defaults to false, and equal values are still emitted each time
            // because nothing filters duplicates.
            val data = it[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesAvailableKey]?: false
            collector.emit(
                data
            )        }
    }
}
