/*
 * Re-emits the Int stored under one preferences key for each DataStore snapshot collected
 * upstream.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterMovesFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {

        upstream.collect {
            // An absent key gives 0, and emitting inside the upstream lambda keeps values in
            // snapshot order.
            val data = it[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesKey] ?: 0
            collector.emit(
                data
            )
        }
    }
}
