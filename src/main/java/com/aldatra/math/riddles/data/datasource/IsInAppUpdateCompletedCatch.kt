package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.isInAppUpdateCompleted. */
internal suspend inline fun FlowCollector<Boolean>.isInAppUpdateCompletedCatch(cause: Throwable) =
    emitFallback(this, cause)
