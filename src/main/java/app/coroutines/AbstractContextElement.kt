/*
 * Base for coroutine context elements with a fixed key. fold applies the operation to this element
 * alone, plus stays final, and get and minusKey defer to the interface defaults while staying
 * open.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Base class for [CoroutineContext.Element] implementations.
 */
abstract class AbstractContextElement(final override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = super.get(key)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super.minusKey(key)
    final override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
