package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Receives the result of a suspended computation.
 */
interface ContinuationCallback<in T> {
    /**
     * Result carries either the computed value or its failure.
     */
    fun resumeWith(result: Result<T>)
    val context: CoroutineContext
}
