/*
 * Sends a failing preferences flow's collector and cause on to handleFlowError, with a flow catch
 * handler's parameters.
 */
package com.aldatra.math.riddles.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import util.handleFlowError

internal suspend fun isHintAnimationShownCatch(
    collector: FlowCollector<Preferences>,
    cause: Throwable
) {
    handleFlowError(collector, cause)
}
