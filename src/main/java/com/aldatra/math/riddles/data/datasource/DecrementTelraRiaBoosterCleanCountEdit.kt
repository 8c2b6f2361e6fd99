package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

private fun decrementTelraRiaBoosterCleanCountEdit(
    preferences: MutablePreferences,
) {
    val currentCount =
        preferences[DataSourceRepository.PreferenceKeys.telraRiaBoosterCleanCountKey]
            ?: 0
    // Floors at zero: 3 becomes 2, while 0 or a missing key stays 0.
    val newCount = (currentCount - 1).coerceAtLeast(0)
    preferences[DataSourceRepository.PreferenceKeys.telraRiaBoosterCleanCountKey] = newCount
}
