/*
 * Sets the tutorial-shown preference to true; with no constructor value, it can mark the tutorial
 * seen but never unmark it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaTutorialShowed : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaTutorialShowedKey] = true
    }
}
