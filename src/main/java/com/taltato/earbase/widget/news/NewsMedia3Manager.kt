/*
 * Connects to the news playback service through a media browser, keeps one media controller on it,
 * and turns the controller's playback states into news statuses pushed to the Flutter side through
 * the plugin's news API. The browser, controller and last reported values are shared singleton
 * state. initMediaBrowserCompat or createMediaBrowser must run, and the asynchronous connection
 * must finish, before playNewsMedia, playNothingWidget, pauseNothingWidget or getCurrentState can
 * reach the player; until then these send nothing to the player, and getCurrentState reports IDLE.
 * Player events come in through the broadCount methods, which funnel into playbackStateToWatch. A
 * set of device addresses decides when the foreground news service is started and stopped.
 */
package com.taltato.earbase.widget.news

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.news.NewsApi
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.ConcurrentSkipListSet

/**
 * A single instance holds all of this state, so every caller shares one browser, one controller
 * and one set of last values.
 */
object NewsMedia3Manager {
    private const val LOGGER_TAG = "NothingX-News-Widget"

    // 当前使用的媒体控制器
    internal var mediaControl: MediaControllerCompat? = null
    /**
     * Assigned before connect() so that the asynchronous onConnected can read it back. It is set
     * to null by stopMediaMediaBrowser and by a forced refresh; after that, a pending onConnected
     * returns without building a controller.
     */
    internal var mediaBrowser : MediaBrowserCompat? = null
    /**
     * Registered on each controller built in onConnected. It must be set before the connection
     * completes, because a later assignment is not registered on the existing controller. A forced
     * refresh unregisters it from the old controller.
     */
    var mediaControllerCompat: MediaControllerCompat.Callback? = null

    private const val NOTHING_WIDGET_TAG = "Nothing_phone_test"

    //记录播放的位置
    internal var lastPosition = -2

    //记录播放状态
    internal var lastState: Int? = 0

    //记录上次播放的值
    internal var lastPlayTime = 0L

    internal var lastStopTime = 0L

    // 上次的状态
    internal var lastStateFlag = 0

    private var stoppedHandled = false

    // What the player reported last (title, artist, length, cover, queue index, media url)
    internal var lastTitle: String? = null
    internal var lastArtist: String? = null
    internal var lastDuration = 0L
    internal var lastCoverUrl: String? = null
    internal var lastIndex = 0
    internal var lastUrl: String? = null

    // Set when the app itself moves to another queue item, so the next index change is not taken
    // for an automatic one.
    internal var flagSwitch = false
    internal var flagSwitchTime = false
    internal var stateSeekChanged = false

    // The cover and progress of the item on the widget
    internal var mediaSessionManager: MediaSessionManager? = null

    /** Plays queue item [index] of the news player. */
    fun playNewsMedia(index: Int) {
        // Returns without raising any flag when there is no controller, no queue, or the index is
        // outside the queue.
        val item = mediaControl?.queue?.getOrNull(index) ?: return
        flagSwitch = true
        stateSeekChanged = true
        // The session skips by the item's queueId rather than by list index, so the id is taken
        // from the item looked up above.
        mediaControl?.transportControls?.skipToQueueItem(item.queueId)
        mediaControl?.transportControls?.play()
    }

    /** Reports a playing or paused item (with its title, artist and cover) to the Dart side. */
    fun broadCountChange(
        position: Int,
        title: String?,
        artist: String?,
        duration: Long,
        curPosition: Long,
        state: Int?,
        cover: android.graphics.Bitmap?,
        coverUrl: String?
    ) {
        // A null title, artist or cover URL keeps the previously recorded value, while the
        // duration is always overwritten, even with 0.
        title?.let { lastTitle = it }
        artist?.let { lastArtist = it }
        coverUrl?.let { lastCoverUrl = it }
        lastDuration = duration
        // The queue is read from the controller at call time, so the ENDING check compares against
        // the current queue size.
        playbackStateToWatch(curPosition, state, position, mediaControl?.queue, duration)
    }

