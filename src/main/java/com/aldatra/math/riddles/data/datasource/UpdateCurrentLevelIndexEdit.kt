/*
 * Raises the stored current level index inside a preferences edit and never lowers it.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.currentLevelKey
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateCurrentLevelIndexEdit(preferences: MutablePreferences, levelIndex: Int) {
    val currentLevelIndex = preferences[currentLevelKey] ?: 0
    // Only a higher index is written: a stored 3 with levelIndex 2 stays 3, and an unset key
    // counts as 0.
    if (currentLevelIndex < levelIndex) {
        preferences[currentLevelKey] = levelIndex
    }
}
