/*
 * Writes the given hint count into a preferences edit, replacing any stored value outright rather
 * than only raising it.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.hintsCountKey
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateHintsCountEdit(preferences: MutablePreferences, hintsCount: Int) {
    preferences[hintsCountKey] = hintsCount
}
