/*
 * Stores the levels configuration string under its preferences key, overwriting any earlier value.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.updateLevelsConfigPreferences(levelsConfig: String) {
    this[DataSourceRepository.PreferencesKeys.levelsConfigKey] = levelsConfig
}
