package util.functional

/**
 * Something that supplies a value of type R.
 */
interface ValueSource<R>
