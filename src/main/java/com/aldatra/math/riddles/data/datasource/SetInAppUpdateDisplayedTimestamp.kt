/*
 * Records System.currentTimeMillis() under the in-app-update-displayed key; the time is read when
 * invoke runs, not when the object is built.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetInAppUpdateDisplayedTimestamp : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.inAppUpdateDisplayedTimestampKey] = System.currentTimeMillis()
    }
}
