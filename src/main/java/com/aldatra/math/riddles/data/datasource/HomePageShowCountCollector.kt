/*
 * Turns each Preferences snapshot into the home page show count and forwards it, using 0L when the
 * key has never been stored.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HomePageShowCountCollector<T>(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.homePageShowCountKey] ?: 0L)
    }
}
