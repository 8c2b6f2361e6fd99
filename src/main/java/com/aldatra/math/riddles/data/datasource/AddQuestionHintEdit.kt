package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

private fun addQuestionHintEdit(
    preferences: MutablePreferences,
    hint: String
) {
    val current = preferences[DataSourceRepository.PreferenceKeys.questionsUsedHintsKey] ?: emptySet()
    // Set union: a missing key starts empty, and a repeated hint is stored once.
    preferences[DataSourceRepository.PreferenceKeys.questionsUsedHintsKey] = current + hint
}
