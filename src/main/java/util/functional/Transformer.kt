package util.functional

/**
 * Special functional interface for getting some object [V] from input object [T].
 * @param T - Input
 * @param V - Output
 */
interface Transformer<T, V> : ValueHolder<V>, Function1<T, V> {
    /**
     * The only member added beyond invoking it with a T to get a V.
     */
    fun reset()
}
