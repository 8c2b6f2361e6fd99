/*
 * Turns each Preferences snapshot into the stored in-app update displayed timestamp, and forwards
 * 0L when none has been saved.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InAppUpdateDisplayedTimestampCollector<T>(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.inAppUpdateDisplayedTimestampKey] ?: 0L)
    }
}
