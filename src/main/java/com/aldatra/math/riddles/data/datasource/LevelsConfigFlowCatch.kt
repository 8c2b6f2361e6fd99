package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.levelsConfigFlow. */
internal suspend inline fun FlowCollector<String?>.levelsConfigFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
