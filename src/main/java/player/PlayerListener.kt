/*
 * Connects ExoPlayer events to the PlayerImpl passed in. The held player reference gives access to
 * its volumeUnMuteAnimator, and the last playback state is kept in a field so that each new state
 * can be compared with the one before it.
 */
package player

import android.animation.ValueAnimator
import com.aldatra.math.riddles.player.PlayerImpl
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.metadata.Metadata

/**
 * Most callbacks are empty; only onPlaybackStateChanged records the playback state and
 * onMediaItemTransition starts the unmute animation.
 */
internal class PlayerListener(
    val player: PlayerImpl
) : Player.Listener {
    /**
     * -1 matches none of ExoPlayer's STATE_* constants (1 to 4), so the first reported state
     * always counts as a change; for example, a first STATE_ENDED (4) differs from -1.
     */
    var playbackState = -1

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
    }

    override fun onIsLoadingChanged(value: Boolean) {
    }

    /**
     * ExoPlayer also calls the individual callbacks for the same changes, so leaving this batched
     * form empty drops no event handled here.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {
    }

    override fun onVolumeChanged(value: Float) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
        } else if (state == Player.STATE_ENDED && state != playbackState) {
        }
        // Updated after the checks, so they compare against the previous state; a repeated
        // STATE_ENDED passes the second condition only once.
        playbackState = state
    }

    override fun onDeviceInfoChanged(info: DeviceInfo) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {
    }

    override fun onRepeatModeChanged(value: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlaybackSuppressionReasonChanged(value: Int) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Started only when not already running, so back-to-back transitions don't restart the
        // fade.
        if (player.volumeUnMuteAnimator.isRunning.not()) {
            // For example, transitions from A to B and then from B to C within one fade produce
            // one start: the second transition sees isRunning true and is skipped, so the fade
            // continues rather than restarting.
            player.volumeUnMuteAnimator.start()
        }
    }

    override fun onCues(items: List<Cue>) {
    }

    override fun onMediaMetadataChanged(data: MediaMetadata) {
    }

    override fun onPlayerStateChanged(flag: Boolean, value: Int) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onIsPlayingChanged(value: Boolean) {
    }

    override fun onShuffleModeEnabledChanged(value: Boolean) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onAudioSessionIdChanged(value: Int) {
    }
}
