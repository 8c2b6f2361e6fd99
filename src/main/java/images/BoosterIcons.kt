package images

import com.aldatra.math.riddles.R

/** The dragon drawn for a merge-game tile: one a power of two, 2 to 2048; larger tiles keep the last. */
object BoosterIcons {
    private val dragons = intArrayOf(
        R.drawable.dragon_1, R.drawable.dragon_2, R.drawable.dragon_3, R.drawable.dragon_4,
        R.drawable.dragon_5, R.drawable.dragon_6, R.drawable.dragon_7, R.drawable.dragon_8,
        R.drawable.dragon_9, R.drawable.dragon_10, R.drawable.dragon_11,
    )

    fun getTelraRiaImage(tile: Int): Int =
        dragons[(31 - Integer.numberOfLeadingZeros(tile.coerceAtLeast(2)) - 1).coerceAtMost(dragons.size - 1)]
}
