/*
 * Adapts a Preferences flow to an Int flow of hints counts: each collect wraps the caller's
 * collector, together with the repository, in a HintsCountCollector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HintsCountFlow(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(HintsCountCollector(collector, repository))
    }
}
