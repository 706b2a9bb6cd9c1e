/*
 * Bridges media-session control between the Flutter side and MediaSessionService. Each
 * NtMediaSessionNativeApi call is delegated to the service or to a MediaControllerCompat and
 * answered through its Result callback, while session events flow back through flutterApi. The
 * service listener is registered once, on the first getMediaSession call made while
 * MediaUtils.isNotifyEnable passes; later calls only re-query the sessions. Seeking shares the
 * cached focusController and the isWaiting flag across seekTo, realSeekTo and stopSeekTo, so
 * stopSeekTo is expected to end a seek sequence and clear them. destroy resets newsUpdated and
 * tears down the service inside a coroutine.
 */
package com.taltato.magicbutton

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp
import com.taltato.generate.NtMediaSessionFlutterApi
import com.taltato.generate.NtMediaSessionNativeApi
import com.taltato.generate.WhiteListApp
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.magicbutton.media.manager.ConnectResult
import com.taltato.magicbutton.media.manager.connectSession
import com.taltato.magicbutton.media.manager.MediaSessionService
import com.taltato.magicbutton.media.manager.MediaSessionServiceListener
import com.taltato.magicbutton.media.manager.focusController
import com.taltato.magicbutton.media.manager.isSpotify
import com.taltato.magicbutton.util.MediaUtils
import com.taltato.smart.widgets.news.NewsPlayerManager
import kotlinx.coroutines.launch

