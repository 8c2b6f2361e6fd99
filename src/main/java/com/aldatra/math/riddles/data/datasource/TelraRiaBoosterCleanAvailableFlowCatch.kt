package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaBoosterCleanAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaBoosterCleanAvailableFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
