/*
 * Hands a failed preferences flow's collector and cause to handleFlowError, matching the
 * parameters of a flow catch handler.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import util.handleFlowError

internal suspend fun inAppUpdateDisplayedTimestampCatch(
    collector: FlowCollector<Preferences>,
    cause: Throwable
) {
    handleFlowError(collector, cause)
}
