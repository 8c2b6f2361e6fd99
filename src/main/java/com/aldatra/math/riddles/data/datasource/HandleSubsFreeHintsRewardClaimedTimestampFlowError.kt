package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes this flow's failures through handleFlowError.
 */
internal suspend fun <T> handleSubsFreeHintsRewardClaimedTimestampFlowError(
    collector: FlowCollector<T>,
    cause: Throwable,
) = handleFlowError(collector, cause)
