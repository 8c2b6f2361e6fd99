package com.aldatra.math.riddles.data.datasource

import common.emitFallback
import kotlinx.coroutines.flow.FlowCollector

/** Catch для DataSourceRepository.telraRiaPromoSpecialLevelDialogShownFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaPromoSpecialLevelDialogShownFlowCatch(cause: Throwable) =
    emitFallback(this, cause)
