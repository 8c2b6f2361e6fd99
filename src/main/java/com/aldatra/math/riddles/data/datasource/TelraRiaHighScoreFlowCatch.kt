package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaHighScoreFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaHighScoreFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
