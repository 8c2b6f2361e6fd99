package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.questionsVersionFlow. */
internal suspend inline fun FlowCollector<String?>.questionsVersionFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
