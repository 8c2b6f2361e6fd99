/*
 * Raises the stored high score only when the given score is strictly greater.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.updateTelraRiaHighScorePreferences(highScore: Long) {
    // A missing key counts as 0, so a zero or negative score is never written.
    val currentHighScore = this[DataSourceRepository.PreferencesKeys.telraRiaHighScoreKey] ?: 0L
    if (currentHighScore < highScore) {
        this[DataSourceRepository.PreferencesKeys.telraRiaHighScoreKey] = highScore
    }
}
