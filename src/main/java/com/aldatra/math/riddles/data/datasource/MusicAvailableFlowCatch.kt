package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.musicAvailableFlow. */
internal suspend inline fun FlowCollector<Boolean>.musicAvailableFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
