package com.aldatra.math.riddles.data.datasource

import a1.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubsShowCountsFlow(private val upstream: Flow<a_2>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect {
            // Null lookups emit 0L, keeping the emitted count non-null for collectors.
            val data = it.b(DataSourceRepository.PreferencesKeys.subsShowCountsKey) ?: 0L
            collector.emit(
                data
            )
        }
    }
}
