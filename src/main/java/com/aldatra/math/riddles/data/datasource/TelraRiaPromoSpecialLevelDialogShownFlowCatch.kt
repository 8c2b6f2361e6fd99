package com.aldatra.math.riddles.data.datasource

import util.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

/** Catch for DataSourceRepository.telraRiaPromoSpecialLevelDialogShownFlow. */
internal suspend inline fun FlowCollector<Boolean>.telraRiaPromoSpecialLevelDialogShownFlowCatch(cause: Throwable) =
    handleFlowError(this, cause)
