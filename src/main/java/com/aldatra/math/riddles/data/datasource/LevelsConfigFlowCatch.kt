package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.levelsConfigFlow. */
internal suspend inline fun FlowCollector<String?>.levelsConfigFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
