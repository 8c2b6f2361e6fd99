package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.questionsUsedHintsFlow. */
internal suspend inline fun FlowCollector<String?>.questionsUsedHintsFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
