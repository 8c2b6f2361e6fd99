/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, fetched again on every call.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun asJavaRandom(): Random = ThreadLocalRandom.current()
}
