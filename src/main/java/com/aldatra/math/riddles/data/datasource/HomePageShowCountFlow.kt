/*
 * Adapts a Preferences flow to a Long flow by collecting upstream through a
 * HomePageShowCountCollector that wraps each caller's collector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomePageShowCountFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(HomePageShowCountCollector(collector))
    }
}
