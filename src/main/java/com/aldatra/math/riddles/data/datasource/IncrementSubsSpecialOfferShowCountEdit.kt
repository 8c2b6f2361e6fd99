/*
 * Adds one to the stored special-offer show count, kept as a Long.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun incrementSubsSpecialOfferShowCountEdit(
    preferences: MutablePreferences
) {
    val key = DataSourceRepository.PreferencesKeys.subsShowCountsKey
    // A missing count reads as 0L, so the first call stores 1.
    val current = preferences[key] ?: 0L
    preferences[key] = current + 1L
}
