/*
 * Pauses another app's active media playback, waits briefly, then requests transient exclusive
 * audio focus and starts calibration through the view model once focus is granted, delayed focus
 * arrives, or a timeout passes. Each MAC has one SessionState in a concurrent map.
 * beginCalibration replaces any earlier session for that MAC. endCalibration removes it, cancels
 * the pending timeout, abandons focus and can resume the paused player. The caller's onComplete
 * receives at most one Result, guarded by an atomic flag. The delayed focus request, focus
 * callbacks and the timeout all run on the main looper.
 */
package com.taltato.telvaza

import android.content.ComponentName
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.taltato.telvaza.view.AudidoViewModel
import com.taltato.base.util.Logger
import com.taltato.generate.NtTelvazaFlutterError
import com.taltato.magicbutton.media.manager.focusController
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Telvaza 校准前音频会话管理：暂停第三方媒体 + 等待 Audio Focus，就绪后启动校准。
 */
internal class TelvazaMediaFocusHelper {

    companion object {
        private const val TAG = "TelvazaMediaFocus"
        /**
         * MediaSessionManager.getActiveSessions is called with this notification listener
         * component; without access a SecurityException is thrown and no external player is
         * paused.
         */
        private const val NOTIFICATION_SERVICE = "com.taltato.nt_ble.notify.NothingNotificationService"
        /**
         * Gap between sending pause to the other player and requesting focus.
         */
        private const val PAUSE_BEFORE_FOCUS_MS = 200L
        /**
         * Longest wait for a delayed focus grant before calibration is attempted anyway.
         */
        private const val FOCUS_WAIT_MS = 5000L
    }

    /**
     * Per-MAC session. resultDelivered makes success and failure mutually exclusive.
     * calibrationStarted stops repeated focus gains from starting calibration twice.
     */
    private data class SessionState(
        val mac: String,
        val appContext: Context,
        var mediaController: MediaControllerCompat? = null,
        var shouldResumePlayback: Boolean = false,
        var audioFocusRequest: AudioFocusRequest? = null,
        var focusListener: AudioManager.OnAudioFocusChangeListener? = null,
        var calibrationStarted: Boolean = false,
        var resultDelivered: AtomicBoolean = AtomicBoolean(false),
        var onComplete: ((Result<Unit>) -> Unit)? = null,
        var startCalibrationAction: (() -> Boolean)? = null,
        var focusTimeoutRunnable: Runnable? = null
    )

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by MAC. The identity check in beginCalibration's posted task uses this map to detect
     * superseded sessions.
     */
    private val sessions = ConcurrentHashMap<String, SessionState>()

    fun beginCalibration(
        context: Context,
        audioManager: AudioManager,
        mac: String,
        viewModel: AudidoViewModel,
        onComplete: (Result<Unit>) -> Unit,
    ) {
        /**
         * Clears a prior session for the same MAC without resuming its player, so a restart does
         * not briefly restart the music. The old onComplete is nulled and never called.
         */
        endCalibration(context, audioManager, mac, resumeThirdParty = false)

        val appContext = context.applicationContext
        val state = SessionState(mac = mac, appContext = appContext, onComplete = onComplete)
        state.startCalibrationAction = { viewModel.startCalibration() }

        sessions[mac] = state
        pauseThirdPartyIfNeeded(context, state)

        /**
         * If endCalibration or another beginCalibration for this MAC ran during the 200 ms wait,
         * the map holds a different object or none, so the stale focus request is skipped.
         */
        mainHandler.postDelayed(
            { if (sessions[state.mac] === state) requestExclusiveFocus(context, audioManager, state) },
            PAUSE_BEFORE_FOCUS_MS,
        )
    }

    fun endCalibration(
        context: Context,
        audioManager: AudioManager,
        mac: String?,
        resumeThirdParty: Boolean = true,
    ) {
        if (mac.isNullOrEmpty()) return
        // Null, empty or unknown MACs are no-ops, and remove makes repeated calls harmless.
        val state = sessions.remove(mac) ?: return
        cancelFocusTimeout(state)
        abandonFocus(audioManager, state)
        if (resumeThirdParty) {
            resumeThirdPartyPlayback(state)
        }
        state.onComplete = null
    }

    private fun pauseThirdPartyIfNeeded(context: Context, state: SessionState) {
        val controller = findActiveExternalController(context) ?: return
        val playbackState = controller.playbackState?.state
        // Only actively playing states count. A paused, stopped or missing state leaves nothing to
        // resume later.
        if (playbackState != android.media.session.PlaybackState.STATE_PLAYING
            && playbackState != android.media.session.PlaybackState.STATE_BUFFERING
            && playbackState != android.media.session.PlaybackState.STATE_FAST_FORWARDING
            && playbackState != android.media.session.PlaybackState.STATE_REWINDING
        ) {
            return
        }

        try {
            controller.transportControls.pause()
            // The controller is recorded only after pause() returns, so resume targets only a
            // player this helper paused.
            state.mediaController = controller
            state.shouldResumePlayback = true
            log("pauseThirdParty pkg=${controller.packageName} state=$playbackState")
        } catch (e: Exception) {
            log("pauseThirdParty failed: ${e.message}")
        }
    }

    private fun resumeThirdPartyPlayback(state: SessionState) {
        if (!state.shouldResumePlayback) return
        val controller = state.mediaController ?: return
        try {
            controller.transportControls.play()
            log("resumeThirdParty pkg=${controller.packageName}")
        } catch (e: Exception) {
            log("resumeThirdParty failed: ${e.message}")
        } finally {
            state.shouldResumePlayback = false
            state.mediaController = null
        }
    }

