package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.musicAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.musicAvailableFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
