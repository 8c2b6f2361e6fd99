/*
 * Forwards the levels config string from each Preferences snapshot, and passes null downstream
 * instead of a default when the key is absent.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LevelsConfigCollector<T>(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.levelsConfigKey])
    }
}
