package com.aldatra.math.riddles.data.datasource

import errorhandling.handleError
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Int>.userHintsCountFlowCatch(error: Throwable) {
    // Every caught error goes to handleError together with this collector.
    handleError(this, error)
}
