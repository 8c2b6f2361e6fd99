/*
 * Turns each Preferences snapshot into the string set stored under questionsUsedHintsKey, and
 * sends an empty set downstream when that key is absent.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class QuestionsUsedHintsCollector<T>(
    private val downstream: FlowCollector<Set<String>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.questionsUsedHintsKey] ?: emptySet())
    }
}
