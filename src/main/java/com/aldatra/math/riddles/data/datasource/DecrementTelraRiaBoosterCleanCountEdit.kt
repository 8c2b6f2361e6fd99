/*
 * Lowers the stored clean-booster count by one inside a DataStore edit.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun decrementTelraRiaBoosterCleanCountEdit(
    preferences: MutablePreferences,
) {
    val currentCount =
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanCountKey]
            ?: 0
    // The result is clamped at zero, so a missing or zero count stays 0 rather than becoming -1.
    val newCount = (currentCount - 1).coerceAtLeast(0)
    preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanCountKey] = newCount
}
