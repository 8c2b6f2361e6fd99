/*
 * Emits the music-availability flag from each preferences snapshot to the wrapped collector.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.musicAvailableKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MusicAvailableMapperCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as Preferences
        // When the key was never written, the flag defaults to true, so music counts as available.
        val available = value[musicAvailableKey] ?: true
        collector.emit(available)
    }
}
