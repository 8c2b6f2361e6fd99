package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaBoosterCleanAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaBoosterCleanAvailableFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
