package player

import android.animation.ValueAnimator
import com.aldatra.math.riddles.player.PlayerImpl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.q
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import playerdata.PlayerData
import playergroups.PlayerDataGroup

/**
 * Most callbacks are empty; only K records the playback state and Z starts the unmute animation.
 */
class PlayerListener(
    val player: PlayerImpl
) : w_2.b_2 {
    /**
     * Starts at -1, so the first state reported always differs from it.
     */
    var playbackState = -1

    override fun E(error: ExoPlaybackException) {
    }

    override fun F(parameters: e0_2) {
    }

    override fun G(value: Boolean) {
    }

    override fun H(events: w_2.a_2) {
    }

    override fun I(value: Int, flag: Boolean) {
    }

    override fun J(value: Float) {
    }

    override fun K(state: Int) {
        // 3: ready, 4: ended
        if (state == 3) {
        } else if (state == 4 && state != playbackState) {
        }
        // Updated after the checks, so they compare against the previous state; a repeated 4
        // passes the second condition only once.
        playbackState = state
    }

    override fun N(info: i_2) {
    }

    override fun O(reason: Int, oldPosition: w_2.c_2, newPosition: w_2.c_2) {
    }

    override fun P(timeline: r_2) {
    }

    override fun T(value: Int, flag: Boolean) {
    }

    override fun U(value: Int) {
    }

    override fun V() {
    }

    override fun W(value: Int) {
    }

    override fun Z(mediaItem: q?, reason: Int) {
        // Started only when not already running, so back-to-back transitions don't restart the
        // fade; value must hold a ValueAnimator or the cast throws.
        if ((player.volumeUnMuteAnimator.value as ValueAnimator).isRunning.not()) {
            (player.volumeUnMuteAnimator.value as ValueAnimator).start()
        }
    }

    override fun a0(items: List<*>) {
    }

    override fun b(data: PlayerData) {
    }

    override fun b0(value: Int, flag: Boolean) {
    }

    override fun c0(error: ExoPlaybackException?) {
    }

    override fun f() {
    }

    override fun h0(first: Int, second: Int) {
    }

    override fun i0(availableCommands: v_2) {
    }

    override fun k(metadata: Metadata) {
    }

    override fun l0(value: Boolean) {
    }

    override fun o() {
    }

    override fun q() {
    }

    override fun r(value: Boolean) {
    }

    override fun t(group: PlayerDataGroup) {
    }

    override fun v() {
    }

    override fun z(value: Int) {
    }
}
