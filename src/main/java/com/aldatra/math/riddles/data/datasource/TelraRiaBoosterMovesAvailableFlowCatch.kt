package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaBoosterMovesAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaBoosterMovesAvailableFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
