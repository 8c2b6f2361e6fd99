/*
 * Each thread gets its own Random, created by ThreadLocal on that thread's first read of random.
 */
package random

import java.util.Random

class RandomProvider : RandomSource() {

    val implStorage: ThreadLocal<Random> = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = implStorage.get()
}
