/*
 * Stores the given Boolean as the moves-booster availability flag, so false clears it and true
 * sets it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaBoosterMovesAvailable(private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesAvailableKey] = value
    }
}
