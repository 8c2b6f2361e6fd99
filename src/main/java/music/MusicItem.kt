/*
 * Data class pairing a string id with an integer raw id for one music entry.
 */
package music

data class MusicItem(
    val id: String,
    val musicRawId: Int
)
