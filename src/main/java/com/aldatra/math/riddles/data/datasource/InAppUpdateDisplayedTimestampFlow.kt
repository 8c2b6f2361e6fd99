/*
 * Adapts a Preferences flow to a Long flow of that timestamp by collecting upstream through a new
 * InAppUpdateDisplayedTimestampCollector on each collect call.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InAppUpdateDisplayedTimestampFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(InAppUpdateDisplayedTimestampCollector(collector))
    }
}
