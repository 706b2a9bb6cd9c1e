/*
 * Bridges a Flutter-facing Spotify interface to SpotifySdkManager, turning its callbacks into
 * Result values and SDK types into the generated types. initialize sets up the manager and
 * registers a listener that pushes player state, auth results and context changes to flutterApi.
 * An Activity held between attachActivity and detachActivity is needed by authorize and is passed
 * to handleAuthResult. connect, play, resume, seekTo and getCurrentTrack answer from the manager's
 * callbacks. The other commands report success as soon as the manager call returns.
 */
package com.taltato.spotify

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.taltato.base.util.Logger
import com.taltato.generate.SpotifyFlutterApi
import com.taltato.generate.SpotifyResult
import com.taltato.log.NTLog
import com.taltato.magicbutton.interfaces.ISpotifySdkApi
import com.taltato.spotify.utils.TrackConverter
import com.taltato.spotify.utils.toSpotifyResult
import com.spotify.protocol.types.PlayerContext
import com.spotify.protocol.types.PlayerState

class SpotifySdkApi(
    private val mContext: Context,
    private val flutterApi: SpotifyFlutterApi,
) : ISpotifySdkApi {
    private val TAG = "SpotifySdkApi"

    /**
     * Null outside the attach/detach window. While it is unset, authorize skips the SDK call and
     * handleAuthResult passes null.
     */
    private var attachActivity: Activity? = null

    override fun attachActivity(attachActivity: Activity) {
        this.attachActivity = attachActivity
        NTLog.d(TAG, "attachActivity")
    }

    override fun detachActivity() {
        this.attachActivity = null
        NTLog.d(TAG, "detachActivity")
    }

    override fun initialize(clientId: String, redirectUri: String, callback: (Result<Unit>) -> Unit) {
        Logger.logI { "Initializing SpotifySdkApi" }

        SpotifySdkManager.initialize(mContext, clientId, redirectUri)

        SpotifySdkManager.setSpotifyListener(object : SpotifySdkManager.SpotifyCallbackListener {
            override fun onPlayerState(playerState: PlayerState) {
                Logger.logI { "$TAG playerState:${playerState.isPaused}" }
                // States without a track are dropped, so Flutter gets no update for them.
                val track = playerState.track ?: return

                flutterApi.onPlayerStateChange(
                    com.taltato.generate.PlayerState(TrackConverter.convertToPigeonTrack(track), playerState.isPaused, playerState.playbackSpeed, playerState.playbackPosition)
                ) { }
            }

            override fun handleAuthResult(isSuccess: Boolean, result: String?) {
                Logger.logI { "$TAG handleAuthResult requestCode:$isSuccess, result:$result" }
                // A null result string reaches Flutter as an empty string.
                flutterApi.onAuthResult(isSuccess, result ?: "") { }
            }

            override fun onPlayerContextChange(playerContext: PlayerContext?) {

                // Unlike getPlayerContext, a null context is forwarded here as null.
                flutterApi.onPlayerContextChange(if (playerContext != null) com.taltato.generate.PlayerContext(playerContext.uri, playerContext.title, playerContext.subtitle, playerContext.type) else null) { }
            }

        })

        // Reports success right after setup, without waiting for any SDK event.
        callback(Result.success(Unit))
    }

    override fun authorize(scopes: List<String>, callback: (Result<Unit>) -> Unit) {
        Logger.logI { "Authorizing Spotify connection" }

        if (attachActivity != null) {
            SpotifySdkManager.authorize(attachActivity!!, scopes)
        } else {
            Logger.logI { "Authorizing attachActivity == null" }
        }
        // Reports success whether or not authorization was actually started.
        callback(Result.success(Unit))
    }

    override fun getPlayerContext(callback: (Result<com.taltato.generate.PlayerContext?>) -> Unit) {
        Logger.logI { "getPlayerContext" }

        val playerContext = SpotifySdkManager.playerContext

        // Always builds a non-null PlayerContext. When the manager holds none, every field is null
        // instead of the result being null.
        callback(Result.success(com.taltato.generate.PlayerContext(playerContext?.uri, playerContext?.title, playerContext?.subtitle, playerContext?.type)))
    }

    override fun connect(callback: (Result<SpotifyResult>) -> Unit) {
        Logger.logI { "Connecting to Spotify" }

        // Captured by the listener so that only the first connect outcome reaches this call's
        // callback. Later connection events are ignored for this call.
        var isCallbackExecuted = false

        SpotifySdkManager.setConnectionListener(object : SpotifySdkManager.ConnectionListener {
            override fun onConnected() {
                if (!isCallbackExecuted) {
                    callback(Result.success(SpotifyResult.SUCCESS))
                    isCallbackExecuted = true
                }
            }

            override fun onConnectionFailed(throwable: Throwable) {
                if (!isCallbackExecuted) {
                    // A failure still completes with Result.success, carrying the SpotifyResult
                    // mapped from the throwable. Flutter therefore inspects the enum rather than
                    // receiving an error.
                    callback(Result.success(throwable.toSpotifyResult()))
                    isCallbackExecuted = true
                }
            }
        })

        SpotifySdkManager.connect(mContext)

        // ⚠️ 不要在这里立即调用 callback，而是等待回调
    }

    override fun disconnect(callback: (Result<Unit>) -> Unit) {
        Logger.logI { "Disconnecting from Spotify" }

        SpotifySdkManager.disconnect()

        // Success is reported immediately after the manager call, without confirming the
        // disconnect.
        callback(Result.success(Unit))
    }

    override fun play(uri: String, callback: (Result<SpotifyResult>) -> Unit) {
        Logger.logI { "Playing track with URI: $uri" }

        // Same once-only guard as connect, applied to the play completion.
        var isCallbackExecuted = false

        SpotifySdkManager.play(uri) {
            if (!isCallbackExecuted) {
                callback(Result.success(it))
                isCallbackExecuted = true
            }
        }
    }

    override fun resume(callback: (Result<SpotifyResult>) -> Unit) {

        Logger.logI { "spotify resume" }

        // No once-only guard here, so each completion the manager delivers is forwarded.
        SpotifySdkManager.resume {
            callback(Result.success(it))
        }
    }

    override fun seekTo(millionSecond: Long, callback: (Result<SpotifyResult>) -> Unit) {
        Logger.logI { "seekTo millionSecond:$millionSecond" }

        var isCallbackExecuted = false

        // millionSecond is handed on unchanged, and the guard limits the callback to one answer.
        SpotifySdkManager.seekTo(millionSecond) {
            if (!isCallbackExecuted) {
            callback(Result.success(it))
                isCallbackExecuted = true
            }
        }

        // ⚠️ 不要在这里立即调用 callback，而是等待回调
    }

    override fun stop(callback: (Result<Unit>) -> Unit) {
        Logger.logI { "Stopping playback" }

        SpotifySdkManager.stop()
        // As with disconnect, success does not confirm that playback stopped.
        callback(Result.success(Unit))
    }

    override fun getCurrentTrack(callback: (Result<com.taltato.generate.Track?>) -> Unit) {
        Logger.logI { "Fetching current track" }

        var isCallbackExecuted = false

        SpotifySdkManager.getCurrentTrack {
            if (!isCallbackExecuted) {
                // A missing track is reported as a successful null, not as an error.
                if (it != null) {
                    callback(Result.success(TrackConverter.convertToPigeonTrack(it)))
                } else {
                    callback(Result.success(null))
                }
                isCallbackExecuted = true
            }
        }


    }

    override fun handleAuthResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns the manager's answer on whether it consumed this activity result.
        return SpotifySdkManager.handleAuthResult(attachActivity, requestCode, resultCode, data)
    }

    override fun getImage(uri: String, callback: (Result<ByteArray?>) -> Unit) {
        // Not supported: the callback is never invoked.
    }

}
