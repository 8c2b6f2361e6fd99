/*
 * Writes the given Boolean under the first-session preference key when invoked as a suspend edit
 * on MutablePreferences.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetFirstSessionState(private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.isFirstSessionKey] = value
    }
}
