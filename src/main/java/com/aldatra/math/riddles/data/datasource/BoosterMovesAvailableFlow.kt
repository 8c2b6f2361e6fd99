package com.aldatra.math.riddles.data.datasource

import a1.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterMovesAvailableFlow(private val upstream: Flow<a_2>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // A null lookup emits false; each upstream value yields exactly one emission.
            val data = it.b(DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesAvailableKey)?: false
            collector.emit(
                data
            )        }
    }
}
