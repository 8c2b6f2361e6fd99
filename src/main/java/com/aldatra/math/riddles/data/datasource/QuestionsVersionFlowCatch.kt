package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.questionsVersionFlow. */
internal suspend inline fun FlowCollector<String?>.questionsVersionFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
