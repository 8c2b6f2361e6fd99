package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaBoosterCleanCountFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaBoosterCleanCountFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
