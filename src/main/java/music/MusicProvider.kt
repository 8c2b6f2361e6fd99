package music

/**
 * Supplies the list of MusicItem entries; each implementation decides their source and order.
 */
interface MusicProvider {
    fun getMusicItems(): List<MusicItem>
}
