package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

private fun incrementHintsCountEdit(
    preferences: MutablePreferences,
    amount: Int
) {
    // Same arithmetic as addHintsCountEdit: a missing key is 0, amount added unchecked.
    val currentHints = preferences[DataSourceRepository.PreferenceKeys.hintsCountKey] ?: 0
    preferences[DataSourceRepository.PreferenceKeys.hintsCountKey] =
        currentHints + amount
}
