/*
 * Stores the given Boolean as the clean-booster availability flag; each invocation overwrites
 * whatever that key held before.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaBoosterCleanAvailable(private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanAvailableKey] = value
    }
}
