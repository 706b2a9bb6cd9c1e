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

object MediaSessionService {
    const val TAG = "MediaSessionService"
    internal var mMediaSessionManager: XBaseBrowser? = null


    internal var mediaBrowser: MediaBrowserCompat? = null


    var allControllers: List<MediaControllerCompat>? = null

    var currentController: MediaControllerCompat? = null

    var lastUpdateTime2: Long = 0

    val debounceTime2: Long = 4000

    internal var mediaSessions: List<MediaSessionApp>? = null


    internal val activeControllersMap = mutableMapOf<MediaControllerCompat, MediaControllerCompat.Callback>()

    lateinit var mContext: Context

    var listener: MediaSessionServiceListener? = null

    var compatControllers: List<MediaControllerCompat>? = null

    private var onChangeListener: ((List<MediaControllerCompat>?) -> Unit)? = null

    var whiteApps: List<WhiteListApp> = listOf()

    fun init(context: Context, mediaSessionServiceListener: MediaSessionServiceListener) {
        this.mContext = context
        listener = mediaSessionServiceListener
        mMediaSessionManager = XBaseBrowser(context,
            ComponentName(context, Class.forName("com.taltato.nt_ble.notify.NothingNotificationService")))


        // Without notification-listener access, the browser object is created but never
        // initialised, and no session listener is attached.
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
            allControllers = controllers?.map { it.toMediaControllerCompat(mContext) }
            // The callback from getMediaSessionApps(onChangeListener) fires only once, on the next
            // session change, and gets the full unfiltered list. It is cleared right after, so a
            // later change does not call it again.
            onChangeListener?.let {
                it.invoke(allControllers)
                onChangeListener = null
            }
            // Only controllers whose package is on whiteApps pass through. An empty whiteApps list
            // yields an empty list, so every earlier callback is dropped and no new one is
            // registered.
            val filterControllers = allControllers?.filter { controller -> whiteApps.any { whiteApp -> whiteApp.packageName == controller.packageName }}
            Logger.d("MediaSessionService  filterControllers ${filterControllers?.size}")

            // compatControllers keeps the filtered list so insertConnectedController can merge a
            // browser-connected controller into it later.
            compatControllers = filterControllers

            filterControllers?.let {
                XBluetoothManager.get().mainScope.launch {
                    updateActiveMediaItems(it)
                }
            }
        }

