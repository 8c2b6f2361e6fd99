/*
 * Writes the given Boolean under the promo dialog-shown key, so callers can both mark the
 * special-level dialog shown and reset it.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaPromoSpecialLevelDialogShownState(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaPromoDialogShownKey] = value
    }
}
