/*
 * Adapts a Preferences flow to a flow of string sets by collecting upstream through a
 * QuestionsUsedHintsCollector that wraps each caller's collector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuestionsUsedHintsFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(QuestionsUsedHintsCollector(collector))
    }
}
