/*
 * Forwards a preferences flow's collector and thrown cause to handleFlowError, shaped for use
 * inside a flow catch.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import util.handleFlowError

internal suspend fun isFirstSessionCatch(
    collector: FlowCollector<Preferences>,
    cause: Throwable
) {
    handleFlowError(collector, cause)
}
