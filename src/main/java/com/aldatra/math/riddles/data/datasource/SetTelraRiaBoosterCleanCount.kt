/*
 * Writes the given Int as the clean-booster count, replacing the stored value outright rather than
 * adding to it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaBoosterCleanCount(private val value: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterCleanCountKey] = value
    }
}
