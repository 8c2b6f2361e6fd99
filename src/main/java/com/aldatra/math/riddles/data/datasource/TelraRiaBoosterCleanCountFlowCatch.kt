package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaBoosterCleanCountFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaBoosterCleanCountFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
