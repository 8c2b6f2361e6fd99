package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaHighScoreFlow. */
internal suspend inline fun FlowCollector<Int>.telraRiaHighScoreFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
