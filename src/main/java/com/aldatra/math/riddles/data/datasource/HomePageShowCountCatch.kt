/*
 * Passes a preferences flow's collector and its failure straight to handleFlowError, in the shape
 * a flow's catch handler takes.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import util.handleFlowError

internal suspend fun homePageShowCountCatch(
    collector: FlowCollector<Preferences>,
    cause: Throwable
) {
    handleFlowError(collector, cause)
}