    /** Reports an item that starts playing after buffering. */
    fun broadCountStart(
        position: Int,
        title: String?,
        artist: String?,
        duration: Long,
        curPosition: Long,
        state: Int?,
        url: String?,
        coverUrl: String?
    ) {
        url?.let { lastUrl = it }
        // After recording a non-null url, this delegates with a null bitmap.
        broadCountChange(position, title, artist, duration, curPosition, state, null, coverUrl)
    }

    /** Reports that the item at [position] stopped moving (buffering or no longer playing). */
    fun broadCountStop(position: Int) {
        // Replays the last recorded play time and duration as a pause. If that time is 0, the
        // early return in playbackStateToWatch drops the report, so a stop before any progress was
        // recorded sends nothing.
        playbackStateToWatch(lastPlayTime, PlaybackStateCompat.STATE_PAUSED, position, mediaControl?.queue, lastDuration)
    }

    /**
     * Addresses of devices that support the news feature. A concurrent sorted set lets callers on
     * different threads add and remove without a lock, and adding an address twice keeps one
     * entry.
     */
    private val supportEar = ConcurrentSkipListSet<String>()

    /**
     * 如果加了是否强制刷新，并且需要强制刷新则重新创建
     */
    fun initMediaBrowserCompat(
        context: Context,
        isForceFresh: Boolean = false
    ) {
        // Non-NothingOS devices return silently; unsupported ones log first.
        if (!NothingOSUtil.isNothingOS()) return
        if (!NothingOSUtil.isSupportNews(context)) {
            Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG not support widget")
            return
        }
        // A forced refresh tears down in order: unregister the callback from the old controller,
        // drop the controller, then disconnect the browser. This leaves mediaBrowser null, so the
        // check below always rebuilds.
        if (isForceFresh) {
            if (mediaControllerCompat != null) {
                mediaControl?.unregisterCallback(mediaControllerCompat!!)
            }
            mediaControl = null
            mediaBrowser?.disconnect()
            mediaBrowser = null
        }
        // Without a forced refresh, an existing browser, connected or still connecting, is kept
        // and no new one is made.
        if (mediaBrowser == null) {
            createMediaBrowser(context)
        }
    }

    /**
     * 停止
     */
    fun stopMediaMediaBrowser() {
        Logger.i(NOTHING_WIDGET_TAG + " stopMediaMediaBrowser")
        // Only the browser is released; mediaControl and its callback registration are left as
        // they are.
        mediaBrowser?.disconnect()
        mediaBrowser = null
    }

