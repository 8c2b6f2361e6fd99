package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaBoosterMovesAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaBoosterMovesAvailableFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
