/*
 * Merges ValueSource and Function<R> into one type and adds no members.
 */
package util.functional

interface ValueFunction<R> : ValueSource<R>, Function<R>
