/*
 * Stores the constructor's Boolean under the in-app-update-completed key when run as a suspend
 * transform on MutablePreferences.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetInAppUpdateCompleted(
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.inAppUpdateCompletedKey] = value
    }
}
