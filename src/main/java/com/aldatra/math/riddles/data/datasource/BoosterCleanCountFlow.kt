/*
 * Turns a DataStore Preferences stream into an Int count stream, emitting once for each upstream
 * snapshot, in order.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterCleanCountFlow(private val upstream: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            // An unset key reads as 0, so collectors never see null.
            val data = it[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanCountKey]?: 0
            collector.emit(
                data
            )        }
    }
}
