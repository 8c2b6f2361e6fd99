package com.aldatra.math.riddles.data.datasource

import a1.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterMovesFlow(private val upstream: Flow<a_2>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {

        // Emits once per upstream value, repeating unchanged values; null lookups become 0.
        upstream.collect {
            val data = it.b(DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesKey) ?: 0
            collector.emit(
                data
            )
        }
    }
}
