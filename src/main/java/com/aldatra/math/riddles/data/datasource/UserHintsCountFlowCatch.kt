package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.userHintsCountFlowCatch(error: Throwable) {
    // Every caught error goes to handleFlowError together with this collector.
    handleFlowError(this, error)
}
