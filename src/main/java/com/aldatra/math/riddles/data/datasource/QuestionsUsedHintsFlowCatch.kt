package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.questionsUsedHintsFlow. */
internal suspend inline fun FlowCollector<String?>.questionsUsedHintsFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
