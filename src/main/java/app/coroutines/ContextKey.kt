package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * safeCast returns null for elements under the base key that are not E.
 */
abstract class ContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // Nested keys share the base key at the root of the chain.
    val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is app.coroutines.ContextKey<*, *>) baseKey.topmostKey else baseKey
}
