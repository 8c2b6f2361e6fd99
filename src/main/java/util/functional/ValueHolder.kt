package util.functional

/**
 * Something that holds a value of type V.
 */
interface ValueHolder<V>
