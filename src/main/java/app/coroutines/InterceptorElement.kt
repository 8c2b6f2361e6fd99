@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.internal.d_2

/**
 * Context element that intercepts continuations.
 */
interface InterceptorElement : CoroutineContext.Element {
    fun interceptContinuation(continuation: ContinuationImpl): d_2

    /**
     * All implementations share this key, so a context holds at most one interceptor at a time.
     */
    object Key : CoroutineContext.Key<InterceptorElement>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun releaseInterceptedContinuation(continuation: ContinuationCallback<*>)
}
