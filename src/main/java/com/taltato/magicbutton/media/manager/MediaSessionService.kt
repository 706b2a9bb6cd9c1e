/*
 * Tracks the media sessions that other apps publish and forwards playback commands to them. A
 * session browser built in init reports active sessions to a listener, which keeps only packages
 * in the whitelist and rebuilds the per-controller callbacks under a mutex on the IO dispatcher.
 * Metadata and play-state updates from those callbacks refresh mediaSessions and
 * currentController. The transport methods then choose a controller, either currentController or
 * the first session marked PLAYING, and send it play, pause, stop, seek or skip commands. Call
 * init before anything else, because mContext is lateinit and every other path goes through
 * mMediaSessionManager.
 */
package com.taltato.magicbutton.media.manager

import android.content.ComponentName
import android.content.Context
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.base.util.Logger
import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp
import com.taltato.generate.PlayState
import com.taltato.generate.WhiteListApp
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.media.browser.XBaseBrowser
import com.taltato.magicbutton.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object MediaSessionService : IMediaSessionService {
    const val TAG = "MediaSessionService"
    /**
     * Session browser that delivers active-session events; it stays null until init runs, and
     * every call on it is null-safe.
     */
    internal var mMediaSessionManager: XBaseBrowser? = null


    internal var mediaBrowser: MediaBrowserCompat? = null


    /**
     * Every controller from the last session-change event, before whitelist filtering.
     */
    var allControllers: List<MediaControllerCompat>? = null

    /**
     * Controller that the transport commands act on; playback callbacks move it to the package
     * that starts playing, and play or stop calls overwrite it.
     */
    var currentController: MediaControllerCompat? = null

    var lastNewsSyncTime: Long = 0

    val newsSyncDebounceTime: Long = 4000

    /**
     * Per-app snapshots whose state and metadata are read by stop, pause, seek and skip to find
     * the app that is playing.
     */
    internal var mediaSessions: List<MediaSessionApp>? = null


    /**
     * Maps each controller to the callback registered on it; every rebuild unregisters and clears
     * all entries, and getController searches only these keys.
     */
    internal val activeControllersMap = mutableMapOf<MediaControllerCompat, MediaControllerCompat.Callback>()

    override lateinit var mContext: Context

    var listener: MediaSessionServiceListener? = null

    /**
     * Whitelisted subset of allControllers, used as the base list when a connected controller is
     * inserted.
     */
    var compatControllers: List<MediaControllerCompat>? = null

    /**
     * One-shot callback; the next session-change event runs it once and then clears it.
     */
    private var onChangeListener: ((List<MediaControllerCompat>?) -> Unit)? = null

    /**
     * Package names allowed through the session filter; an empty list filters out every
     * controller.
     */
    var whiteApps: List<WhiteListApp> = listOf()

    /**
     * The browser is built even without notification access, but it is only initialised, given the
     * listener and asked for sessions when access is enabled. The listener is registered before
     * sessions are requested so the first result reaches it.
     */
    fun init(context: Context, mediaSessionServiceListener: MediaSessionServiceListener) {
        this.mContext = context
        listener = mediaSessionServiceListener
        mMediaSessionManager = XBaseBrowser(context,
            ComponentName(context, Class.forName("com.taltato.nt_ble.notify.NothingNotificationService")))


        if (MediaUtils.isNotifyEnable(mContext)) {
            mMediaSessionManager?.init()
            addSessionsChangedListener()
            getMediaSessionApps()
        } else {
            Logger.e("MediaSessionService init failed, NotificationListener.isEnabled = false")
        }
    }



    /**
     * MediaSessionManager.getActiveSessions获取的会话数据
     */
    private val activeSessionsChangedListener =
        MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
            Logger.d("MediaSessionService  controllers ${controllers?.size}")
            // Wraps each platform controller in its compat form; a null event leaves
            // allControllers null, and no rebuild is launched.
            allControllers = controllers?.map { it.toMediaControllerCompat(mContext) }
            onChangeListener?.let {
                it.invoke(allControllers)
                onChangeListener = null
            }
            // Example: with whiteApps holding one package and three controllers arriving, only the
            // controller with that package survives. An empty result still triggers a rebuild,
            // which unregisters every old callback.
            val filterControllers = allControllers?.filter { controller -> whiteApps.any { whiteApp -> whiteApp.packageName == controller.packageName }}
            Logger.d("MediaSessionService  filterControllers ${filterControllers?.size}")

            compatControllers = filterControllers

            filterControllers?.let {
                XBluetoothManager.get().mainScope.launch {
                    updateActiveMediaItems(it)
                }
            }
        }

    /**
     * The lock is shared with the interface code, so rebuilds and related session work run one at
     * a time.
     */
    override val mutex = Mutex()
    internal suspend fun updateActiveMediaItems(controllers: List<MediaControllerCompat>) {
        // The mutex makes rebuilds run one at a time, the unregistering included, so two
        // overlapping session-change events cannot interleave their writes to mediaSessions and
        // activeControllersMap.
        mutex.withLock {
            // Each unregister is wrapped separately, so one failing controller does not stop the
            // others from being released before the map is cleared.
            activeControllersMap.forEach { (key, value) ->
                try {
                    key.unregisterCallback(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            activeControllersMap.clear()

            // Runs the interface's rebuild on the IO dispatcher while the lock is still held.
            withContext(Dispatchers.IO) {
                (this@MediaSessionService as IMediaSessionService).updateActiveMediaItems(controllers)
            }
        }
    }

    override val serviceManager = MediaSessionTaskManager()

    /**
     * MediaSessionManager.getActiveSessions获取的会话状态数据
     */
    internal fun newMediaControllerCallback(sessionApp: MediaSessionApp): MediaControllerCompat.Callback =
        NewMediaControllerCallback(sessionApp)

    /**
     * A null metadata object returns at once, leaving the state unchanged.
     */
    suspend fun updateMediaMetadataAsync(sessionApp: MediaSessionApp, metadataCompat: MediaMetadataCompat?) {
        metadataCompat ?: return

        val mediaMeta = withContext(Dispatchers.IO) {
            createMediaMetaData(sessionApp, metadataCompat)
        }

        // The matching entry is replaced by a copy of the passed sessionApp, not of the stored
        // entry, so its other fields come from the caller. A null mediaSessions stays null.
        mediaSessions = mediaSessions?.map {
            if (it.packageName == sessionApp.packageName) {
                sessionApp.copy(metaData = mediaMeta)
            } else {
                it
            }
        }

        // Listeners are notified on the main thread after the snapshot list has been updated.
        withContext(Dispatchers.Main) {
            notifyMetaDataChange(sessionApp, mediaMeta)
        }
    }

    internal fun updateCurrentPlaying(packageName: String, playState: PlaybackStateCompat) {
        // Only active states (playing, fast forwarding, buffering, rewinding) move
        // currentController; paused, stopped and other states keep it as it is.
        when (playState.state) {
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_REWINDING -> {
                if (currentController?.packageName != packageName) {
                    // If no registered controller has that package, currentController becomes
                    // null.
                    currentController = activeControllersMap.keys.firstOrNull {
                        packageName == it.packageName
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Matches the controller by its registered callback and removes only the first match; the
     * callback is not unregistered here.
     */
    fun removeDestroyedCallback(callback: MediaControllerCompat.Callback) {
        activeControllersMap.filter { it.value == callback }.keys.firstOrNull()?.let { controller ->
            Logger.d("MediaSessionService removeDestroyedCallback: ${callback.hashCode()}")
            activeControllersMap.remove(controller)
        }
    }


    fun addSessionsChangedListener() {
        mMediaSessionManager?.setOnSessionListener(activeSessionsChangedListener)
    }

    /**
     * Releasing the browser is how the session listener is detached.
     */
    fun removeSessionsChangedListener() {
        mMediaSessionManager?.release()
    }

    /**
     * MediaSessionManager.getActiveSessions获取会话
     */
    fun getMediaSessionApps() {
        mMediaSessionManager?.getActiveSession()
        Logger.d("MediaSessionService  getMediaSessionApps")
    }

    /**
     * The callback receives the next session-change result and is dropped after that, so each call
     * gets one reply.
     */
    fun getMediaSessionApps(onChangeListener: (List<MediaControllerCompat>?) -> Unit) {
        this.onChangeListener = onChangeListener
        mMediaSessionManager?.getActiveSession()
    }

    fun getController(packageName: String):MediaControllerCompat?{
        return activeControllersMap.keys.firstOrNull { it.packageName == packageName }
    }

    fun startPlayMiniMusic(activity: Context) {
    }

    fun startPlayAppleMusic(activity: Context) {
    }

    fun startPlaySpotifyMusic(activity: Context) {
    }

    fun playMusic(packageName: String?): Boolean {
        Logger.d("MediaSessionService playMusic")
        // A null package is looked up as an empty string, which usually finds nothing;
        // currentController is overwritten even when the lookup fails.
        var controller = getController(packageName ?: "")
        currentController = controller
        return if (controller != null) {
            controller.transportControls?.play()
            true
        } else {
            Logger.d("MediaSessionService playMusic not found activeController $packageName")
            false
        }
    }

    fun playByMediaMeta(mediaMeta: MediaMetaData?): Boolean {
        var controller = getController(mediaMeta?.packageName ?: "")
        currentController = controller
        return if (controller != null) {
            // With no media id, this plays whatever the app has loaded; otherwise it asks the app
            // to play that id. A found controller returns true even if transportControls is null.
            if (mediaMeta == null || mediaMeta.mediaId.isNullOrEmpty()) {
                controller.transportControls?.play()
                Logger.d("MediaSessionService play")
            } else {
                Logger.d("MediaSessionService playFromMediaId ${mediaMeta.mediaId}")
                controller.transportControls?.playFromMediaId(mediaMeta.mediaId, null)
            }
            true
        } else {
            Logger.d("MediaSessionService playByMediaMeta not found activeController ${mediaMeta?.mediaId}")
            false
        }
    }

    fun playByMediaId(packageName: String, mediaId: String): Boolean {
        var controller = getController(packageName)
        currentController = controller
        return if (controller != null) {
            // An empty mediaId falls back to plain play instead of playFromMediaId.
            if (mediaId.isEmpty()) {
                controller.transportControls?.play()
                Logger.d("MediaSessionService play")
            } else {
                Logger.d("MediaSessionService playFromMediaId $mediaId")
                controller.transportControls?.playFromMediaId(mediaId, null)
            }
            true
        } else {
            Logger.d("MediaSessionService playByMediaMeta not found activeController $mediaId")
            false
        }
    }

    fun stopPlay() {
        Logger.d("MediaSessionService stopPlay")
        // Prefers the app whose snapshot is PLAYING; if none matches, it falls back to
        // currentController. currentController is cleared on both paths.
        val activePackage =
            mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
        val controller = getController(activePackage)
        controller?.transportControls?.let {
            it.stop()
            currentController = null
            return
        }

        currentController?.transportControls?.stop()
        Logger.d("MediaSessionService stopPlay not found activeController")
        currentController = null
    }

    fun pausePlay() {
        Logger.d("MediaSessionService pausePlay")
        // Unlike stopPlay, the playing-snapshot lookup is used only when there is no current
        // controller, and the chosen controller is kept for later resume.
        if (currentController == null) {
            val activePackage =
                mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
            currentController = getController(activePackage)
        }

        currentController?.transportControls?.let {
            it.pause()
            return
        }
        Logger.d("MediaSessionService pausePlay not found activeController")
    }

    fun resume(): Boolean {
        Logger.d("MediaSessionService resume")
        // Resumes only currentController and never searches the snapshots.
        return if (currentController != null) {
            currentController?.transportControls?.play()
            true
        } else {
            Logger.d("MediaSessionService resume not found currentController")
            false
        }
    }

    /**
     * Seeks relative to the current position. Example: a position of 30000 with millionSecond 5000
     * seeks to 35000, and a negative value seeks backwards. The playing snapshot's controller
     * takes priority over currentController.
     */
    fun seekTo(millionSecond: Long): Boolean {
        Logger.d("MediaSessionService seekTo $millionSecond")
        val activePackage =
            mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
        val controller = getController(activePackage) ?: currentController
        return if (controller != null) {
            controller.transportControls?.seekTo(controller.playbackState.position + millionSecond)
            true
        } else {
            Logger.d("MediaSessionService seekTo not found activeController")
            false
        }
    }

    fun playPreviouse() {
        Logger.d("MediaSessionService playPreviouse")
        // Skip commands prefer currentController and look for a playing snapshot only when it is
        // null, the opposite order from seekTo.
        var controller = currentController
        if (controller == null) {
            val activePackage =
                mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
            controller = getController(activePackage)
        }

        controller?.transportControls?.let {
            it.skipToPrevious()
            return
        }
        Logger.d("MediaSessionService playPreviouse not found activeController")
    }

    fun playNext() {
        Logger.d("MediaSessionService playNext")
        var controller = currentController
        if (controller == null) {
            val activePackage =
                mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
            controller = getController(activePackage)
        }

        controller?.transportControls?.let {
            it.skipToNext()
            return
        }
        Logger.d("MediaSessionService skipToNext not found activeController")
    }

    /**
     * Delegates to the interface's disconnectAndReconnect for this session.
     */
    suspend fun syncNewsState(sessionApp: MediaSessionApp) {
        disconnectAndReconnect(sessionApp)
    }

    suspend fun insertConnectedController(connectedController: MediaControllerCompat) {
        Logger.d("MediaSessionService insertConnectedController")
        // Replaces the controller with the same package, or appends it, then rebuilds all
        // callbacks from the merged list. compatControllers is updated only after the rebuild
        // finishes.
        var list = compatControllers?.toMutableList() ?: mutableListOf()
        val index = list.indexOfFirst { it.packageName == connectedController.packageName }
        if (index != -1) {
            list[index] = connectedController
        } else {
            list.add(connectedController)
        }
        updateActiveMediaItems(list)
        compatControllers = list
    }

    fun destroy() {
        // A single try covers every step, so an exception from any unregister skips the remaining
        // teardown, including releasing the browser and clearing the listeners, and is only
        // logged.
        try {
            Logger.d("MediaSessionService disconnect media browser")
            // 释放之前订阅的信息
            activeControllersMap.forEach { (key, value) ->
                key.unregisterCallback(value)
            }
            activeControllersMap.clear()
            mMediaSessionManager?.release()
            currentController = null
            mediaBrowser?.disconnect()
            mediaBrowser = null
            listener = null
            onChangeListener = null
        } catch (e: Exception) {
            Logger.d("MediaSessionService destroy:$e")
        }
    }
}
