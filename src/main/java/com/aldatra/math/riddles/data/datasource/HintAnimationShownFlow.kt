/*
 * Adapts a Preferences flow to a Boolean flow: each collect wraps the caller's collector in a new
 * HintAnimationShownCollector and collects upstream through it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HintAnimationShownFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HintAnimationShownCollector(collector))
    }
}
