/*
 * Wraps an ExoPlayer instance to play files bundled in the app's assets. Playback errors and
 * end-of-media are passed to the optional onError and onMediaEnded callbacks. playAsset loads and
 * starts a file, setRepeat loops it, and release frees the player. After release, the instance
 * should not be used again.
 */
package io.mimi.sdk.profile.personalized.media

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

internal class MimiPlayer(
    context: Context
) {
    /**
     * Gets the innermost cause of a playback error. When this is null, the listener's default
     * handling runs instead.
     */
    internal var onError: ((Exception) -> Unit)? = null
    /**
     * Fires when playback ends naturally and also when stop() is called.
     */
    internal var onMediaEnded: (() -> Unit)? = null

    private val dataSourceFactory = DefaultDataSourceFactory(context)

    private val mediaPlayer = SimpleExoPlayer.Builder(context).build().also {
        it.addListener(MediaPlayerEventListener())
    }

    /**
     * Recursion stops at the first exception whose cause is null. For example, PlaybackException →
     * IOException with no cause gives the IOException.
     */
    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun getException(error: Exception): Exception {
        // Follows the cause chain down to the innermost exception
        if (error.cause != null) {
            return getException(error.cause as Exception)
        }

        return error
    }

    private inner class MediaPlayerEventListener: Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // The Elvis branch runs only when no onError handler is set, and then falls back to
            // the interface default.
            onError?.invoke(getException(error))
                ?: super.onPlayerError(error)
        }

        @SuppressLint("SwitchIntDef")
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only STATE_ENDED gets custom handling. With repeat mode one set, playback loops, so
            // this state is not reached.
            when (playbackState) {
                Player.STATE_ENDED -> {
                    onMediaEnded?.invoke()
                }
                else -> {
                    super.onPlaybackStateChanged(playbackState)
                }
            }
        }
    }

    private fun prepareAsset(assetFilePath: String) {
        val uri = Uri.parse("asset:///$assetFilePath")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        // Passing true resets the playback position, so each new asset starts from the beginning.
        mediaPlayer.setMediaSource(mediaSource, true)
        mediaPlayer.prepare()
    }

    internal fun playWhenReady() {
        mediaPlayer.playWhenReady = true
    }

    internal fun setRepeat() {
        mediaPlayer.repeatMode = Player.REPEAT_MODE_ONE
    }

    internal fun playAsset(assetFilePath: String) {
        prepareAsset(assetFilePath)
        mediaPlayer.prepare()
        mediaPlayer.playWhenReady = true
    }

    internal fun release() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    internal fun stop() {
        mediaPlayer.stop()
        // Invoked by hand because stopping does not move the player to STATE_ENDED.
        onMediaEnded?.invoke()
    }
}
