package com.aldatra.math.riddles.ui.main

/**
 * A single shared instance, so callers create nothing and share no state.
 */
internal object SubscriptionPageCoroutine {
    // Currently does no work; launching it has no further effect.
    suspend fun run() {
    }
}
