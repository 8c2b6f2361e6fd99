/*
 * Turns each Preferences snapshot into the hint-animation-shown flag, and sends false downstream
 * when the key is absent.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HintAnimationShownCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for a value that is not Preferences.
        val prefs = value as Preferences
        downstream.emit(prefs[DataSourceRepository.PreferencesKeys.hintAnimationShownKey] ?: false)
    }
}
