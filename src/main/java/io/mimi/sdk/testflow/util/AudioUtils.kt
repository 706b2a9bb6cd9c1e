/*
 * Offers two audio helpers: requesting or abandoning audio focus with one shared focus request,
 * and probing whether the microphone can record by briefly opening, starting, stopping and
 * releasing an AudioRecord.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log

object AudioUtils {

    /**
     * Built once and reused, so the abandon call is passed the same request object that was used
     * to gain focus.
     */
    private val audioFocusRequest by lazy {
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build()
    }

    private val focusChangeListener by lazy {
        AudioManager.OnAudioFocusChangeListener {}
    }

    /**
     * Returns the AudioManager result code of the request or abandon call, such as
     * AUDIOFOCUS_REQUEST_GRANTED.
     */
    fun Context.audioFocus(focused: Boolean): Int {
        val audioManagerService = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return if (focused) {
            val start = audioManagerService.requestAudioFocus(audioFocusRequest)
            start
        } else {
            val stop = audioManagerService.abandonAudioFocusRequest(audioFocusRequest)
            stop
        }
    }

    fun isMicAvailable(): Boolean {
        var isAvailable = false
        val audioRecord: AudioRecord

        try {

            // Create a new AudioRecord to test if mic is available
            val SAMPLE_RATE = 44100
            // Invalid arguments make this constructor throw, which is reported as the microphone
            // being unavailable.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT, SAMPLE_RATE
            )
        } catch (e: IllegalArgumentException) {
            Log.d("HTE", "Could not initialize Audio Record to check for mic availability")
            return false
        }
        return try {
            // Counts as available only if the recorder was stopped before and reports recording
            // after startRecording; otherwise the result is false.
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) {
                isAvailable = audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
                audioRecord.startRecording()
                if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop()
                    isAvailable = false
                }
                audioRecord.stop()
                isAvailable
            } else {
                Log.d("HTE", "Could not initialize Audio Record to check for mic availability ")
                false
            }
        } catch (e: IllegalArgumentException) {
            Log.d("HTE", "Could not initialize Audio Record to check for mic availability")
            false
        } finally {
            // Runs on every path after construction, freeing the recorder whatever the outcome.
            audioRecord.release()
        }
    }
}
