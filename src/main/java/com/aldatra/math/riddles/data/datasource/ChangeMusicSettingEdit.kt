/*
 * Stores whether music is enabled, overwriting any earlier value inside a DataStore edit.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun changeMusicSettingEdit(
    preferences: MutablePreferences,
    enabled: Boolean
) {
    preferences[DataSourceRepository.PreferencesKeys.musicAvailableKey] = enabled
}
