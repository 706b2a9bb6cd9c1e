/*
 * Temporarily puts the AudioManager into communication mode and takes audio focus for speech
 * playback, then restores the saved state on release. Each prepare call saves the current mode,
 * and on the communication path the Bluetooth SCO flag, only if nothing is saved yet. The release
 * methods restore those values and clear them. releaseCommunicationPlayback calls
 * releaseInCallPlayback first, so it undoes focus, mode and SCO together. Media focus uses its own
 * request and listener and is released separately. AudioManager calls are wrapped in try/catch, so
 * failures show up as false results instead of exceptions.
 */
package com.taltato.nt_ear.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * 通话接听后的播放链路“辅助控制”：
 * - 尝试让系统按通话模式呈现（通过 AudioManager 临时设置 mode）
 * - 请求音频焦点（AudioFocus），释放时恢复之前的状态
 */
class CallPlaybackAudioController(context: Context) {
    /**
     * Null when the audio service is unavailable, in which case every public method returns false
     * or does nothing.
     */
    private val audioManager: AudioManager? =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Saved values to restore; null means nothing is saved, and only the release methods reset
     * them to null.
     */
    private var previousMode: Int? = null
    private var previousScoOn: Boolean? = null
    private var mediaFocusRequest: AudioFocusRequest? = null
    /**
     * Kept so that release can abandon the same request object; each prepare call replaces it.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var hasFocus = false
    private var hasMediaFocus = false

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { _ ->
    }

    private val mediaFocusChangeListener = AudioManager.OnAudioFocusChangeListener { _ ->
    }

    /**
     * Any mode other than MODE_NORMAL counts as call-like, and a failed read counts as not in a
     * call.
     */
    private fun isInCallLike(): Boolean {
        val am = audioManager ?: return false
        return try {
            am.mode != AudioManager.MODE_NORMAL
        } catch (_: Throwable) {
            false
        }
    }

    fun prepareInCallPlayback(): Boolean {
        val am = audioManager ?: return false
        // Proceeds only when the device is already out of normal mode, so this path never moves a
        // normal-mode device into communication mode.
        if (!isInCallLike()) return false

        var modeApplied = false
        try {
            // Only the first prepare saves the mode, so a repeated prepare does not record
            // MODE_IN_COMMUNICATION as the value to restore.
            if (previousMode == null) {
                previousMode = am.mode
            }
        } catch (_: Throwable) {
        }

        try {
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            modeApplied = true
        } catch (_: Throwable) {
        }

        try {
            // Turns the speaker off; release does not turn it back on.
            am.isSpeakerphoneOn = false
        } catch (_: Throwable) {
        }

        var focusOk = false
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

            // Transient gain, unlike the full AUDIOFOCUS_GAIN requested by
            // prepareCommunicationPlayback.
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .build()

            val result = am.requestAudioFocus(focusRequest!!)
            focusOk = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } catch (_: Throwable) {
            focusOk = false
        }

        hasFocus = focusOk
        // True only when both the mode switch and the focus grant succeeded. The mode can stay
        // changed even if focus is denied, so the matching release should still be called.
        return modeApplied && focusOk
    }

    fun prepareCommunicationPlayback(force: Boolean = true): Boolean {
        val am = audioManager ?: return false
        // When force is false nothing is changed and the result is false.
        if (!force) return false

        var modeApplied = false
        try {
            if (previousMode == null) {
                previousMode = am.mode
            }
        } catch (_: Throwable) {
        }

        try {
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            modeApplied = true
        } catch (_: Throwable) {
        }

        try {
            am.isSpeakerphoneOn = false
        } catch (_: Throwable) {
        }

        // Force SCO routing for call playback.
        try {
            // Saved only on the first call, like previousMode, and restored by
            // releaseCommunicationPlayback.
            if (previousScoOn == null) {
                previousScoOn = am.isBluetoothScoOn
            }
        } catch (_: Throwable) {
        }
        try {
            // Starts SCO and sets the flag right away without waiting for a connection; failures
            // here do not affect the returned value.
            am.startBluetoothSco()
        } catch (_: Throwable) {
        }
        try {
            am.isBluetoothScoOn = true
        } catch (_: Throwable) {
        }

        var focusOk = false
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .build()
            val result = am.requestAudioFocus(focusRequest!!)
            focusOk = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } catch (_: Throwable) {
            focusOk = false
        }

        hasFocus = focusOk
        return modeApplied && focusOk
    }

    fun requestMediaFocusTransient(): Boolean {
        val am = audioManager ?: return false
        var ok = false
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            mediaFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(mediaFocusChangeListener)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .build()
            // A separate request and listener, so abandoning media focus leaves the call focus
            // request untouched, and the reverse holds too.
            ok = am.requestAudioFocus(mediaFocusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } catch (_: Throwable) {
            ok = false
        }
        hasMediaFocus = ok
        return ok
    }

    fun abandonMediaFocus() {
        val am = audioManager ?: return
        try {
            val req = mediaFocusRequest
            if (req != null) {
                am.abandonAudioFocusRequest(req)
            }
        } catch (_: Throwable) {
        }
        // Cleared even if abandoning threw, so the same request is never abandoned twice.
        mediaFocusRequest = null
        hasMediaFocus = false
    }

    fun releaseInCallPlayback() {
        val am = audioManager ?: return
        try {
            val req = focusRequest
            if (req != null) {
                am.abandonAudioFocusRequest(req)
            }
        } catch (_: Throwable) {
        }
        focusRequest = null
        hasFocus = false

        try {
            val pm = previousMode
            if (pm != null) {
                // The mode is restored after focus is abandoned.
                am.mode = pm
            }
        } catch (_: Throwable) {
        }
        previousMode = null
    }

    fun releaseCommunicationPlayback() {
        val am = audioManager ?: return
        // Focus and mode are restored before SCO is stopped and its saved flag written back.
        releaseInCallPlayback()
        try {
            am.stopBluetoothSco()
        } catch (_: Throwable) {
        }
        try {
            val prev = previousScoOn
            if (prev != null) {
                am.isBluetoothScoOn = prev
            }
        } catch (_: Throwable) {
        }
        previousScoOn = null
    }
}
