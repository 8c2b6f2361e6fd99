package random

import java.util.Random

/**
 * A source of random numbers backed by a [java.util.Random]; a subclass supplies the generator
 * either as [random] or as [asJavaRandom].
 */
abstract class RandomSource {
    open val random: Random
        get() = asJavaRandom()

    open fun asJavaRandom(): Random = random

    /** A number from [from] up to, not including, [until]. */
    open fun nextInt(from: Int, until: Int): Int = from + asJavaRandom().nextInt(until - from)
}
