package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * An absent level and a stored 0 both reach downstream as 0, so they cannot be told apart.
 */
class UserCurrentLevelIndexCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {

    // Emits the stored value, or 0 when nothing has been stored yet
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[DataSourceRepository.PreferencesKeys.currentLevelKey] ?: 0)
    }
}
