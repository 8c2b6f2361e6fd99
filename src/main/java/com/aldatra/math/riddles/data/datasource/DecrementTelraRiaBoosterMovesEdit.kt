/*
 * Lowers the stored moves-booster count by one inside a DataStore edit.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun decrementTelraRiaBoosterMovesEdit(
    preferences: MutablePreferences,
) {
    val currentCount =
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesKey] ?: 0
    // There is no clamp, so a missing count read as 0 is stored as -1.
    preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesKey] =
        currentCount - 1
}
