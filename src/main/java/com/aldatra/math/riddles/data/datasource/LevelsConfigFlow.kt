/*
 * Adapts a Preferences flow to a nullable String flow by collecting upstream through a
 * LevelsConfigCollector that wraps each caller's collector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LevelsConfigFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LevelsConfigCollector(collector))
    }
}
