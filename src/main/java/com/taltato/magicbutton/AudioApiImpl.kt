/*
 * Holds at most one MediaPlayer at a time: play releases any earlier player first, and stop or a
 * failed play releases the current one. The last reported state is kept in state, so pause and
 * resume copy it and getPlaybackState answers without asking the player. Every change goes through
 * update.
 */
package com.taltato.magicbutton

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.taltato.base.util.Logger
import com.taltato.generate.AudioApi
import com.taltato.generate.AudioEvents
import com.taltato.generate.PlaybackState

/**
 * Plays one audio url for Flutter with a MediaPlayer and reports each change of its state through
 * AudioEvents.onPlaybackStateChanged.
 */
class AudioApiImpl(private val mContext: Context) : AudioApi {
    private var flutterApi: AudioEvents? = null
    private var player: MediaPlayer? = null
    private var state = PlaybackState(isPlaying = false, isCompleted = false, isError = false)

    fun setFlutterApi(flutterApi: AudioEvents) {
        this.flutterApi = flutterApi
    }

    private fun update(newState: PlaybackState) {
        state = newState
        // The reply callback is empty, so the send is not awaited and its outcome is ignored.
        flutterApi?.onPlaybackStateChanged(newState) {}
    }

    override fun play(url: String, callback: (Result<Unit>) -> Unit) {
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.setDataSource(mContext, android.net.Uri.parse(url))
            // Playback starts only after async preparation finishes, and only then is playing
            // reported.
            mediaPlayer.setOnPreparedListener {
                it.start()
                update(PlaybackState(isPlaying = true, isCompleted = false, isError = false))
            }
            mediaPlayer.setOnCompletionListener {
                update(PlaybackState(isPlaying = false, isCompleted = true, isError = false))
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                update(PlaybackState(isPlaying = false, isCompleted = false, isError = true, errorMessage = "error $what/$extra"))
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                true
            }
            mediaPlayer.prepareAsync()
            // Success here only means preparation has begun. A url that fails later reports
            // through the error listener, not through this callback.
            callback(Result.success(Unit))
        } catch (e: Exception) {
            Logger.i("AudioApiImpl play failed: ${e.message}")
            release()
            update(PlaybackState(isPlaying = false, isCompleted = false, isError = true, errorMessage = e.message))
            callback(Result.failure(e))
        }
    }

    override fun pause(callback: (Result<Unit>) -> Unit) {
        // Pause acts only on a player that is playing. Otherwise it changes nothing but still
        // answers success.
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            update(state.copy(isPlaying = false))
        }
        callback(Result.success(Unit))
    }

    override fun resume(callback: (Result<Unit>) -> Unit) {
        // Resume does not restart a finished or failed track, which needs a new play. After
        // completion, resume answers success and changes nothing.
        player?.takeIf { !it.isPlaying && !state.isCompleted && !state.isError }?.let {
            it.start()
            update(state.copy(isPlaying = true))
        }
        callback(Result.success(Unit))
    }

    override fun stop(callback: (Result<Unit>) -> Unit) {
        // With no player there is no change to report, so no state is sent.
        if (player != null) {
            release()
            update(PlaybackState(isPlaying = false, isCompleted = false, isError = false))
        }
        callback(Result.success(Unit))
    }

    override fun getPlaybackState(callback: (Result<PlaybackState>) -> Unit) {
        callback(Result.success(state))
    }

    private fun release() {
        player?.release()
        player = null
    }
}
