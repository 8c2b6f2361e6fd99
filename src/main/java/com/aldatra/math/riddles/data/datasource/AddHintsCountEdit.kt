package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

private fun addHintsCountEdit(
    preferences: MutablePreferences,
    amount: Int
) {
    // A missing key counts as 0; amount is added unchecked, so negatives subtract.
    val currentHints = preferences[DataSourceRepository.PreferenceKeys.hintsCountKey] ?: 0
    preferences[DataSourceRepository.PreferenceKeys.hintsCountKey] =
        currentHints + amount
}
