package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaBoosterMovesAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaBoosterMovesAvailableFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
