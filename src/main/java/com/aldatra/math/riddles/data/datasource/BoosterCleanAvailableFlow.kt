package com.aldatra.math.riddles.data.datasource

import a1.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterCleanAvailableFlow(private val upstream: Flow<a_2>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Null lookups become false, so the clean booster reads as unavailable by default.
            val data = it.b(DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanAvailableKey)?: false
            collector.emit(
                data
            )        }
    }
}
