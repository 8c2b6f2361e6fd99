package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.isInAppUpdateCompleted. */
internal suspend inline fun FlowCollector<Boolean>.isInAppUpdateCompletedCatch(cause: Throwable) =
    handleFlowError(this, cause)
