/*
 * Turns a flow of stored preferences into a flow of Long high scores by wrapping each collector in
 * HighScoreMapperCollector.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HighScoreMapper(private val upstream: Flow<Preferences>) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) = upstream.collect(
        HighScoreMapperCollector(collector),
    )
}
