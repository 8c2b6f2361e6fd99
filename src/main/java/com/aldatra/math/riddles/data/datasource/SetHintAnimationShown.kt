/*
 * Sets the hint-animation preference to true; since it takes no value, it can set that flag but
 * never clear it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetHintAnimationShown : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.hintAnimationShownKey] = true
    }
}
