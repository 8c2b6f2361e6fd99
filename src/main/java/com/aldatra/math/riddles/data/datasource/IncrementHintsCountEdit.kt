/*
 * Adds amount to the stored hint count inside a DataStore edit.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun incrementHintsCountEdit(
    preferences: MutablePreferences,
    amount: Int
) {
    // A missing count reads as zero, so the first call stores amount itself.
    val currentHints = preferences[DataSourceRepository.PreferencesKeys.hintsCountKey] ?: 0
    preferences[DataSourceRepository.PreferencesKeys.hintsCountKey] =
        currentHints + amount
}