    internal val mutex = Mutex()
    internal suspend fun updateActiveMediaItems(controllers: List<MediaControllerCompat>) {
        // Every callback from the previous pass is unregistered first, so a controller seen again
        // does not end up with two callbacks. An exception from one controller is printed and does
        // not stop the loop.
        activeControllersMap.forEach { (key, value) ->
            try {
                key.unregisterCallback(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activeControllersMap.clear()

        withContext(Dispatchers.IO) {
            // The mutex makes rebuilds run one at a time, so two overlapping session-change events
            // cannot interleave their writes to mediaSessions and activeControllersMap.
            mutex.withLock {
                mediaSessions = controllers.map { controller ->
                    controller.packageName.trace()

                    val sessionApp = controller.toMediaSessionApp()
                    // Every whitelisted session appears in mediaSessions, but only those passing
                    // allowPlay get a state callback. Only those are reachable through
                    // getController, because it searches activeControllersMap.
                    if (allowPlay(sessionApp)) {
                        var newCallback = newMediaControllerCallback(sessionApp)
                        // Callbacks are delivered on the main looper, so the handlers below run on
                        // the main thread.
                        controller.registerCallback(newCallback, Handler(Looper.getMainLooper()))
                        activeControllersMap[controller] = newCallback
                    }
                    sessionApp
                }

                withContext(Dispatchers.Main) {
                    listener?.updateMediaSessionServiceComplete(mediaSessions)
                }


                // Each session's state at build time is reported once. States other than PLAYING
                // and STOP produce no start or stop event here.
                mediaSessions?.map {
                    if (it.state == PlayState.PLAYING) {
                        listener?.updatePlayStart(it.packageName, it)
                    } else if (it.state == PlayState.STOP) {
                        listener?.updatePlayStop(it.packageName, it)
                    }
                }
            }
        }
    }

    /**
     * MediaSessionManager.getActiveSessions获取的会话状态数据
     */
    internal fun newMediaControllerCallback(sessionApp: MediaSessionApp): MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(playbackStateCompat: PlaybackStateCompat?) {
                // 当播放状态改变时触发
                traceFunction()

                playbackStateCompat.ifNull { return }
                sessionApp.state.trace()
                // The state is pushed into sessionApp at once, before the coroutine runs.
                sessionApp.updatePlayForOninit(playbackStateCompat.state)

                XBluetoothManager.get().mainScope.launch {
                    playbackStateCompat?.let { playState ->
                        sessionApp.state.trace()
                        updateCurrentPlaying(sessionApp.packageName, playState)

                        // Anything not listed, including paused, maps to STOP. For example,
                        // STATE_PAUSED is stored as STOP in mediaSessions, but it raises no stop
                        // event, because updatePlayStop fires only for STATE_STOPPED.
                        val newPlayState = when (playState.state) {
                            PlaybackStateCompat.STATE_PLAYING -> PlayState.PLAYING
                            PlaybackStateCompat.STATE_FAST_FORWARDING -> PlayState.FAST_FORWARDING
                            PlaybackStateCompat.STATE_REWINDING -> PlayState.REWINDING
                            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> PlayState.SKIPPING
                            PlaybackStateCompat.STATE_BUFFERING -> PlayState.BUFFERING
                            else -> PlayState.STOP
                        }
                        val newSessionApp = sessionApp.copy(state = newPlayState)
                        // The entry is matched by package name, so each package keeps a single
                        // entry in mediaSessions.
                        mediaSessions =
                            mediaSessions?.map { if (it.packageName == newSessionApp.packageName) newSessionApp else it }
                        if (playState.state == PlaybackStateCompat.STATE_PLAYING) {
                            listener?.updatePlayStart(sessionApp.packageName, newSessionApp)
                        } else if (playState.state == PlaybackStateCompat.STATE_STOPPED) {
                            listener?.updatePlayStop(sessionApp.packageName, newSessionApp)
                        }
                    }
                }
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                // 当媒体元数据改变时触发
                traceFunction()

                metadata.ifNull { return }
                sessionApp.title.trace()

                XBluetoothManager.get().mainScope.launch {
                    updateMediaMetadataAsync(sessionApp, metadata)
                }
            }

            override fun onSessionDestroyed() {
                sessionApp.packageName.trace()

                // The callback is captured here because inside launch, this would refer to the
                // coroutine scope rather than the callback object.
                val callback = this
                XBluetoothManager.get().mainScope.launch {
                    removeDestroyedCallback(callback)
                }
            }
        }

    suspend fun updateMediaMetadataAsync(sessionApp: MediaSessionApp, metadataCompat: MediaMetadataCompat?) {
        metadataCompat.ifNull { return }

        // Building the metadata object runs on the IO dispatcher. The listener is then called back
        // on Main.
        val mediaMeta = withContext(Dispatchers.IO) {
            sessionApp.mediaMetaDataOf(metadataCompat)
        }

        mediaSessions = mediaSessions?.map {
            if (it.packageName == sessionApp.packageName) {
                val newSessionApp = sessionApp.copy(metaData = mediaMeta)
                newSessionApp
            } else {
                it
            }
        }

        withContext(Dispatchers.Main) {
            listener?.notifyMetadataUpdated(sessionApp, mediaMeta)
        }
    }

    internal fun updateCurrentPlaying(packageName: String, playState: PlaybackStateCompat) {
        when (playState.state) {
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_REWINDING -> {
                // currentController only changes when an active-like state comes from a different
                // package. If that package has no registered callback, currentController becomes
                // null.
                if (currentController?.packageName != packageName) {
                    var currentController = activeControllersMap.keys.firstOrNull {
                        packageName == it.packageName
                    }
                    this.currentController = currentController
                }
            }
            else -> {
            }
        }
    }


    fun removeDestroyedCallback(callback: MediaControllerCompat.Callback) {
        // The entry is found by callback identity, since the controller that sent
        // onSessionDestroyed is not passed in. An unknown callback removes nothing.
        activeControllersMap.filter { it.value == callback }.keys.firstOrNull()?.let { controller ->
            Logger.d("MediaSessionService removeDestroyedCallback: ${callback.hashCode()}")
            activeControllersMap.remove(controller)
        }
    }


    fun addSessionsChangedListener() {
        mMediaSessionManager?.setOnSessionListener(activeSessionsChangedListener)
    }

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

    fun getMediaSessionApps(onChangeListener: (List<MediaControllerCompat>?) -> Unit) {
        this.onChangeListener = onChangeListener
        mMediaSessionManager?.getActiveSession()
    }

    fun getController(packageName: String):MediaControllerCompat?{
        val controller = activeControllersMap.keys.firstOrNull { it.packageName == packageName }

        return controller
    }

    fun startPlayMiniMusic(activity: Context) {
    }

    fun startPlayAppleMusic(activity: Context) {
    }

    fun startPlaySpotifyMusic(activity: Context) {
    }

    fun playMusic(packageName: String?): Boolean {
        Logger.d("MediaSessionService playMusic")
        // A null package is looked up as "", which matches no controller unless one reports an
        // empty package name. A failed lookup also clears currentController.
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
            // A null meta or an empty mediaId falls back to plain play, which resumes whatever the
            // app has queued.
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
        // Pause prefers the remembered controller and only looks for a PLAYING session when none
        // is set. The found controller is then remembered.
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
        return if (currentController != null) {
            currentController?.transportControls?.play()
            false
        } else {
            Logger.d("MediaSessionService resume not found currentController")
            false
        }
    }

    fun seekTo(millionSecond: Long): Boolean {
        Logger.d("MediaSessionService seekTo $millionSecond")
        val activePackage =
            mediaSessions?.firstOrNull { it.state == PlayState.PLAYING }?.packageName ?: ""
        // The seek is relative to the current position. For example, a position of 30000 with
        // millionSecond 5000 seeks to 35000, and a negative value seeks backwards.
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
        // Skip prefers currentController and falls back to the first PLAYING session, without
        // storing the fallback.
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

    fun connectSession(packageName: String?, result: ConnectResult? = null) {
        Logger.d("MediaSessionService app not active, start connect media browser")
        XBluetoothManager.get().mainScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val mediaBrowser = XBaseBrowser(
                        mContext,
                        ComponentName(packageName ?: "", "com.taltato.nt_ble.media.MusicService"),
                    )
                    mediaBrowser.addSessionsChangedListener()
                    mediaBrowser.connect(object : XBaseBrowser.MediaControllerListener {
                        override fun onMediaControllerConnected(mediaControllerCompat: MediaControllerCompat) {
                            XBluetoothManager.get().mainScope.launch {
                                // A browser-connected controller must pass both allowPlay and
                                // allowConnctPlay before it is merged.
                                if (allowPlay(mediaControllerCompat.toMediaSessionApp()) && allowConnctPlay(mediaControllerCompat.toMediaSessionApp())) {
                                    addSessionsChangedListener()
                                    mediaControllerCompat.playbackState?.let { playbackStateCompat ->
                                        Logger.d("MediaSessionService  connectToMediaBrowser onConnected playbackState state ${playbackStateCompat.state}")
                                        // Only a playing or paused controller is inserted and
                                        // reported as true. Any other state reports false.
                                        when (playbackStateCompat.state) {
                                            PlaybackStateCompat.STATE_PLAYING -> {
                                                result?.onResult(true)
                                                insertConnectedController(mediaControllerCompat)
                                            }

                                            PlaybackStateCompat.STATE_PAUSED -> {
                                                result?.onResult(true)
                                                insertConnectedController(mediaControllerCompat)
                                            }

                                            else -> {
                                                result?.onResult(false)
                                            }
                                        }
                                    }
                                } else {
                                    result?.onResult(false)
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    result?.onResult(false)
                }
            }
        }
    }

    suspend fun insertConnectedController(connectedController: MediaControllerCompat) {
        Logger.d("MediaSessionService insertConnectedController")
        // A controller with the same package replaces the old entry in place. Otherwise it is
        // appended, and the whole list is then rebuilt through updateActiveMediaItems.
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
