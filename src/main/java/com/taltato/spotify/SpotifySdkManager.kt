/*
 * Wraps the Spotify auth library and App Remote SDK in one process-wide object that authorizes the
 * user, connects to the installed Spotify app and controls playback. initialize must run first so
 * that authorize and the connection have a client id and redirect URI. authorize opens the login
 * screen, and the activity result must be passed to handleAuthResult, which reports the code or
 * token to the SpotifyCallbackListener. connect waits for the callback-based connection, then
 * onConnected subscribes to player state and context. Playback commands check the shared remote
 * first and report SPOTIFY_DISCONNECT at once when it is not connected.
 */
package com.taltato.spotify

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.generate.SpotifyResult
import com.taltato.log.FileLog
import com.taltato.magicbutton.MagicButtonRequestCode.SPOTIFY_REQUEST_CODE
import com.taltato.spotify.utils.toSpotifyResult
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import com.spotify.android.appremote.api.error.NotLoggedInException
import com.spotify.android.appremote.api.error.UserNotAuthorizedException
import com.spotify.protocol.types.PlayerContext
import com.spotify.protocol.types.PlayerState
import com.spotify.protocol.types.Track
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import java.util.Date
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * All state lives in this singleton, so every caller shares one remote connection, one pair of
 * listeners and the last auth result.
 */
object SpotifySdkManager{
    private const val TAG = "SpotifySdkManager"
    /**
     * Replaced on each successful connect; every command checks its isConnected before calling the
     * player API.
     */
    private var spotifyAppRemote: SpotifyAppRemote? = null
    private var clientId: String? = null
    private var redirectUri: String? = null
    /**
     * Set only when the auth response is TOKEN; authorize asks for CODE, so in the flow shown
     * authCode is the field that gets filled.
     */
    private var authToken: String? = null
    private var connectionListener: ConnectionListener? = null
    private var isConnected = false
    /**
     * Last context pushed by the subscription in startPlayerListener, cleared by disconnect;
     * playerContext reads it.
     */
    private var currentPlayerContext: PlayerContext? = null
    private var authCode:String?=null;

    /**
     * onConnected also fires when connect finds an existing live connection, so it can be called
     * without a new subscription being made.
     */
    interface ConnectionListener {
        fun onConnected()
        fun onConnectionFailed(error: Throwable)
    }
    private var spotifyListener: SpotifyCallbackListener? = null

