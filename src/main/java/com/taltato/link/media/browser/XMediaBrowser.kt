/*
 * Tracks the device's active media sessions, picks one of them as the source to show, and reports
 * its metadata together with the stream volume to a listener; it also forwards play, pause, skip
 * and stop commands. The base browser calls onActiveSessions, which waits 500 ms, rebuilds the
 * wrapper list on the main thread through findActiveController, then queues a task on
 * mediaTaskExecutor that compares the chosen session with lastMetadata and calls updateMediaData.
 * updateMediaData waits a further 200 ms before calling metaChangeListener.onMetaChange on the
 * main thread. lastMetadata, playingMediaController and mediaCache are shared by these steps and
 * by the controller wrappers through xControllerCallback. init must run before sessions arrive
 * because it starts the executor and the volume receiver.
 */
package com.taltato.link.media.browser

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.taltato.link.media.XController
import com.taltato.link.media.XMediaLog
import com.taltato.link.media.command.XMediaCommand
import com.taltato.link.media.util.LruCacheMap
import com.taltato.link.media.util.XMediaTaskExecutor
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements XController, so transport and volume commands from outside land in the overrides at
 * the end of the class.
 */
class XMediaBrowser(context: Context, componentName: ComponentName) :
    XBaseBrowser(context, componentName), XController {
    /**
     * Created once by registerVolumeReceiver; release sets it back to null so a later registration
     * builds a new one.
     */
    private var volumeChangeObserver: IVolumeChangeReceiver? = null
    /**
     * Holds one wrapper per package and is fully replaced by findActiveController; being
     * copy-on-write, an iteration in getPlayingMediaController or changeSession works on a
     * snapshot.
     */
    private val xMediaControllers = CopyOnWriteArrayList<XMediaController>()
    /**
     * Sent by updateVolumeInfo when nothing has been reported yet, so the listener still gets
     * volume changes.
     */
    internal val nullMetadata = XMediaData()
    private val mediaCommand = XMediaCommand(context)
    private var useCommand = false
    /**
     * The data last passed to updateMediaData; it is cleared on a force stop, and every change
     * check in onActiveSessions compares against it.
     */
    internal var lastMetadata: XMediaData? = null
    /**
     * Pending delayed listener call; each updateMediaData cancels it, so only the last update in a
     * 200 ms window reaches the listener.
     */
    private var callbackJob: Job? = null
    /**
     * Runs the session-change tasks from onActiveSessions and is shared with the wrappers; started
     * in init and shut down in destroy.
     */
    internal val mediaTaskExecutor = XMediaTaskExecutor()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Synchronized because it is reached both from executor tasks and from the wrappers through
     * xControllerCallback; on a uniqueId hit, its entry overrides parsed art, artist and song
     * fields.
     */
    internal val mediaCache: MutableMap<String, XMediaData> =
        Collections.synchronizedMap(LruCacheMap(8))
    internal var metaChangeListener: XMediaChangedListener? = null
    internal val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The controller last adopted as the reported source; findActiveController keeps it alive when
     * nothing plays, and changeSession moves it.
     */
    internal var playingMediaController: XMediaController? = null
    /**
     * When the session of one of these packages disappears, its last data is reported as paused
     * instead of sending a force stop.
     */
    val ignoreForceStopMap = HashSet(mutableListOf("com.google.android.apps.nbu.files"))
    var onActiveSessionsJob: Job? = null
    /**
     * Sessions from these packages never get a wrapper, so they can't become the active source.
     */
    val ignoreController = HashSet(
        mutableListOf(
            "com.taltato.hearthstone",
            "com.taltato.smartcenter"
        )
    )
    /**
     * Gives each wrapper read access to the last reported data, a route back into updateMediaData,
     * and the shared executor and cache.
     */
    val xControllerCallback = object : XControllerCallback {
        override val lastMetaData: XMediaData?
            get() = lastMetadata

        override fun updateMediaDataCallback(xMediaData: XMediaData, tag: String) {
            updateMediaData(xMediaData, tag)
        }

        override val taskExecutor
            get() = mediaTaskExecutor

        override val cacheMap: MutableMap<String, XMediaData>
            get() = mediaCache
    }

    override fun init() {
        super.init()
        registerVolumeReceiver()
        mediaTaskExecutor.start()
    }

    /**
     * Stops the executor and unregisters the observer but leaves the reference set, so
     * registerVolumeReceiver won't register again afterwards.
     */
    fun destroy() {
        mediaTaskExecutor.shutdown()
        volumeChangeObserver?.unRegister()
    }

    /**
     * Does nothing while an observer exists; the callback ignores both values it receives and
     * rereads the volume through updateVolumeInfo.
     */
    fun registerVolumeReceiver() {
        if (volumeChangeObserver == null) {
            val callback: (Int, Int) -> Unit = { _, _ -> updateVolumeInfo() }

            // API 29 and later observe on the main-looper handler; older versions use the receiver
            // variant.
            volumeChangeObserver = if (Build.VERSION.SDK_INT > 28) {
                VolumeChangeObserver(
                    context, handler,
                    callback
                )
            } else {
                VolumeChangeReceiver(
                    context,
                    callback
                )
            }.apply {
                register()
            }
        }
    }

    fun setIgnoreForceStopBrowser(pkg: String) {
        ignoreForceStopMap.add(pkg)
    }

    fun setMetaListener(listener: XMediaChangedListener) {
        metaChangeListener = listener
    }

    fun setControlUseCommand(useCommand: Boolean) {
        this.useCommand = useCommand
    }

    /**
     * Asks each wrapper whether it is playing right now, which may differ from
     * playingMediaController; the transport commands target this result.
     */
    fun getPlayingMediaController(): XMediaController? {
        return xMediaControllers.firstOrNull { it.isPlaying() }
    }

    /**
     * True for eight playback states and false for null or any other state; for example
     * STATE_PAUSED gives false and STATE_BUFFERING gives true.
     */
    fun isActive(mState: Int?): Boolean {
        return (mState != null && mState == PlaybackState.STATE_BUFFERING) ||
                (mState != null && mState == PlaybackState.STATE_PLAYING) ||
                (mState != null && mState == PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM) ||
                (mState != null && mState == PlaybackState.STATE_SKIPPING_TO_NEXT) ||
                (mState != null && mState == PlaybackState.STATE_SKIPPING_TO_PREVIOUS) ||
                (mState != null && mState == PlaybackState.STATE_FAST_FORWARDING) ||
                (mState != null && mState == PlaybackState.STATE_REWINDING) ||
                (mState != null && mState == PlaybackState.STATE_CONNECTING)
    }

    override fun onActiveSessions(controllers: List<MediaController>) {
        super.onActiveSessions(controllers)
        // Each new session list cancels the previous job, so during a burst of changes within 500
        // ms only the last list is processed.
        onActiveSessionsJob?.cancel()
        onActiveSessionsJob = coroutineScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                // Runs on the main thread and rebuilds xMediaControllers before any executor work
                // sees the new list.
                val activeController = findActiveController(controllers)
                // Reading the metadata description can throw; if it does, this session list is
                // dropped without updating anything.
                try {
                    XMediaLog.logger { "onActiveSessions activeController  ${activeController?.controller?.metadata?.description}" }
                } catch (e: Exception) {
                    return@withContext
                }
                coroutineScope.launch {
                    mediaTaskExecutor.submit {
                        // A null result means no wrapped session remains, because
                        // findActiveController falls back to the first wrapper.
                        if (activeController == null) {
                            if (playingMediaController != null) {
                                playingMediaController = null
                            }
                            lastMetadata?.let {
                                // The data is kept, marked paused and re-reported with the
                                // force-stop tag, and updateMediaData keeps it as lastMetadata.
                                if (ignoreForceStopMap.contains(it.pkgName)) {
                                    XMediaLog.logger {
                                        "onActiveSessions activeController is null ,pkg:${it.pkgName},ignoreStop"
                                    }
                                    it.updatePlayState(false)
                                    updateMediaData(it, XMediaData.META_DATA_FORCE_STOP)
                                } else {
                                    forceStopMediaWhenSessionChange()
                                    lastMetadata = null
                                }
                            }
                        } else {
                            // A session without metadata ends the task with no report.
                            val data = activeController.controller.metadata ?: return@submit null
                            val mediaData =
                                activeController.parseMediaMetaData(data, activeController.controller.packageName ?: "")
                            // A local art reference that gave no bitmap is dropped; for example a
                            // content URI without a bitmap becomes empty, while an http URL is
                            // kept.
                            if (mediaData.albumArtBitmap == null && !mediaData.albumArtUri.startsWith("http")) {
                                mediaData.albumArtUri = ""
                            }
                            // A cached entry for the same uniqueId wins over the freshly parsed
                            // art, artist, song and placeholder flag; only the timestamp is
                            // refreshed.
                            val dataCache = mediaCache[mediaData.uniqueId]
                            if (dataCache != null) {
                                mediaData.apply {
                                    albumArtUri = dataCache.albumArtUri
                                    artistName = dataCache.artistName
                                    albumArtBitmap = dataCache.albumArtBitmap
                                    bitmapUniqueId = dataCache.bitmapUniqueId
                                    isPlaceHolder = dataCache.isPlaceHolder
                                    updateTime = System.currentTimeMillis()
                                    songName = dataCache.songName
                                }
                            }
                            // False when nothing was reported yet, otherwise true when
                            // equalsWithState finds a difference from the last data.
                            val isChangeSong = lastMetadata != null &&
                                    !mediaData.equalsWithState(
                                        lastMetadata
                                    )
                            val isLastPlaying = lastMetadata?.isPlaying == true
                            // Compares with the adopted controller rather than the last data; a
                            // null or empty package name counts as the same package.
                            val isNotSamePackage =
                                if (activeController.controller.packageName != null && activeController.controller.packageName!!.isNotEmpty()) {
                                    activeController.controller.packageName != playingMediaController?.controller?.packageName
                                } else false

                            val isCurrentPlaying = mediaData.isPlaying
                            val isSameController = playingMediaController == activeController
                            XMediaLog.logger {
                                "onActiveSessions change isNotSamePackage:$isNotSamePackage isSameController:$isSameController,isLastPlaying:$isLastPlaying,isCurrentPlaying:$isCurrentPlaying,isChangeSong:$isChangeSong  ${mediaData.songName}/${mediaData.isPlaying} last:${lastMetadata?.songName}/${lastMetadata?.isPlaying}  "
                            }

                            // Playing and either a new song or another package: adopt the
                            // controller and report. Playing with the same song and package:
                            // nothing is sent here. Not playing: only a previously playing state
                            // is turned into a paused report; for example, if A was playing and B
                            // is now the paused active session, A's data is re-reported as paused
                            // and playingMediaController stays A.
                            if (isCurrentPlaying) {
                                if (isChangeSong || isNotSamePackage) {
                                    playingMediaController = activeController
                                    XMediaLog.logger { "onActiveSessions activeController change ,isSameController:$isSameController mediaData: $mediaData " }
                                    updateMediaData(
                                        mediaData,
                                        XMediaData.META_DATA_CHANGE_SESSION
                                    )
                                }
                            } else {
                                if (isLastPlaying) {
                                    lastMetadata?.let {
                                        it.updatePlayState(false)
                                        updateMediaData(
                                            it,
                                            XMediaData.META_DATA_CHANGE_SESSION
                                        )
                                    }
                                }
                            }
                        }
                        // The task's result is not used; returning null ends it.
                        null
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the wrapper list from the session list, then picks the session to report: the
     * playing one from the last shown package, else the first playing one, else the first wrapper.
     */
    internal fun findActiveController(controllers: List<MediaController>): XMediaController? {
        val oldControllerTemp = arrayListOf<XMediaController>()
        val newControllerTemp = arrayListOf<XMediaController>()
        val newControllerNeedAdd = arrayListOf<XMediaController>()
        val newControllerNeedPackages = controllers.map {
            it.packageName
        }
        // Controllers whose session disappeared get released; the others are kept
        xMediaControllers.forEach {
            if (!newControllerNeedPackages.contains(it.controller.packageName)) {
                oldControllerTemp.add(it)
            } else {
                newControllerNeedAdd.add(it)
            }
        }
        // Makes one fresh wrapper per package, and only the first session of a duplicated package
        // counts.
        controllers.forEach {
            if (!ignoreController.contains(it.packageName)) {
                val hasPkg = newControllerTemp.map { nc -> nc.controller.packageName }
                    .contains(it.packageName)
                if (!hasPkg) {
                    newControllerTemp.add(XMediaController(it, xControllerCallback))
                }
            }
        }
        // An existing wrapper is kept only when its package got no fresh wrapper above; otherwise
        // it is released.
        newControllerNeedAdd.forEach {
            // Every package that got a fresh wrapper above has its old wrapper released here, so
            // wrappers are recreated on each list change.
            val hasPkg = newControllerTemp.map { ne -> ne.controller.packageName }
                .contains(it.controller.packageName)
            if (!hasPkg) {
                newControllerTemp.add(it)
            } else {
                it.release()
            }
        }
        // Only STATE_PLAYING counts here, a narrower set than isActive.
        val actives = newControllerTemp.filter {
            it.controller.playbackState?.state == PlaybackState.STATE_PLAYING
        }
        // Prefer the playing controller of the package that was shown last
        var activeController = actives.find {
            xControllerCallback.lastMetaData?.pkgName == it.controller.packageName
        }
        if (activeController == null) {
            activeController = actives.firstOrNull()
        }
        XMediaLog.logger { "onActiveSessions findActive ${activeController?.controller?.packageName}" }

        if (activeController != null) {
            XMediaLog.logger { "onActiveSessions change controller ${activeController?.controller?.packageName}" }
        } else {
            // With nothing playing, the adopted controller is put back at the front when its
            // session vanished but it still has a playback state, and it is spared from release.
            // For example, with list [B paused] and adopted A gone, the list becomes [A, B] and A
            // is returned.
            val playing = playingMediaController
            if (playing != null && newControllerTemp.isNotEmpty()) {
                val hasLast =
                    newControllerTemp.firstOrNull { it.controller.packageName == playing.controller.packageName } != null
                if (!hasLast && playing.controller.playbackState != null) {
                    XMediaLog.logger {
                        "onActiveSessions add last controller ${playing.controller.packageName} ${playing.controller.playbackState}"
                    }
                    newControllerTemp.add(0, playing)
                }
                val remove =
                    oldControllerTemp.find { it.controller.packageName == playing.controller.packageName }
                if (remove != null) {
                    oldControllerTemp.remove(remove)
                }
            }
        }

        // Releases wrappers whose package is no longer in the session list.
        oldControllerTemp.forEach {
            it.release()
        }
        xMediaControllers.clear()
        xMediaControllers.addAll(newControllerTemp)
        XMediaLog.logger { "xMediaControllers  ${newControllerTemp.map { it.controller.packageName }.toList()}" }
        // Falls back to the first wrapper, so the result is null only when the list is empty.
        if (activeController == null) {
            activeController = newControllerTemp.firstOrNull()
            XMediaLog.logger { "onActiveSessions find first ${activeController?.controller?.packageName}" }
        }
        return activeController
    }

    /**
     * Stores the data at once so later comparisons see it; the listener receives whatever
     * lastMetadata holds after 200 ms, or this data if it was cleared meanwhile.
     */
    internal fun updateMediaData(mediaData: XMediaData, tag: String) {
        this.lastMetadata = mediaData
        XMediaLog.logger { "updateMediaData tag:$tag  $mediaData" }
        callbackJob?.cancel()
        callbackJob = coroutineScope.launch {
            delay(200)
            // Volume is read off the main thread before switching to Main for the callback.
            val steamVolume = steamVolume
            val steamMaxVolume = steamMaxVolume
            withContext(Dispatchers.Main) {
                metaChangeListener?.onMetaChange(
                    lastMetadata ?: mediaData,
                    steamVolume,
                    steamMaxVolume
                )
            }
        }
    }

    /**
     * Tells the listener to stop and clears the last data, so the next session change is treated
     * as fresh.
     */
    internal fun forceStopMediaWhenSessionChange() {
        metaChangeListener?.onForceStop()
        XMediaLog.logger {
            "forceStopMediaWhenSessionChange maybe force-stop app $lastMetadata"
        }
        lastMetadata = null
    }

    /**
     * Runs on each volume change without delay or cancellation and resends the current metadata
     * with the new volume.
     */
    private fun updateVolumeInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            val steamVolume = steamVolume
            val steamMaxVolume = steamMaxVolume
            XMediaLog.logger { "volumeChangeObserver $steamVolume $steamMaxVolume ${metaChangeListener != null}" }
            withContext(Dispatchers.Main) {
                if (lastMetadata == null) {
                    metaChangeListener?.onMetaChange(
                        nullMetadata,
                        steamVolume,
                        steamMaxVolume
                    )
                } else {
                    lastMetadata?.let {
                        metaChangeListener?.onMetaChange(it, steamVolume, steamMaxVolume)
                    }
                }
            }
        }
    }

    /**
     * -1 marks "not read yet"; the maximum is fetched from mediaCommand once and reused.
     */
    var maxVolumeValue: Int = -1
    /**
     * Read from mediaCommand on every access.
     */
    val steamVolume: Int
        get() {
            return mediaCommand.getSteamVolume()
        }

    val steamMaxVolume: Int
        get() {
            if (maxVolumeValue == -1) {
                maxVolumeValue = mediaCommand.getSteamMaxVolume()
            }
            return maxVolumeValue
        }

    /**
     * API 33 and later take the flags as PackageInfoFlags built from a Long; older versions use
     * the int overload. As a member extension it can only be called inside this class.
     */
    @Suppress("DEPRECATION")
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(
            packageName, PackageManager.PackageInfoFlags.of(flags.toLong()
            )
        ) else getPackageInfo(packageName, flags)

    /**
     * With useCommand, only mediaCommand acts. Otherwise a down/up key pair goes to the wrapper
     * that is playing now, and if none is playing it falls back to mediaCommand with false.
     */
    override fun play(useCommand: Boolean) {
        XMediaLog.logger { "play ${lastMetadata?.pkgName}" }
        if (useCommand) {
            mediaCommand.play(useCommand)
            return
        }
        val dPlay = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)
        val uPlay = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY)
        getPlayingMediaController()?.controller?.apply {
            dispatchMediaButtonEvent(dPlay)
            dispatchMediaButtonEvent(uPlay)
        } ?: run { mediaCommand.play(useCommand) }
    }

    /**
     * Moves playingMediaController to another package, then plays through mediaCommand rather than
     * through the chosen controller.
     */
    fun changeSession() {
        XMediaLog.logger { "changeSession ${xMediaControllers.size}" }
        // Packages in the list are distinct, so this ends on the last controller in the list
        // that is not the current package, unless the list holds only the current package.
        val currentPkg = playingMediaController?.controller?.packageName
        xMediaControllers.forEach {
            if (it.controller.packageName != currentPkg) {
                playingMediaController = it
                XMediaLog.logger { "change pkg to ${it.controller.packageName}" }
            }
        }
        play(true)
    }

    /**
     * Same routing as play: command path, else key pair to the playing wrapper, else mediaCommand.
     */
    override fun pause(useCommand: Boolean) {
        XMediaLog.logger { "pause ${lastMetadata?.pkgName}" }
        if (useCommand) {
            mediaCommand.pause(useCommand)
            return
        }
        val dPause = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)
        val uPause = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE)
        getPlayingMediaController()?.controller?.apply {
            dispatchMediaButtonEvent(dPause)
            dispatchMediaButtonEvent(uPause)
        } ?: run {
            mediaCommand.pause(useCommand)
        }
    }

    /**
     * Same routing as play, with the previous-track key.
     */
    override fun previous(useCommand: Boolean) {
        XMediaLog.logger { "previous ${lastMetadata?.pkgName} ${getPlayingMediaController()}" }
        if (useCommand) {
            mediaCommand.previous(useCommand)
            return
        }
        val dPrevious =
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        val uPrevious = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        getPlayingMediaController()?.controller?.apply {
            dispatchMediaButtonEvent(dPrevious)
            dispatchMediaButtonEvent(uPrevious)
        } ?: run {
            mediaCommand.previous(useCommand)
        }
    }

    /**
     * Same routing as play, with the next-track key.
     */
    override fun next(useCommand: Boolean) {
        XMediaLog.logger { "next ${lastMetadata?.pkgName}  ${getPlayingMediaController()}" }
        if (useCommand) {
            mediaCommand.next(useCommand)
            return
        }
        val dNext = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)
        val uNext = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)

        getPlayingMediaController()?.controller?.apply {
            dispatchMediaButtonEvent(dNext)
            dispatchMediaButtonEvent(uNext)
        } ?: run {
            mediaCommand.next(useCommand)
        }
    }

    /**
     * Same routing as play, with the stop key.
     */
    override fun stop(useCommand: Boolean) {
        XMediaLog.logger { "stop ${lastMetadata?.pkgName}" }
        if (useCommand) {
            mediaCommand.stop(useCommand)
            return
        }
        val dStop = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)
        val uStop = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP)
        getPlayingMediaController()?.controller?.apply {
            dispatchMediaButtonEvent(dStop)
            dispatchMediaButtonEvent(uStop)
        } ?: run {
            mediaCommand.stop(useCommand)
        }
    }

    /**
     * Volume always goes through mediaCommand, which receives the flag unchanged; no session key
     * events are sent.
     */
    override fun volumeUp(useCommand: Boolean) {
        mediaCommand.volumeUp(useCommand)
    }

    override fun volumeDown(useCommand: Boolean) {
        mediaCommand.volumeDown(useCommand)
    }

    /**
     * Clears the observer reference so registerVolumeReceiver can register again; the executor
     * keeps running until destroy.
     */
    override fun release() {
        super.release()
        volumeChangeObserver?.unRegister()
        volumeChangeObserver = null
        mediaCommand.release()
    }
}
