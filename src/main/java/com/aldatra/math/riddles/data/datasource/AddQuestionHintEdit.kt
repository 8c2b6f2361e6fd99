/*
 * Adds one hint string to the stored set of used hints inside a DataStore edit.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun addQuestionHintEdit(
    preferences: MutablePreferences,
    hint: String
) {
    val current = preferences[DataSourceRepository.PreferencesKeys.questionsUsedHintsKey] ?: emptySet()
    // Set union drops duplicates, so adding the same hint again changes nothing.
    preferences[DataSourceRepository.PreferencesKeys.questionsUsedHintsKey] = current + hint
}
