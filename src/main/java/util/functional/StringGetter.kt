/*
 * Joins ValueHolder with a no-argument function returning V, and adds get, which returns a String.
 */
package util.functional

interface StringGetter<V> : ValueHolder<V>, Function0<V> {
    fun get(): String
}
