/*
 * Writes the given Int under the booster-moves key as an absolute value, replacing whatever count
 * was stored.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

class SetTelraRiaBoosterMoves(private val value: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataSourceRepository.PreferencesKeys.telraRiaBoosterMovesKey] = value
    }
}
