package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaBoosterMovesFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaBoosterMovesFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
