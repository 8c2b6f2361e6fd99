/*
 * Turns each upstream Preferences snapshot into the stored current level index, or 0 when that key
 * is absent.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserCurrentLevelIndexFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect starts a new upstream collection, and every snapshot yields an Int even
        // when the index has not changed.
        upstream.collect(collector = UserCurrentLevelIndexCollector(downstream = collector))
    }
}
