/*
 * Exposes one Long preference as a Flow, emitting it for each Preferences snapshot DataStore
 * delivers.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubsDailyHintFlow(private val upstream: Flow<Preferences>) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect {
            // An unset key emits 0L, which downstream cannot tell apart from a stored zero.
            val data = it[DataSourceRepository.PreferencesKeys.subsDailyHintKey] ?: 0L
            collector.emit(
                data
            )
        }
    }
}
