/*
 * Maps each DataStore Preferences snapshot to the Long count stored under one key and emits it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubsShowCountsFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect {
            // Falls back to 0L when the key has not been written yet.
            val data = it[DataSourceRepository.PreferencesKeys.subsShowCountsKey] ?: 0L
            collector.emit(
                data
            )
        }
    }
}
