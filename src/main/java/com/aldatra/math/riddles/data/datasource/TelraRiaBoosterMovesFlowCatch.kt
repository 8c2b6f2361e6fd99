package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaBoosterMovesFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaBoosterMovesFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
