/*
 * Emits whether the promo dialog was recorded as shown, reading the flag from each preferences
 * snapshot.
 */
package com.aldatra.math.riddles.data.datasource

import com.aldatra.math.riddles.data.datasource.DataSourceRepository.PreferencesKeys.telraRiaPromoDialogShownKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PromoDialogShownMapperCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as Preferences
        // Defaults to false when the key is absent, so the dialog counts as not yet shown.
        val shown = value[telraRiaPromoDialogShownKey] ?: false
        collector.emit(shown)
    }
}
