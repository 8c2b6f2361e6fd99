/*
 * Maps a flow of stored preferences to a flow of promo-dialog-shown flags by wrapping the
 * collector in PromoDialogShownMapperCollector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromoDialogShownMapper(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(
        PromoDialogShownMapperCollector(collector),
    )
}
