package com.aldatra.math.riddles.data.datasource

import a1.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterCleanCountFlow(private val upstream: Flow<a_2>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            // A null lookup emits 0, so the count is never null downstream.
            val data = it.b(DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanCountKey)?: 0
            collector.emit(
                data
            )        }
    }
}