class MediaSessionApi(
    private val mContext: Context,
    private val flutterApi: NtMediaSessionFlutterApi,
) :
    NtMediaSessionNativeApi {

    val TAG = "MediaSessionApi"

    /**
     * True while seekTo waits for the asynchronous session list. It stops a second fetch from
     * starting and is cleared by that fetch's callback or by stopSeekTo.
     */
    private var isWaiting = false
    /**
     * Set only after the listener has been registered, so a call made while
     * MediaUtils.isNotifyEnable fails can still register it later.
     */
    private var isInited: Boolean = false
    /**
     * Makes only the first playMedia for this app's own package set up the news player. destroy
     * resets it so the next session starts the news player again.
     */
    private var newsUpdated = false

    private fun getMediaSessionApps() {
        Logger.d( "MediaSessionApi init")
        // When the listener is already registered, or when MediaUtils.isNotifyEnable fails, this
        // only asks the service to re-query and never calls init.
        if (isInited || !MediaUtils.isNotifyEnable(mContext)) {
            MediaSessionService.getMediaSessionApps()
            return
        }
        MediaSessionService.init(mContext.applicationContext, object : MediaSessionServiceListener {
            override fun onActiveAppChange(activeApps: List<MediaSessionApp>?) {
                Logger.d( "onActiveAppChange")
                // Sessions from this app's own package reach Flutter only if a news widget exists,
                // and a null list is forwarded as null.
                flutterApi.onActiveSessionChange(activeApps?.filter {
                    it.packageName != mContext.packageName || (it.packageName == mContext.packageName && MediaUtils.hasNewsWidget(mContext))
                }) {}
            }

            override fun onPlayStateChange(sessionApp: MediaSessionApp, state: PlaybackStateCompat?) {
                Logger.d( "onPlayStateChange")
                flutterApi.onPlayStateChange(
                    sessionApp.packageName,
                    MediaUtils.playbackStateToChannel(state?.state)
                ) {}
            }

            override fun onMetaDataChange(sessionApp: MediaSessionApp, metadata: MediaMetaData) {
                Logger.d( "onMetaDataChange state: ${metadata.state}, ${metadata.title}, appState:${sessionApp.state}, ${metadata.mediaId}, ${metadata.mediaUri}")

                flutterApi.onMetaDataChange(metadata) {}
            }
        })
        // Set after init so a repeat call takes the early-return path above instead of registering
        // a second listener.
        isInited = true
        MediaSessionService.getMediaSessionApps()
    }

    override fun setUpWhiteList(whiteApps: List<WhiteListApp>) {
        Logger.d( "MediaSessionApi setUpWhiteList")
        MediaSessionService.whiteApps = whiteApps
    }

    override fun getMediaIcon(
        packageName: String,
        callback: (Result<ByteArray?>) -> Unit,
    ) {
        Logger.d( "MediaSessionApi getMediaIcon")
        callback(Result.success(MediaUtils.getAppIconBytes(mContext, packageName)))
    }

    override fun getMediaSession(callback: (Result<Unit>) -> Unit) {
        Logger.d( "MediaSessionApi getMediaSession")
        getMediaSessionApps()
        callback(Result.success(Unit));
    }

    override fun getRecentMedia(
        sessionName: String,
        callback: (Result<MediaMetaData?>) -> Unit,
    ) {
        Logger.d( "MediaSessionApi getRecentMedia")
        // Returns success(null), not a failure, when the session list is null or has no entry for
        // this package name.
        val sessionApp = MediaSessionService.mediaSessions?.firstOrNull { it.packageName == sessionName }
        callback.invoke(Result.success(sessionApp?.metaData))
    }

    override fun playMedia(
        sessionName: String,
        mediaId: String?,
        callback: (Result<Boolean>) -> Unit,
    ) {
        Logger.d( "MediaSessionApi playMediaByMeta: $mediaId")
        // add news player 触发
        if (mContext.packageName == sessionName) {
            if (!MediaUtils.hasNewsWidget(mContext)) {
                callback.invoke(Result.success(false))
                return
            }

            if (!newsUpdated) {
                newsUpdated = true
                NewsPlayerManager.initMediaPlayer(mContext)
                NewsPlayerManager.updateMediaPlay(mContext)
                callback.invoke(Result.success(true))
                return
            }
        }

        // Without a media id, playback is requested by session name alone.
        if (mediaId == null) {
            val result = MediaSessionService.playMusic(sessionName)
            callback.invoke(Result.success(result))
            return
        }

        val result = MediaSessionService.playByMediaId(sessionName, mediaId)

        callback.invoke(Result.success(result))
    }

    override fun connectSession(
        sessionName: String,
        callback: (Result<Boolean>) -> Unit,
    ) {
        // The flag makes sure the callback is invoked at most once, even if ConnectResult reports
        // more than once. Failure is returned as success(false), not as Result.failure.
        var isCallbackCalled = false
        
        MediaSessionService.connectSession(sessionName, object : ConnectResult {
            override fun success() {
                if (!isCallbackCalled) {
                    isCallbackCalled = true
                    callback.invoke(Result.success(true))
                }
            }

            override fun onFailed(errorMessage: String) {
                if (!isCallbackCalled) {
                    isCallbackCalled = true
                    callback.invoke(Result.success(false))
                }
            }
        })
    }

    override fun stopPlay(
        sessionName: String,
        callback: (Result<Unit>) -> Unit,
    ) {
        Logger.d( "MediaSessionApi stopPlay->pausePlay")
        // sessionName is not used, so this behaves exactly like pausePlay.
        MediaSessionService.pausePlay()
        callback(Result.success(Unit))
    }

    override fun resumePlay(callback: (Result<Boolean>) -> Unit) {
        Logger.d( "MediaSessionApi resumePlay")
        val result = MediaSessionService.resume()
        callback(Result.success(result))
    }

    override fun playNext(sessionName: String, callback: (Result<Unit>) -> Unit) {
        Logger.d( "MediaSessionApi playNext")
        // sessionName is not used, and the service picks the target itself. The same holds for
        // playPrevious.
        MediaSessionService.playNext()

        callback(Result.success(Unit))
    }

    override fun playPrevious(sessionName: String, callback: (Result<Unit>) -> Unit) {
        Logger.d( "MediaSessionApi playPrevious")
        MediaSessionService.playPreviouse()

        callback(Result.success(Unit))
    }

    /**
     * Cached between seekTo calls so that repeated seeks skip the session fetch. It is only
     * cleared by stopSeekTo.
     */
    private var focusController: MediaControllerCompat? = null

    override fun seekTo(
        millionSecond: Long,
        callback: (Result<Boolean>) -> Unit,
    ) {
        // The first seek without a controller fetches sessions and seeks from the callback. Calls
        // made while the fetch is pending go straight to realSeekTo with a null controller, so
        // they return false.
        if (focusController == null && !isWaiting) {
            // 需要获取焦点 Controller
            isWaiting = true
            BaseLogger.d( "seekTo start getMediaSessionApps")
            MediaSessionService.getMediaSessionApps {
                isWaiting = false
                BaseLogger.d( "get focus Controller")
                // Prefers the focused controller from the fetched list and falls back to the
                // service's current controller.
                focusController = it?.focusController()
                    ?: MediaSessionService.currentController

                realSeekTo(millionSecond, callback)
            }
            return
        }
        realSeekTo(millionSecond, callback)
    }

    private fun realSeekTo(
        millionSecond: Long,
        callback: (Result<Boolean>) -> Unit,
    ) {
        // The seek is relative: the offset is added to the current position, for example position
        // 30000 with millionSecond -5000 seeks to 25000. No clamping is applied, and a missing
        // playback state yields false.
        val result = focusController?.let {
            BaseLogger.d( "$TAG seekTo $millionSecond")
            val position = it.playbackState?.position ?: return@let false
            focusController?.transportControls?.seekTo(
                position + millionSecond
            )
            true
        } ?: run {
            BaseLogger.d( "$TAG seekTo failed: focusController is null")
            false
        }
        callback.invoke(Result.success(result))
    }

    override fun stopSeekTo(callback: (Result<Boolean>) -> Unit) {
        Logger.d( "MediaSessionApi stopSeekTo")
        try {
            // 如果是 Spotify 执行紧急恢复
            val controller = focusController
            // Only a Spotify controller gets a play command here. An exception is logged, and
            // finally still clears the seek state and reports true.
            if (controller != null && controller.packageName.isSpotify()) {
                focusController?.transportControls?.play()
            }
        } catch (e: Exception) {
            Logger.d( "MediaSessionApi stopSeekTo error: $e",)
        } finally {
            // 强制清理操作
            isWaiting = false
            focusController = null
            callback.invoke(Result.success(true))
        }
    }

    override fun pausePlay(callback: (Result<Unit>) -> Unit) {
        Logger.d( "MediaSessionApi pausePlay")
        MediaSessionService.pausePlay()
        callback(Result.success(Unit));
    }


    override fun setVolume(
        sessionName: String,
        value: Double,
        callback: (Result<Boolean>) -> Unit,
    ) {
        Logger.d( "MediaSessionApi setVolume: $value")
        // A session with no controller is reported as false, not as an error.
        val controller = MediaSessionService.getController(sessionName)
        if (controller == null) {
            callback.invoke(Result.success(false))
            BaseLogger.d( "controller:$sessionName not found")
            return
        }
        // maxVolume and volumeControl are read only for logging. The value is truncated by toInt,
        // so 7.9 becomes 7, and flags 0 passes no volume flags.
        val maxVolume = controller.playbackInfo?.maxVolume ?: 1
        val volumeControlType = controller.playbackInfo?.volumeControl
        controller.setVolumeTo(value.toInt(), 0)
        BaseLogger.d("maxVolume: $maxVolume, setVolumeTo: $value, volumeControlType:${volumeControlType}")
        callback.invoke(Result.success(true))
    }


    override fun destroy(callback: (Result<Unit>) -> Unit) {
        Logger.d("MediaSessionApi disconnect")
        // The reset, teardown and callback all run inside the launched coroutine, so the callback
        // fires after MediaSessionService.destroy returns there, not when this method returns.
        XBluetoothManager.get().mainScope.launch {
            newsUpdated = false
            MediaSessionService.destroy()
            callback.invoke(Result.success(Unit))
        }
    }
}
