/*
 * Turns a flow of stored preferences into a flow of first-session flags by handing each snapshot
 * to IsFirstSessionMapperCollector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFirstSessionMapper(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(
        IsFirstSessionMapperCollector(collector),
    )
}
