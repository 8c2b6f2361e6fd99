/*
 * Plays the playlist's raw-resource music through one ExoPlayer, driven by the activity's
 * lifecycle callbacks. onCreate queues every playlist item, prepares the player and starts
 * playback. onStart plays and posts a delayed fade-in, while onPause and onStop pause and drop any
 * pending fade-in. The player, the main-thread handler and both volume animators are created
 * lazily. destroy tears everything down and ends with release.
 */
package com.aldatra.math.riddles.player

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator
import com.aldatra.math.riddles.player.playlist.MusicPlaylistImpl
import com.aldatra.math.riddles.ui.main.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlin.time.Duration.Companion.seconds
import logging.AdsLogger
import player.PlayerLifecycleObserver
import player.PlayerListener

internal class PlayerImpl(
    private val context: MainActivity,
    private val playlist: MusicPlaylistImpl
) : PlayerLifecycleObserver {

    private val volumeMuteAnimator by lazy {
        // The start value is the player volume at the moment this animator is first accessed,
        // which happens on the first stopVolumeFade call.
        ValueAnimator.ofFloat(exoPlayer.volume, 0f).apply {
            duration = 3600L
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation ->
                val volume = animation.animatedValue as Float
                exoPlayer.volume = volume
            }
        }
    }
    internal val volumeUnMuteAnimator by lazy {
        // Fades from silence up to half volume, never to full volume.
        ValueAnimator.ofFloat(0f, 0.5f).apply {
            // 5 s plus 5 s / 5 is 6 s, so the fade-in lasts 6000 ms.
            duration = 5.seconds.plus(5.seconds.div(5)).inWholeMilliseconds
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation ->
                val volume = animation.animatedValue as Float
                exoPlayer.volume = volume
            }
        }
    }

    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    internal val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)
            .build()
    }

    private val handler: Handler by lazy {
        // Bound to the main looper, so the delayed fade-in starts its animator on the main thread.
        Handler(Looper.getMainLooper())
    }

    // Posted shortly after start to fade the music in
    private val fadeInRunnable = Runnable {
        volumeUnMuteAnimator.start()
    }

    private val playerListener = PlayerListener(this)

    init {
        // Registered once at construction; destroy removes it before the player is released.
        exoPlayer.addListener(playerListener)
    }

    override fun destroy() {
        AdsLogger.tag(TAG).d("stopPlayback")
        // Drops a pending fade-in first, so it cannot start the animator once the player is
        // stopped.
        stopVolumeFade()
        exoPlayer.pause()
        stopVolumeFade()
        exoPlayer.stop()
        exoPlayer.removeListener(playerListener)
        exoPlayer.stop()
        // A running fade-in would go on setting the volume of the released player.
        volumeUnMuteAnimator.cancel()
        exoPlayer.release()
    }

    override fun onResume() {
        // Playback resumes as soon as the player is ready, rather than immediately.
        exoPlayer.setPlayWhenReady(true)
    }

    override fun onPause() {
        exoPlayer.pause()
        stopVolumeFade()
    }


    override fun onStart() {

        AdsLogger.tag(TAG).d("onStart")

        exoPlayer.play()

        // After 700 ms the volume ramps from 0 to 0.5 over 6000 ms, slowing toward the end.
        handler.postDelayed(fadeInRunnable, 700)
    }

    override fun onStop() {
        AdsLogger.tag(TAG).d("onStop")
        exoPlayer.pause()

        stopVolumeFade()
        stopVolumeFade()
    }

    override fun onDestroy() {
        AdsLogger.tag(TAG).d("onDestroy")
        destroy()
    }

    override fun onCreate() {

        AdsLogger.tag(TAG).d("onCreate")

        // Items are appended in playlist order, so the play queue follows getMusicItems.
        for (musicItem in playlist.getMusicItems()) {
            val mediaItem = MediaItem.fromUri(
                RawResourceDataSource.buildRawResourceUri(
                    musicItem.musicRawId
                )
            )

            val rawResourceDataSource = RawResourceDataSource(context)
            // Each item's source is opened once, up front, and closed again, as the player opens
            // it itself; the factory below returns this same instance instead of creating a new one.
            rawResourceDataSource.open(
                DataSpec(
                    RawResourceDataSource.buildRawResourceUri(musicItem.musicRawId)
                )
            )
            rawResourceDataSource.close()

            exoPlayer.addMediaSource(
                ProgressiveMediaSource.Factory(
                    DataSource.Factory { rawResourceDataSource }
                ).createMediaSource(mediaItem)
            )
        }

        // prepare must come before play so the queued sources begin loading.
        exoPlayer.prepare()
        exoPlayer.play()
    }


    private fun stopVolumeFade() {
        // Removes only a fade-in that has not run yet; a fade-in animator that has already started
        // is not touched here.
        handler.removeCallbacks(fadeInRunnable)
        volumeMuteAnimator.cancel()
    }

    companion object {
        private const val TAG = "PlayerImpl"
    }
}
