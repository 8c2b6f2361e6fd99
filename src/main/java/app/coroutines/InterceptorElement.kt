/*
 * Declares a context element that turns a continuation into a dispatched one and later releases
 * it. The Suppress annotations let the interface name the library's internal ContinuationImpl and
 * DispatchedContinuation types, and Key lets a context look it up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Context element that intercepts continuations.
 */
interface InterceptorElement : CoroutineContext.Element {
    fun interceptContinuation(continuation: ContinuationImpl): DispatchedContinuation<*>

    object Key : CoroutineContext.Key<InterceptorElement>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun releaseInterceptedContinuation(continuation: ContinuationCallback<*>)
}