    /**
     * 连接新闻播放服务
     */
    internal fun createMediaBrowser(
        context: Context,
        needRequestState: Boolean = false
    ) {
        val componentName = ComponentName(
            "com.taltato.hearthstone",
            "com.taltato.news_service.playservice.NewsPodcastPlaybackService"
        )
        Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG createMediaBrowser")
        val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                // Reads the field rather than a captured local, so if the browser was cleared
                // before the connection finished, no controller is built.
                val browser = mediaBrowser ?: return
                // 连接成功后创建控制器并注册回调
                mediaControl = MediaControllerCompat(context, browser.sessionToken).apply {
                    mediaControllerCompat?.let { registerCallback(it) }
                }
                if (needRequestState) {
                    // With needRequestState, the callback is fed the current playback state at
                    // once instead of waiting for the next change.
                    mediaControllerCompat?.onPlaybackStateChanged(mediaControl?.playbackState)
                }
            }
        }
        try {
            MediaBrowserCompat(
                context,
                componentName,
                connectionCallback,
                null
            ).also { mediaBrowser = it }.connect()
        } catch (e: Exception) {
            // A failing construction or connect is only logged. mediaBrowser keeps the new
            // instance if connect() threw, or its old value if the constructor threw.
            e.printStackTrace()
        }
    }

    /**
     * 根据播放状态计算新闻状态并同步到 Flutter
     */
    internal fun playbackStateToWatch(
        currentPlayTime: Long,
        currentState: Int?,
        position: Int,
        queue: List<MediaSessionCompat.QueueItem>?,
        duration: Long?
    ) {
        // 进度为0且暂停时视为用户跳到下一条，不处理
        if (currentPlayTime == 0L && currentState == PlaybackStateCompat.STATE_PAUSED) {
            // Returns before recording anything, so lastPosition, lastState and lastPlayTime keep
            // the previous report.
            Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG user skip to next")
            return
        }
        lastPosition = position
        // A null state is stored as 0, the value of STATE_NONE.
        lastState = currentState ?: 0
        lastPlayTime = currentPlayTime
        Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG currentState:$currentState queue size:${queue?.size}")
        // The status is chosen from the state first, then from the queue slot. STOPPED at any slot
        // is END, slot 0 is the preparing stage, the last slot is ENDING whatever the state, and
        // other slots are PLAYING or PAUSE.
        val baseStatus = when (currentState) {
            PlaybackStateCompat.STATE_STOPPED -> {
                Logger.i("$LOGGER_TAG END 2")
                NewsPlayStatus.END
            }
            else -> {
                if (position == 0) {
                    if (currentState == PlaybackStateCompat.STATE_PAUSED) {
                        Logger.i("$LOGGER_TAG playbackStateToWatch STATE_PAUSED 2")
                        NewsPlayStatus.PREPARING_PAUSE
                    } else if (currentState == PlaybackStateCompat.STATE_NONE && lastStateFlag == PlaybackStateCompat.STATE_STOPPED) {
                        Logger.i("$LOGGER_TAG END 3")
                        NewsPlayStatus.END
                    } else if (currentState != PlaybackStateCompat.STATE_PLAYING && currentPlayTime == 0L) {
                        Logger.i("$LOGGER_TAG playbackStateToWatch LOADED 2")
                        NewsPlayStatus.LOADED
                    } else {
                        Logger.i("$LOGGER_TAG playbackStateToWatch PREPARING 2")
                        NewsPlayStatus.PREPARING
                    }
                } else if (position == (queue?.size ?: 0) - 1) {
                    Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playbackStateToWatch NewsPlayStatus.ENDING")
                    NewsPlayStatus.ENDING
                } else {
                    Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playbackStateToWatch else -> ")
                    if (currentState == PlaybackStateCompat.STATE_PLAYING) NewsPlayStatus.PLAYING else NewsPlayStatus.PAUSE
                }
            }
        }
        // Stage statuses carry no index or timing; PLAYING and PAUSE also send index, duration and
        // start time.
        when (baseStatus) {
            NewsPlayStatus.PREPARING, NewsPlayStatus.ENDING, NewsPlayStatus.END, NewsPlayStatus.PREPARING_PAUSE, NewsPlayStatus.LOADED -> {
                Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playbackStateToWatch spawn state  $baseStatus")
                // If the Flutter engine or plugin is unavailable, the update is dropped silently.
                getNewApiPlugin()?.updateNewsStatus(
                    NewsPlayInfo(
                        status = baseStatus
                    )
                )
            }
            else -> {
                Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playbackStateToWatch base state  $baseStatus , position: $position")
                // The reported index is one below the queue slot, so position 3 gives currentIndex
                // 2.
                getNewApiPlugin()?.updateNewsStatus(
                    NewsPlayInfo(
                        status = baseStatus,
                        currentIndex = (position - 1).toLong(),
                        totalDuration = duration?.toDouble(),
                        startTime = currentPlayTime.toDouble()
                    )
                )
            }
        }
        lastPlayTime = currentPlayTime
        Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG total:$duration,currentStart:${lastPlayTime},state:${lastState},index:${lastPosition}")
    }

    private fun getNewApiPlugin(): NewsApi? {
        // Looks up the engine cached under the key main. The result is null when no engine is
        // cached, when the plugin is not registered, or when its newsApi is not a NewsApi.
        val cachedFlutterEngine = FlutterEngineCache.getInstance().get("main")
        val plugins = cachedFlutterEngine?.plugins
        val plugin = plugins?.get(NtEarPlugin::class.java)
        return if (plugin !is NtEarPlugin) {
            null
        } else {
            plugin.newsApi as? NewsApi
        }
    }

    fun playNothingWidget() {
        Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playNothingWidget")
        // This gate is shared with pause and getCurrentState: news must be supported, and either
        // AI news is present or news configs are supported.
        val hasAi =
            AppGlobals.get()?.let { RouterFactory.widgetRouter.hasNothingAiNews(it) } ?: false
        val support = NothingOSUtil.isSupportNews(AppGlobals.get())
        if (support && (hasAi || NothingOSUtil.isSupportNewsConfigs(AppGlobals.get()))) {
            // Without a controller or state the value is 0, so play is sent unless the player is
            // already playing.
            val playbackState = mediaControl?.playbackState?.state ?: 0
            if (playbackState != PlaybackStateCompat.STATE_PLAYING) {
                mediaControl?.transportControls?.play()
                // 上报到后台
                val buriedPointCalculateDataBean = EventParams("is_active","0","int")
                AppBuriedPointUtils.reportData(
                    buriedPointCalculateDataBean,
                    "news_widget_event",
                    false,
                    ""
                )
            }
        } else {
            Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG playNothingWidget support:$support")
        }
    }

    fun pauseNothingWidget() {
        Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG pauseNothingWidget")
        val hasAi =
            AppGlobals.get()?.let { RouterFactory.widgetRouter.hasNothingAiNews(it) } ?: false
        val support = NothingOSUtil.isSupportNews(AppGlobals.get())
        if (support && (hasAi || NothingOSUtil.isSupportNewsConfigs(AppGlobals.get()))) {
            // Pause is sent whatever the current state; with no controller, nothing happens.
            mediaControl?.transportControls?.pause()
        } else {
            Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG pauseNothingWidget support:$support")
        }
    }

    /**
     * Rebuilds the status by polling the controller rather than from recorded callbacks, using
     * slot rules close to those of playbackStateToWatch, with the differences noted below.
     */
    fun getCurrentState(): NewsPlayInfo {
        val hasAi =
            AppGlobals.get()?.let { RouterFactory.widgetRouter.hasNothingAiNews(it) } ?: false
        val support = NothingOSUtil.isSupportNews(AppGlobals.get())
        Logger.i(NOTHING_WIDGET_TAG + " playInfo getCurrentState")
        if (support && (hasAi || NothingOSUtil.isSupportNewsConfigs(AppGlobals.get()))) {
            val metadata = mediaControl?.metadata
            val currentState = mediaControl?.playbackState
            if (metadata != null && currentState != null) {
                val currentMediaId =
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) // 当前播放的新闻ID
                val totalDuration =
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) // 当前新闻的总时长
                val mPosition = currentState.position
                var queueDetailIndex = -2
                val queue = mediaControl?.queue
                // An empty queue gives IDLE, while a null queue continues with index -2.
                if (queue?.size == 0) {
                    Logger.i(NOTHING_WIDGET_TAG + " playInfo queue size 0")
                    return NewsPlayInfo(status = NewsPlayStatus.IDLE)
                }
                if (queue != null) {
                    // Finds the slot of the playing item by media id; the first match wins, and no
                    // match leaves -2.
                    for (i in queue.indices) {
                        val id = queue[i].description.mediaId // 当前队列新闻id
                        if (id.equals(currentMediaId)) {
                            queueDetailIndex = i // 播放的新闻id在当前队列中的位置，如果为0，表示从头播放
                            break
                        }
                    }
                }
                // 未找到时为 -2
                Logger.i("$LOGGER_TAG $NOTHING_WIDGET_TAG state:${currentState.state} queue size:${queue?.size} lastState:${lastState}  1")
                // STOPPED gives END on the last slot, but at a middle slot it gives PAUSE. A
                // not-found index of -2 falls through to PLAYING or PAUSE with index -3.
                val baseStatus = if (queueDetailIndex == 0) {
                    if (currentState.state == PlaybackStateCompat.STATE_PAUSED) {
                        Logger.i("$LOGGER_TAG PREPARING_PAUSE 1")
                        NewsPlayStatus.PREPARING_PAUSE
                    } else if (currentState.state != PlaybackStateCompat.STATE_PLAYING && mPosition == 0L.toLong()) {
                        // END at slot 0 needs a stopped lastState from the last report, or
                        // lastStateFlag stopped while the session is now in STATE_NONE.
                        if (lastState == PlaybackStateCompat.STATE_STOPPED || (
                                lastStateFlag == PlaybackStateCompat.STATE_STOPPED && currentState.state == PlaybackStateCompat.STATE_NONE
                                )
                        ) {
                            Logger.i("$LOGGER_TAG END 11")
                            NewsPlayStatus.END
                        } else {
                            Logger.i("$LOGGER_TAG LOADED 1")
                            NewsPlayStatus.LOADED
                        }
                    } else {
                        Logger.i("$LOGGER_TAG PREPARING 1")
                        NewsPlayStatus.PREPARING
                    }
                } else if (queueDetailIndex == (queue?.size ?: 0) - 1) {
                    if (currentState.state == PlaybackStateCompat.STATE_STOPPED) {
                        Logger.i("$LOGGER_TAG END 1")
                        NewsPlayStatus.END
                    } else {
                        Logger.i("$LOGGER_TAG ENDING 1")
                        NewsPlayStatus.ENDING
                    }
                } else {
                    if (currentState.state == PlaybackStateCompat.STATE_PLAYING) NewsPlayStatus.PLAYING else NewsPlayStatus.PAUSE
                }

                // LOADED is absent from this list, unlike in playbackStateToWatch, so it returns
                // with index, duration and position just as PLAYING and PAUSE do.
                when (baseStatus) {
                    NewsPlayStatus.PREPARING, NewsPlayStatus.ENDING, NewsPlayStatus.PREPARING_PAUSE, NewsPlayStatus.END -> {
                        return NewsPlayInfo(
                            status = baseStatus
                        )
                    }
                    else -> {}
                }

                // The arguments after status are positional: the slot minus one, the metadata
                // duration and the session position.
                return NewsPlayInfo(
                    status = baseStatus,
                    queueDetailIndex.minus(1).toLong(),
                    totalDuration.toDouble(),
                    mPosition.toDouble()
                )
            } else {
                Logger.i(NOTHING_WIDGET_TAG + " playInfo metadata:${metadata},state:${currentState},mediaContro:${mediaControl}")
                // Metadata without a playback state gives LOADED; every other missing combination,
                // including having no controller, gives IDLE.
                return if (currentState == null && metadata != null) {
                    NewsPlayInfo(
                        status = NewsPlayStatus.LOADED
                    )
                } else {
                    NewsPlayInfo(
                        status = NewsPlayStatus.IDLE
                    )
                }
            }
        }
        Logger.i(NOTHING_WIDGET_TAG + " playInfo getCurrentState not support widget")
        return NewsPlayInfo(
            status = NewsPlayStatus.IDLE
        )
    }

    /**
     * The service starts only when it is not running and both AI news and news support hold. The
     * news-configs alternative used by the widget controls does not apply here.
     */
    fun addSupportDevice(address: String) {
        supportEar.add(address)
        if (!AINewsService.serviceIsRunning()) {
            val hasAi = AppGlobals.get()?.let { RouterFactory.widgetRouter.hasNothingAiNews(it) }
                ?: false
            val support = NothingOSUtil.isSupportNews(AppGlobals.get())
            if (hasAi && support) {
                val intent = Intent(AppGlobals.get(), AINewsService::class.java)
                // A null application context skips the start.
                AppGlobals.get()?.startForegroundService(intent)
            }
        }
    }

    fun removeSupportDevice(address: String) {
        Logger.i("service_run removeSupportDevice")
        // The service stops only once the last address is gone. Removing an unknown address still
        // runs the empty check.
        supportEar.remove(address)
        if (supportEar.isEmpty()) {
            Logger.i("service_run support is empty:${AINewsService.serviceIsRunning()}")
            if (AINewsService.serviceIsRunning()) {
                val intent = Intent(AppGlobals.get(), AINewsService::class.java)
                AppGlobals.get()?.stopService(intent)
            }
        }
    }

    fun stopNothingService() {
        // Stops the service whatever devices remain in supportEar. The set is not cleared, so a
        // later addSupportDevice can start the service again.
        if (AINewsService.serviceIsRunning()) {
            val intent = Intent(AppGlobals.get(), AINewsService::class.java)
            AppGlobals.get()?.stopService(intent)
            AINewsService.serviceStop()
        }
    }
}

/** True while the news player plays. */
internal val MediaControllerCompat.isPlaying: Boolean
    get() = playbackState?.state == PlaybackStateCompat.STATE_PLAYING
