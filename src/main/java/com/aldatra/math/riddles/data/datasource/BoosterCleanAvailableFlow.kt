/*
 * Turns a DataStore Preferences stream into a Boolean stream, emitting one value for each upstream
 * snapshot.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterCleanAvailableFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // A key that has never been written reads as false.
            val data = it[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanAvailableKey]?: false
            collector.emit(
                data
            )        }
    }
}
