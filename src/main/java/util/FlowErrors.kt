package util

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.io.IOException

/**
 * Handles an error caught from a preferences flow: a failed read (IOException) is logged and ends the
 * flow quietly; anything else is thrown on.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun <T> handleFlowError(collector: FlowCollector<T>, cause: Throwable) {
    if (cause !is IOException) throw cause
    Timber.e(cause, "Reading preferences failed")
}