    private fun requestExclusiveFocus(
        context: Context,
        audioManager: AudioManager,
        state: SessionState,
    ) {
        // Any gain variant attempts calibration, and later gains return early once it has started.
        // Loss is only logged and does not stop calibration.
        val listener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> {
                    tryStartCalibration(state)
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    log("focus LOSS mac=${state.mac}")
                }
            }
        }

        state.focusListener = listener
        val result = requestFocus(audioManager, state, listener)
        log("requestAudioFocus mac=${state.mac} result=$result")

        // GRANTED starts at once (failure gives -3). DELAYED waits for the listener or the
        // timeout. Any other result still tries calibration and reports -2 only if that also
        // fails.
        when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                if (!tryStartCalibration(state)) {
                    failAndRelease(state, NtTelvazaFlutterError("-3", "启动校准失败"))
                    return
                }
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                scheduleFocusTimeout(state)
            }
            else -> {
                if (!tryStartCalibration(state)) {
                    failAndRelease(
                        state,
                        NtTelvazaFlutterError("-2", "无法获取音频焦点，请先暂停音乐后重试"),
                    )
                }
            }
        }
    }

    private fun requestFocus(
        audioManager: AudioManager,
        state: SessionState,
        listener: AudioManager.OnAudioFocusChangeListener,
    ): Int {
        // setAcceptsDelayedFocusGain(true) is what allows a DELAYED result. The listener is called
        // on mainHandler.
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            .setOnAudioFocusChangeListener(listener, mainHandler)
            .setAcceptsDelayedFocusGain(true)
            .build()
        state.audioFocusRequest = request
        return audioManager.requestAudioFocus(request)
    }

    private fun scheduleFocusTimeout(state: SessionState) {
        // Drops any earlier timeout so only one is pending per session.
        cancelFocusTimeout(state)
        val timeout = Runnable {
            // On timeout calibration is still attempted, and the session fails only if starting it
            // returns false.
            if (!tryStartCalibration(state)) {
                failAndRelease(
                    state,
                    NtTelvazaFlutterError("-2", "等待音频焦点超时，请先暂停音乐后重试"),
                )
            }
        }
        state.focusTimeoutRunnable = timeout
        mainHandler.postDelayed(timeout, FOCUS_WAIT_MS)
    }

    private fun failAndRelease(state: SessionState, error: NtTelvazaFlutterError) {
        // Must run before endCalibration, which nulls onComplete. endCalibration's default
        // resumeThirdParty=true then resumes any paused player.
        deliverFailure(state, error)
        // The caller's AudioManager is not kept in the state, so it is fetched again from the
        // stored application context.
        val audioManager = state.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        endCalibration(state.appContext, audioManager, state.mac)
    }

    private fun cancelFocusTimeout(state: SessionState) {
        state.focusTimeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        state.focusTimeoutRunnable = null
    }

    private fun tryStartCalibration(state: SessionState): Boolean {
        // Returns true at once if calibration already started, which makes repeated focus
        // callbacks harmless.
        if (state.calibrationStarted) return true
        val starter = state.startCalibrationAction
        // A missing starter or a false return leaves calibrationStarted false, so a later focus
        // gain or the timeout can retry.
        if (starter == null || !starter()) {
            log("startCalibration returned false mac=${state.mac}")
            return false
        }
        state.calibrationStarted = true
        // Success cancels the pending timeout so it cannot run a second attempt.
        cancelFocusTimeout(state)
        deliverSuccess(state)
        return true
    }

    private fun deliverSuccess(state: SessionState) {
        // Whichever of success or failure wins this compareAndSet is the only result delivered.
        if (!state.resultDelivered.compareAndSet(false, true)) return
        state.onComplete?.invoke(Result.success(Unit))
        state.onComplete = null
    }

    private fun deliverFailure(state: SessionState, error: NtTelvazaFlutterError) {
        if (!state.resultDelivered.compareAndSet(false, true)) return
        cancelFocusTimeout(state)
        state.onComplete?.invoke(Result.failure(error))
        state.onComplete = null
    }

    private fun abandonFocus(audioManager: AudioManager, state: SessionState) {
        // Exceptions from abandoning focus are swallowed so teardown always completes.
        state.audioFocusRequest?.let {
            try {
                audioManager.abandonAudioFocusRequest(it)
            } catch (_: Exception) {
            }
        }
        state.audioFocusRequest = null
        state.focusListener = null
    }

    private fun findActiveExternalController(context: Context): MediaControllerCompat? {
        val controllers = getActiveControllers(context)
        val selfPackage = context.packageName
        // Removes this app's own sessions and passes the rest to focusController.
        return controllers.filter { it.packageName != selfPackage }.focusController()
    }

    private fun getActiveControllers(context: Context): List<MediaControllerCompat> {
        return try {
            val component = ComponentName(context, NOTIFICATION_SERVICE)
            val manager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            // Converts framework session tokens into compat controllers.
            manager.getActiveSessions(component).map {
                MediaControllerCompat(context, MediaSessionCompat.Token.fromToken(it.sessionToken))
            }
        } catch (e: SecurityException) {
            log("getActiveSessions SecurityException: ${e.message}")
            emptyList()
        } catch (e: Exception) {
            log("getActiveSessions failed: ${e.message}")
            emptyList()
        }
    }

    private fun log(msg: String) {
        Logger.i("$TAG $msg", needPrint = true)
    }
}
