/*
 * Extracts the first-session flag from each preferences snapshot and emits it downstream.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.isFirstSessionKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsFirstSessionMapperCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as Preferences
        // An unset key counts as true, so a store that never saved the flag reports a first
        // session.
        val isFirstSession = value[isFirstSessionKey] ?: true
        collector.emit(isFirstSession)
    }
}
