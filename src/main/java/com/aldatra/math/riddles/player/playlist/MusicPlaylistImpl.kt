/*
 * Supplies the music provider with four raw audio tracks, shuffled once per instance and numbered
 * from "1" in shuffled order.
 */
package com.aldatra.math.riddles.player.playlist

import com.aldatra.math.riddles.R
import music.MusicItem
import music.MusicProvider

class MusicPlaylistImpl : MusicProvider {

    private val musicPlaylist by lazy {
        listOf(
            R.raw.music_puzzle_game_1,
            R.raw.music_puzzle_game_2,
            R.raw.music_puzzle_game_3,
            R.raw.music_puzzle_game_4
        )
    }

    /**
     * Built lazily once, so every getMusicItems call on this instance returns the same order.
     */
    private val musicItemPlaylist by lazy {
        musicPlaylist.toMutableList()
            .apply { shuffle() }
            .mapIndexed { index, musicRawId -> MusicItem((index + 1).toString(), musicRawId) }
    }

    override fun getMusicItems(): List<MusicItem> {
        return musicItemPlaylist
    }

}