    // Writes the message to the file log (and to logcat in debug builds) together with the caller's trace
    private inline fun logger(msg: String, isError: Boolean = false) {
        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true) && msg.isNotEmpty()) {
            val (traceTag, traceInfo) = Logger.getTrace(depth)
            val time = Logger.sdf.format(Date())
            FileLog.print(if (isError) 6 else 3, time, tag, "$msg $traceInfo")
            if (Logger.isDebug) {
                if (isError) {
                    Log.e(tag + traceTag, "$msg $traceInfo")
                } else {
                    Log.i(tag + traceTag, "$msg $traceInfo")
                }
            }
        }
    }

    /**
     * context is not used; the two ids stored here are read later by authorize and
     * connectToAppRemote, so this must run before either.
     */
    fun initialize(context: Context, clientId: String, redirectUri: String) {
        this.clientId = clientId
        this.redirectUri = redirectUri
    }

    fun setConnectionListener(listener: ConnectionListener) {
        this.connectionListener = listener
    }

    fun setSpotifyListener(listener: SpotifyCallbackListener) {
        this.spotifyListener = listener
    }

    /**
     * Returns without opening anything when initialize has not run. The response arrives in the
     * calling activity's onActivityResult and must be forwarded to handleAuthResult.
     */
    fun authorize(context: Activity, scopes:List<String>) {
        if(clientId==null||redirectUri==null){
            logger("SpotifySdkManager uninitialized", isError = true)
            return;
        }
        logger("SpotifySdkManager authorize: $scopes")
        // SPOTIFY_REQUEST_CODE is the request code the result will carry back through
        // onActivityResult into handleAuthResult.
        AuthorizationClient.openLoginActivity(
            context,
            SPOTIFY_REQUEST_CODE,
            AuthorizationRequest.Builder(
                clientId ?: "",
                AuthorizationResponse.Type.CODE,
                redirectUri
            )
            .setScopes(scopes.toTypedArray())
            .build()
        )
    }

    /**
     * Returns true only for a TOKEN or CODE response. requestCode is not checked, so the caller
     * must filter on SPOTIFY_REQUEST_CODE itself. Any non-empty error string wins over the
     * response type.
     */
    fun handleAuthResult(context: Context?, requestCode: Int, resultCode: Int, intent: Intent?):Boolean {
        val response = AuthorizationClient.getResponse(resultCode, intent)
        // An error reported alongside any type is treated as failure before the type is looked at.
        if(response.error !=null && response.error.isNotEmpty()){
            logger("auth failed: ${response.error}", isError = true)
            spotifyListener?.handleAuthResult(false,"auth failed: ${response.error}")
            return false;
        }
        when (response.type) {
            AuthorizationResponse.Type.TOKEN -> {
                authToken = response.accessToken
                logger("auth success,Token received")
                spotifyListener?.handleAuthResult(true,authToken)
                return true;
            }
            AuthorizationResponse.Type.CODE -> {
                // The listener receives the code itself as result, so the same String parameter
                // carries either a token, a code or an error message.
                authCode = response.code
                logger("auth success,authCode received")
                spotifyListener?.handleAuthResult(true,authCode)
                return true;
            }
            AuthorizationResponse.Type.ERROR -> {
                logger("auth failed: ${response.error}", isError = true)
                spotifyListener?.handleAuthResult(false,"auth failed: ${response.error}")
                return false;
            }

            // Besides failing, an EMPTY response brings this app's main task back to the front
            // through moveToFront.
            AuthorizationResponse.Type.EMPTY -> {
                logger("auth EMPTY: ${response.error}", isError = true)
                spotifyListener?.handleAuthResult(false,"auth failed: ${response.error}")
                moveToFront(context)
                return false;
            }
            else -> {
                logger("auth failed")
                spotifyListener?.handleAuthResult(false,"auth failed")
                return false;
            }
        }
    }
    /**
     * Walks this app's tasks and brings the first one forward whose root component is a
     * MainActivity in this package, or any class containing "OSMainActivity". The return inside
     * the inline forEach leaves the whole method, so only one task moves. Does nothing for a null
     * context.
     */
    private fun moveToFront(context:Context?){
        if(context ==null) return;
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getAppTasks()
            .forEach { task->
                var taskInfo =  task.taskInfo
                if(taskInfo.baseIntent.component != null){
                    var packageName = taskInfo.baseIntent.component!!.packageName
                    var className = taskInfo.baseIntent.component!!.className
                    if((packageName == context.packageName  && className.contains("MainActivity")) || className.contains("OSMainActivity")){
                        task.moveToFront()
                        return
                    }
                }
            }
    }

    /**
     * Acts only on a live connection; otherwise the flag and cached context are left as they are.
     */
    fun disconnect() {
        if (spotifyAppRemote != null && spotifyAppRemote!!.isConnected) {
            SpotifyAppRemote.disconnect(spotifyAppRemote!!)
            isConnected = false
            currentPlayerContext = null
            logger("disconnect Spotify")
        }
    }
    /**
     * When the remote is already connected, this only notifies the listener and does not subscribe
     * again. Otherwise the connection runs on the main dispatcher, and success or failure is
     * routed to onConnected or onConnecteFailure.
     */
    fun connect(context: Context) {
        if (spotifyAppRemote != null && spotifyAppRemote!!.isConnected) {
            logger("Spotify isConnected")
            connectionListener?.onConnected()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                spotifyAppRemote = connectToAppRemote(context, false)
                onConnected()
            }catch (e: Throwable){
                onConnecteFailure(e)
            }
        }
    }

    /**
     * Called after each fresh connection, so player subscriptions are opened once per new remote.
     */
    internal fun onConnected() {
        isConnected = true
        connectionListener?.onConnected()
        startPlayerListener()
        logger("SpotifySdkManager onConnected")
    }

     /**
      * Logs the error and hands it unchanged to the connection listener; the error type does not
      * change what is reported.
      */
     internal fun onConnecteFailure(error: Throwable) {
        logger("SpotifySdkManager $error", isError = true)
        when(error) {
            is NotLoggedInException,is UserNotAuthorizedException -> {
                true
            }
            is CouldNotFindSpotifyApp ->{
                true
            }
            else -> {
                false
            }
        }
        connectionListener?.onConnectionFailed(error)
    }

    /**
     * Turns the SDK's callback connection into a suspend call. showAuthView is false from connect,
     * so the SDK will not show its own auth screen.
     */
    private suspend fun connectToAppRemote(context: Context, showAuthView: Boolean) : SpotifyAppRemote = suspendCoroutine { continuation ->
        var isResumed = false
        SpotifyAppRemote.connect(
            context,
            ConnectionParams.Builder(clientId)
                .setRedirectUri(redirectUri)
                .showAuthView(showAuthView)
                .build(),
            object : Connector.ConnectionListener {
                override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                    // Only the first callback may resume the continuation; resuming it a second
                    // time would throw IllegalStateException.
                    if (!isResumed) {
                        isResumed = true
                        continuation.resume(spotifyAppRemote)
                    }
                }

                override fun onFailure(error: Throwable) {
                    if (!isResumed) {
                        isResumed = true
                        continuation.resumeWithException(error)
                    }
                }
            }
        )
    }

    /**
     * callback fires once: SUCCESS from the result callback, a mapped result from the error
     * callback, or SPOTIFY_DISCONNECT synchronously when there is no connection.
     */
    fun play(uri: String, callback: (SpotifyResult) -> Unit) {
        if (spotifyAppRemote?.isConnected == true) {
            spotifyAppRemote?.getPlayerApi()?.play(uri)
                ?.setResultCallback {
                    logger("SpotifySdkManager play Uri: $uri, $it")
                    callback(SpotifyResult.SUCCESS)
                }
                ?.setErrorCallback{
                    logger("SpotifySdkManager play failed: $it, ${it.message}")
                    callback(it.toSpotifyResult())
                }
        } else {
            logger("SpotifySdkManager Spotify disconnected")
            callback(SpotifyResult.SPOTIFY_DISCONNECT)
        }
    }

    /**
     * Returns the cached context only while connected, so a stale value left by a dropped
     * connection is not handed out.
     */
    val playerContext: PlayerContext?
        get() {
            if (spotifyAppRemote?.isConnected == true) {
                return currentPlayerContext
            }else{
                logger("SpotifySdkManager Spotify disconnected");
            }
            return null
        }

    /**
     * Whether the pause succeeds or fails, the listener is told the context is null, one player
     * state is fetched and the remote is disconnected. Because getCurrentTrack runs its callback
     * before handlePlayerState, disconnect() runs first, and the fetched state is still forwarded
     * afterwards.
     */
    fun stop() {
        if (spotifyAppRemote?.isConnected == true) {
            spotifyAppRemote?.getPlayerApi()?.pause()
                ?.setResultCallback {
                    logger("SpotifySdkManager pause")
                    spotifyListener?.onPlayerContextChange(null)
                    getCurrentTrack {  disconnect() }
                }
                ?.setErrorCallback{
                    logger("SpotifySdkManager pause error: ${it.message}")
                    spotifyListener?.onPlayerContextChange(null)
                    getCurrentTrack {  disconnect()}
                }

        } else {
            spotifyListener?.onPlayerContextChange(null)
            logger("SpotifySdkManager Spotify disconnected")
        }
    }

    /**
     * The offset is relative to the current position, not absolute: 5000 moves five seconds ahead
     * of where playback is.
     */
    fun seekTo(millionSeconds: Long,callback:(SpotifyResult) -> Unit) {
        if (spotifyAppRemote?.isConnected == true) {
            spotifyAppRemote?.getPlayerApi()?.seekToRelativePosition(millionSeconds)
                ?.setResultCallback {
                    logger("SpotifySdkManager seekTo millionSeconds: $millionSeconds")
                    callback(SpotifyResult.SUCCESS)
                }
                ?.setErrorCallback{
                    logger("SpotifySdkManager seekTo error: ${it.message}")
                    callback(it.toSpotifyResult())
                }
        }else{
            callback(SpotifyResult.SPOTIFY_DISCONNECT)
            logger("SpotifySdkManager Spotify disconnected")
        }
    }

    /**
     * Reports results the same way as play: SUCCESS, a mapped error result, or SPOTIFY_DISCONNECT
     * when not connected.
     */
    fun resume(callback:(SpotifyResult) -> Unit) {
        if (spotifyAppRemote?.isConnected == true) {
            spotifyAppRemote?.getPlayerApi()?.resume()
                ?.setResultCallback {
                    logger("已恢复播放")
                    callback(SpotifyResult.SUCCESS)
                }
                ?.setErrorCallback{
                    logger("恢复播放失败: ${it.message}")
                    callback(it.toSpotifyResult())
                }

        }else{
            logger("SpotifySdkManager Spotify disconnected")
            callback(SpotifyResult.SPOTIFY_DISCONNECT)
        }
    }

    /**
     * Both subscriptions stay open until disconnect. Player state goes straight to the listener;
     * player context is also cached for the playerContext getter. Only the context subscription
     * has an error callback.
     */
    private fun startPlayerListener() {
        spotifyAppRemote?.playerApi?.subscribeToPlayerState()?.setEventCallback { playerState ->
            handlePlayerState(playerState)
        }
        spotifyAppRemote?.playerApi?.subscribeToPlayerContext()
            ?.setEventCallback {
                currentPlayerContext = it
                logger("SpotifySdkManager playerContext: ${it.title}, ${it.subtitle}, ${it.uri}, ${it.type}")
                spotifyListener?.onPlayerContextChange(it)
            }
            ?.setErrorCallback{
                logger("subscribeToPlayerContext error: $it")
            }
    }
    /**
     * Shared by the state subscription and getCurrentTrack, so the listener sees one-off reads as
     * well as pushed updates.
     */
    private fun handlePlayerState(playerState: PlayerState) {
        logger("SpotifySdkManager current playState: ${if(playerState.isPaused) "isPaused" else "playing"}")
        logger("SpotifySdkManager current track: ${playerState.track?.name} by ${playerState.track?.artist?.name}")
        spotifyListener?.onPlayerState(playerState)
    }

    /**
     * Makes a single read rather than a subscription. callback gets null when disconnected or on
     * error; on success it gets the track, which may itself be null, and the state is then also
     * forwarded to the listener.
     */
    fun getCurrentTrack(callback: (Track?) -> Unit) {
        if (spotifyAppRemote?.isConnected != true) {
            logger("getCurrentTrack Spotify disconnected")
            callback(null)
            return
        }

        spotifyAppRemote?.playerApi?.getPlayerState()
            ?.setResultCallback { playerState ->
                callback(playerState.track)
                handlePlayerState(playerState)
            }
            ?.setErrorCallback{
                logger("getCurrentTrack error: $it")
                callback(null)
            }
    }

    /**
     * The listener's three methods are called from SDK callbacks and from stop, which passes a
     * null context when playback ends.
     */
    interface SpotifyCallbackListener {
        fun handleAuthResult(isSuccess:Boolean,result: String?);
        fun onPlayerContextChange(playerContext: PlayerContext?)
        fun onPlayerState(playerState: PlayerState)
    }
}
