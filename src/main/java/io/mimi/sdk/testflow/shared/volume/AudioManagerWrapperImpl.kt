/*
 * Implements the volume wrapper on the system AudioManager, always acting on the STREAM_MUSIC
 * stream, and reads every value fresh from the system rather than caching it.
 */
package io.mimi.sdk.testflow.shared.volume

import android.content.Context
import android.media.AudioManager

internal class AudioManagerWrapperImpl(context: Context) : AudioManagerWrapper {
    /**
     * The cast throws if the service lookup returns null or another type.
     */
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override val currentVolume: Int
        get() {
            return audioManager.getStreamVolume(STREAM_TYPE)
        }
    override val maxVolume: Int
        get() {
            return audioManager.getStreamMaxVolume(STREAM_TYPE)
        }
    override val currentAndMaxVolume: Pair<Int, Int>
        get() {
            // This makes two separate system queries, so the pair can mix values if the volume
            // changes in between.
            return Pair(currentVolume, maxVolume)
        }

    override fun setVolume(volume: Int) {
        // Flags of 0 means no system volume UI is shown, and the value is passed on unchanged,
        // with no clamping here.
        audioManager.setStreamVolume(STREAM_TYPE, volume, 0)
    }

    override fun setVolumeToMax() {
        setVolume(maxVolume)
    }

    override val isVolumeFixed: Boolean
        get() = audioManager.isVolumeFixed

    companion object {
        private const val STREAM_TYPE = AudioManager.STREAM_MUSIC
    }
}
