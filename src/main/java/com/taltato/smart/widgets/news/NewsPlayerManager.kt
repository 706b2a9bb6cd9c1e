/*
 * Connects the media controller that plays the news list to the home-screen news widgets and to
 * the Flutter side. Each item or state change from the controller is stored as progress in SpUtils
 * (current index, total and remaining milliseconds). The widgets are then redrawn through
 * NewsPlayView, and a NewsPlayInfo is pushed to the NewsApi on the cached "main" Flutter engine.
 * initMediaPlayer must run first: it registers the media callback once, installs a connectivity
 * callback, and starts the download collector plus an initial download. The app's play, pause and
 * category actions reset progress and force a new download once the UTC day has changed and it is
 * 03:00 UTC or later. A CountDownTimer keeps the stored remaining time moving during playback, and
 * SpUtils.newsStartAnimal holds back widget updates while the intro animation runs.
 */
package com.taltato.smart.widgets.news

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.CountDownTimer
import android.os.Process
import android.view.animation.PathInterpolator
import androidx.media3.common.Player
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.database.entity.UserNewsConfig
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news.NewsApi
import com.taltato.news_service.bean.NewsMediaItemInfo
import com.taltato.news_service.bean.NewsPodcast
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.bean.NewsState
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.network.skipdialog.SkipDialogHelper
import com.taltato.news_service.playservice.NewsMediaController
import com.taltato.news_service.util.NewsUtil
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.smart.widgets.news.view.NewsPlayView
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object NewsPlayerManager {
    const val AI_NEWS_WIDGET_CLICK = "com.taltato.smart.new.widgets.ai.CLICK_ACTION"
    /**
     * Shared by getCurrentDay, which sets its zone to UTC before every format, so day strings
     * compared with SpUtils.widgetFreshTime are always UTC calendar days.
     */
    private val df = SimpleDateFormat("yyyy-MM-dd")
    var clickTime = 0L

    /**
     * Set by quickWarmupFromWidgetClick; within this object it is only read for logging in
     * insertMediaData.
     */
    var isQuickStartService = false

    @Volatile
    var pendingResumePlay: Boolean = false
    /**
     * Guards initMediaPlayer so that callbacks, listeners and downloads are set up once;
     * appPlayNews clears it to force a full re-init before replaying the local list.
     */
    @Volatile
    var isInit: Boolean = false
    /**
     * At most one progress timer exists, because startTimer cancels the old one before replacing
     * it; pause, end and intro paths also cancel it so the stored remaining time stops changing.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Holds the download collector so that a later initMediaPlayer can cancel it before starting a
     * new one.
     */
    private var downloadListenerJob: Job? = null
    /**
     * Ordinal of the last NewsState handled by onMediaItemChanged, or -1 before any; the pause
     * branch uses it to treat DEFAULT right after PAUSING as still paused.
     */
    var lastStatus = -1

    // 标识是否已经注册了网络回调
    @Volatile
    internal var isNetworkCallbackRegistered = false
    /**
     * Both flags start false and are written by networkCallback and by setNetWorkListener's
     * initial read.
     */
    internal var isNetworkConnected = false
    internal var isWifiConnected = false
    internal var connectivityManager: ConnectivityManager? = null

    /**
     * onAvailable can set the connected flag directly, but onLost re-queries both flags, since the
     * request covers Wi-Fi and cellular and losing one network may leave the other still up.
     */
    internal val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isNetworkConnected = true
            isWifiConnected = NewsUtil.isWifiConnected(connectivityManager)
        }

        override fun onLost(network: Network) {
            isNetworkConnected = NewsUtil.isNetworkConnected(connectivityManager)
            isWifiConnected = NewsUtil.isWifiConnected(connectivityManager)
        }
    }

    /**
     * Cubic easing curve used by newsAnimal for the 1.5 s intro animation: slow at the start and
     * the end.
     */
    private val path = PathInterpolator(0.4f, 0f, 0.6f, 1f)
    /**
     * Refers to the animator most recently created by newsAnimal; each call overwrites it.
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * media控制器监听
     */
    private val mediaControllerCallback: NewsMediaController.MediaItemChangedCallback =
        object : NewsMediaController.MediaItemChangedCallback {
        override fun onWidgetClickActionUpdate() {}

        // Branches are checked in a fixed order: ENDED, then the intro item (id -1), then pause,
        // then play. The first three return once handled, so a later branch runs only when the
        // earlier ones did not match.
        override fun onMediaItemChanged(
            newsState: Int?,
            podcast: NewsPodcast?
        ) {
            Logger.d("update_news_status onMediaItemChanged id:" + podcast?.id)
            Logger.d(
                "Ai_news" + " " + "newsState_change:" + newsState + ",  id:" + podcast?.id + ",currentItem:" + AppGlobals.get()
                    ?.let {
                        NewsMediaController.getInstance(
                            it
                        ).getController()?.currentPosition
                    } + "totalTime:" + podcast?.duration + ",left:" + podcast?.leftDuration + ",newsStart:" + SpUtils.newsStartAnimal
            )
            // End of list: progress is set to the -1/-1 sentinels with index 8, and the timer is
            // stopped before the finished view is drawn, so no tick can write a remaining time
            // afterwards.
            if (newsState == NewsState.ENDED.ordinal) {
                //主动播放结束
                SpUtils.newsTotalTime = -1
                SpUtils.newsLeftTime = -1
                SpUtils.newsIndex = 8
                countDownTimer?.cancel()
                playOnto()
                // newsState equals an ordinal here, so it cannot be null.
                lastStatus = newsState!!
                return
            }
            // Id -1 is the intro item. Progress is saved, and the intro view is drawn, only when
            // both durations are positive. The red flag makes getCurrentState report LOADED while
            // any widget exists.
            if (podcast != null && podcast.id == -1) {
                Logger.d("Ai_news" + " " + "newsState:" + newsState + ",id:" + podcast.id + " 入场")
                if (podcast.duration > 0 && podcast.leftDuration > 0) {
                    SpUtils.newsIndex = -1
                    SpUtils.newsTotalTime = podcast.duration
                    SpUtils.newsLeftTime = podcast.leftDuration
                    countDownTimer?.let { it.cancel() }
                    SpUtils.showWidgetRedFlag = true
                    updateWidgetForIntro(getNewsAllWidgetIds(AppGlobals.get()))
                }
                // Called even when the durations were not positive; freshIntoView applies its own
                // state and duration checks.
                freshIntoView(newsState, podcast.duration, podcast.leftDuration)
                lastStatus = newsState ?: -1
                return
            }
            // Example: lastStatus is PAUSING and newsState is DEFAULT with id 3, so the pause path
            // runs; the same state with id 8 fails the inner check and falls through to the play
            // branch below.
            if (newsState == NewsState.PAUSING.ordinal
                || (lastStatus == NewsState.PAUSING.ordinal && newsState == NewsState.DEFAULT.ordinal)
            ) {
                // Only real items below 8 are handled, and only while the intro animation is not
                // running.
                if (podcast?.id != -1 && !SpUtils.newsStartAnimal && (podcast?.id ?: -1) < 8) {
                    Logger.d("Ai_news" + " " + "newsState PAUSE")
                    // Durations are overwritten only when positive, so a zero from the controller
                    // keeps the previously saved progress.
                    SpUtils.newsIndex = podcast?.id ?: -1
                    if ((podcast?.duration ?: 0L) > 0L) {
                        SpUtils.newsTotalTime = podcast?.duration ?: 1
                    }
                    if ((podcast?.leftDuration ?: 0L) > 0L) {
                        SpUtils.newsLeftTime = podcast?.leftDuration ?: 1
                    }
                    // Both branches send the same PAUSE info and redraw the paused view; the
                    // widget check affects only which log line is written.
                    var widgets = getNewsAllWidgetIds(AppGlobals.get())
                    if (widgets != null && widgets.isNotEmpty()) {
                        Logger.d(
                            "update_news_status Ai_news stop state:" + NewsPlayStatus.PAUSE
                        )
                        // startTime is elapsed playback: duration 60000 with leftDuration 45000
                        // gives 15000.0.
                        getPlugin()?.updateNewsStatus(
                            NewsPlayInfo(
                                status = NewsPlayStatus.PAUSE,
                                currentIndex = (podcast?.id ?: 0).toLong(),
                                totalDuration = (podcast?.duration ?: 0L).toDouble(),
                                startTime = ((podcast?.duration
                                    ?: 0L) - (podcast?.leftDuration ?: 0L)).toDouble()
                            )
                        )
                        stopStateView()
                    } else {
                        getPlugin()?.updateNewsStatus(
                            NewsPlayInfo(
                                status = NewsPlayStatus.PAUSE,
                                currentIndex = (podcast?.id ?: 0).toLong(),
                                totalDuration = (podcast?.duration ?: 0L).toDouble(),
                                startTime = ((podcast?.duration
                                    ?: 0L) - (podcast?.leftDuration ?: 0L)).toDouble()
                            )
                        )
                        stopStateView()
                    }
                    lastStatus = newsState!!
                    return
                }
            }
            if (newsState == NewsState.PLAYING.ordinal ||
                newsState == NewsState.DEFAULT.ordinal ||
                newsState == NewsState.ENDED.ordinal
            ) {
                // Skipped while the intro animation runs; ids 0 to 8 pass, and a missing podcast
                // counts as id 0.
                if (!SpUtils.newsStartAnimal && (podcast?.id ?: 0) < 9) {
                    Logger.d("Ai_news" + " " + "播放")
                    // Item id 8 marks the end of the list, and the ENDED state is handled the same way.
                    // Either one resets progress exactly as the ENDED branch above does.
                    if ((podcast?.id ?: 0) == 8 || newsState == NewsState.ENDED.ordinal) {
                        SpUtils.newsTotalTime = -1
                        SpUtils.newsLeftTime = -1
                        SpUtils.newsIndex = 8
                        countDownTimer?.let { it.cancel() }
                        playOnto()
                    } else {
                        // Index and positive durations are stored first, so startTimer reads the
                        // new remaining time from SpUtils.
                        SpUtils.newsIndex = podcast?.id ?: -1
                        if ((podcast?.duration ?: 0L) > 0L) {
                            SpUtils.newsTotalTime = podcast?.duration ?: 1
                        }

                        if ((podcast?.leftDuration ?: 0L) > 0L) {
                            SpUtils.newsLeftTime = podcast?.leftDuration ?: 1
                        }
                        // The countdown starts only when both durations are known; otherwise the
                        // stored remaining time stays fixed until the next change.
                        if ((podcast?.duration ?: 0L) > 0L && (podcast?.leftDuration ?: 0L) > 0L) {
                            startTimer(SpUtils.newsLeftTime)
                        }
                        // With no widget placed, the red flag is cleared, so a widget added later
                        // does not report LOADED until the intro path sets the flag again.
                        val widgets = getNewsAllWidgetIds(AppGlobals.get())
                        if (widgets != null && widgets.isNotEmpty()) {
                            Logger.d(
                                "update_news_status Ai_news 播放 state:" + NewsPlayStatus.PLAYING
                            )
                            getPlugin()?.updateNewsStatus(
                                NewsPlayInfo(
                                    status = NewsPlayStatus.PLAYING,
                                    currentIndex = (podcast?.id ?: 0).toLong(),
                                    totalDuration = (podcast?.duration ?: 0L).toDouble(),
                                    startTime = ((podcast?.duration
                                        ?: 0L) - (podcast?.leftDuration ?: 0L)).toDouble()
                                )
                            )
                        } else {
                            SpUtils.showWidgetRedFlag = false
                            getPlugin()?.updateNewsStatus(
                                NewsPlayInfo(
                                    status = NewsPlayStatus.PLAYING,
                                    currentIndex = (podcast?.id ?: 0).toLong(),
                                    totalDuration = (podcast?.duration ?: 0L).toDouble(),
                                    startTime = ((podcast?.duration
                                        ?: 0L) - (podcast?.leftDuration ?: 0L)).toDouble()
                                )
                            )
                        }
                        lastStatus = newsState!!
                    }
                }
            }
        }
    }

    /**
     * 阅读结束
     */
    private fun playOnto() {
        // Each widget is drawn with full progress (1f), index 7 and the final flag true. Flutter
        // is told END only when at least one widget exists.
        val widgets = getNewsAllWidgetIds(AppGlobals.get())
        widgets?.forEach { widget ->
            val remoteViews = AppGlobals.get()?.let { NewsPlayView(it).getPlayView(widget, 1f, 7, true) }
            AppWidgetManager.getInstance(AppGlobals.get())?.updateAppWidget(widget, remoteViews)
        }
        if (widgets != null && widgets.isNotEmpty()) {
            Logger.d("update_news_status playOnto state:" + NewsPlayStatus.ENDING)
            Logger.d("third_play_state ENDING 2")
            getPlugin()?.updateNewsStatus(
                NewsPlayInfo(
                    status = NewsPlayStatus.END
                )
            )
        }
    }

    /**
     * Returns null when the "main" engine or the ear plugin is missing, so every updateNewsStatus
     * call in this object is skipped silently while Flutter is not running.
     */
    private fun getPlugin(): NewsApi? {
        val mNtEarPlugin = getEarPlugin()
        if (mNtEarPlugin?.newsApi is NewsApi) {
            Logger.d("update_news_status getPlugin earPlugin is NewsApi")
            return mNtEarPlugin.newsApi as NewsApi
        }
        return null
    }

    /**
     * Checks in priority order: LOADED (red flag with widgets placed), then PREPARING or
     * PREPARING_PAUSE while index is -1, then ENDING, END, PLAYING, and otherwise PAUSE. Only
     * PLAYING and PAUSE carry progress. Example: index 2, total 60000, left 45000 and playing
     * gives PLAYING with startTime 15000.0.
     */
    fun getCurrentState(context: Context): NewsPlayInfo {
        Logger.d("news_anr getCurrentState")
        if (SpUtils.showWidgetRedFlag) {
            val widgets = NewsPlayerManager.getNewsAllWidgetIds(context)
            if (widgets != null && widgets.isNotEmpty()) {
                return NewsPlayInfo(status = NewsPlayStatus.LOADED)
            }
        }

        if (SpUtils.newsIndex == -1) {
            val controller = NewsMediaController.getInstance(context).getController()
            if (controller != null && controller.isPlaying) {
                Logger.d("third_play_state PREPARING 1")
                return NewsPlayInfo(status = NewsPlayStatus.PREPARING)
            }
            Logger.d("third_play_state PREPARING_PAUSE 1")
            return NewsPlayInfo(status = NewsPlayStatus.PREPARING_PAUSE)
        }
        var state = NewsPlayStatus.PAUSE
        // The negated test means ENDING requires index 8 or more, a non-null controller and active
        // playback.
        if (!(SpUtils.newsIndex < 8 || (NewsMediaController.getInstance(context).getController() == null
                    || !NewsMediaController.getInstance(context).getController()!!.isPlaying))
        ) {
            Logger.d("third_play_state ENDING 1")
            state = NewsPlayStatus.ENDING
        } else {
            // An idle controller reports END even when the index is below 8.
            if (NewsMediaController.getInstance(context).getController() != null
                && NewsMediaController.getInstance(context).getController()!!.playbackState == Player.STATE_IDLE
            ) {
                Logger.d("third_play_state END 1")
                state = NewsPlayStatus.END
            } else {
                if (NewsMediaController.getInstance(context).getController() != null
                    && NewsMediaController.getInstance(context).getController()!!.isPlaying
                ) {
                    state = NewsPlayStatus.PLAYING
                }
            }
        }

        // The end states carry no index or durations, so Flutter receives only the status.
        if (state == NewsPlayStatus.ENDING || state == NewsPlayStatus.END) {
            Logger.d("update_news_status getCurrentState END or ENDING " + state)
            return NewsPlayInfo(
                status = state,
            )
        }
        // Progress comes from SpUtils and not from the controller, so it is only as current as the
        // last callback or timer tick.
        Logger.d("update_news_status index:" + SpUtils.newsIndex + ",state:" + state + ",total:" + SpUtils.newsTotalTime.toDouble() + ",startTime:" + (SpUtils.newsTotalTime - SpUtils.newsLeftTime).toDouble())
        return NewsPlayInfo(
            status = state,
            currentIndex = SpUtils.newsIndex.toLong(),
            totalDuration = SpUtils.newsTotalTime.toDouble(),
            startTime = (SpUtils.newsTotalTime - SpUtils.newsLeftTime).toDouble()
        )
    }

    /**
     * Looks up the Flutter engine cached under "main" and the NtEarPlugin instance in its
     * registry; returns null when the engine is absent or the registered plugin is another type.
     */
    fun getEarPlugin(): NtEarPlugin? {
        val engine =
            FlutterEngineCache.getInstance().get("main") ?: return null
        val registry: PluginRegistry? = engine.plugins
        val plugin: FlutterPlugin? =
            if (registry != null) registry.get(NtEarPlugin::class.java) else null
        return if (plugin is NtEarPlugin) {
            plugin
        } else {
            null
        }
    }

    /**
     * 第一次播放或者缓存播放更新UI
     */
    internal fun freshIntoView(newsState: Int?, duration: Long, leftDuration: Long) {
        // Reacts only to PLAYING, DEFAULT, READY and PAUSING. A duration of 0 passes the check
        // (only negative values are rejected), but remaining time must be positive.
        if (newsState == NewsState.PLAYING.ordinal
            || newsState == NewsState.DEFAULT.ordinal
            || newsState == NewsState.READY.ordinal
            || newsState == NewsState.PAUSING.ordinal
        ) {
            // Returns while the intro animation runs, so the animation's end handler is what
            // redraws the widgets.
            if (duration < 0 || leftDuration <= 0 || SpUtils.newsStartAnimal) return
            val widgets = NewsPlayerManager.getNewsAllWidgetIds(AppGlobals.get())
            Logger.d("newsState_change freshIntoView")
            widgets?.forEach { widget ->
                val remoteViews = AppGlobals.get()?.let {
                    // Draws progress 0 at the stored index; the last flag is false only when the
                    // state is PAUSING.
                    NewsPlayView(it).getPlayView(
                        widget,
                        0f,
                        SpUtils.newsIndex,
                        newsState != NewsState.PAUSING.ordinal
                    )
                }
                AppWidgetManager.getInstance(AppGlobals.get())?.updateAppWidget(widget, remoteViews)
            }
            // Flutter hears PREPARING_PAUSE for a paused intro and PREPARING otherwise, but only
            // when a widget exists.
            if (widgets != null && widgets.isNotEmpty()) {
                Logger.d("update_news_status freshIntoView state " + NewsPlayStatus.PREPARING)
                if (newsState == NewsState.PAUSING.ordinal) {
                    Logger.d("third_play_state PREPARING_PAUSE 3")
                    getPlugin()?.updateNewsStatus(
                        NewsPlayInfo(status = NewsPlayStatus.PREPARING_PAUSE)
                    )
                } else {
                    Logger.d("third_play_state PREPARING 3")
                    getPlugin()?.updateNewsStatus(
                        NewsPlayInfo(status = NewsPlayStatus.PREPARING)
                    )
                }
            }
        }
    }

    /**
     * 更新进入界面
     */
    internal fun updateWidgetForIntro(widgets: IntArray?) {
        // Every given widget is redrawn with progress 0, index -1 and the flag false; a null array
        // does nothing.
        widgets?.let {
            for (widget in it) {
                val remoteViews = AppGlobals.get()?.let { NewsPlayView(it).getPlayView(widget, 0f, -1, false) }
                AppWidgetManager.getInstance(AppGlobals.get())?.updateAppWidget(widget, remoteViews)
            }
        }
    }

    /**
     * 暂停页面状态更新
     */
    private fun stopStateView() {
        Logger.d("Ai_news" + " " + "暂停")
        // The timer is cancelled first so that SpUtils.newsLeftTime holds still while the
        // percentage is computed.
        countDownTimer?.let { it.cancel() }
        val widgets = getNewsAllWidgetIds(AppGlobals.get())
        // Elapsed fraction from the stored progress, e.g. total 60000 and left 45000 gives 0.25.
        val percent =
            (SpUtils.newsTotalTime - SpUtils.newsLeftTime) * 1.0f / SpUtils.newsTotalTime

        widgets?.forEach { widget ->
            val remoteViews = AppGlobals.get()?.let {
                NewsPlayView(it).getPlayView(
                    widget,
                    percent,
                    SpUtils.newsIndex,
                    false
                )
            }
            AppWidgetManager.getInstance(AppGlobals.get())?.updateAppWidget(widget, remoteViews)
        }
    }

    /**
     * Replaces any running timer and ticks each second for the given milliseconds; onFinish does
     * nothing.
     */
    private fun startTimer(time: Long) {
        countDownTimer?.let { it.cancel() }
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val mediaItem = AppGlobals.get()?.let {
                    NewsMediaController.getInstance(it).getController()?.currentMediaItem
                }

                // A null media item or id counts as 0, so the remaining time keeps updating. An id
                // of 8 or more resets progress to the end sentinels and cancels this timer.
                if ((mediaItem?.mediaId?.toInt() ?: 0) < 8) {
                    SpUtils.newsLeftTime = millisUntilFinished
                } else {
                    SpUtils.newsTotalTime = -1
                    SpUtils.newsLeftTime = -1
                    SpUtils.newsIndex = 8
                    countDownTimer?.let { it.cancel() }
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * app主动点击播放
     */
    fun appPlayNews(context: Context) {
        // Local list finished (index 7 or more with no remaining time). On a new UTC day at 03:00
        // or later, a forced download runs and the method returns without playing. Otherwise the
        // local list is replayed from the start.
        if (SpUtils.newsIndex >= 7 && SpUtils.newsLeftTime <= 0) {
            if (SpUtils.widgetFreshTime != getCurrentDay() && getCurrentHour() >= 3) {
                //本地数据播放结束，且是隔天更新
                Logger.d("watch_play_news appPlayNews force fresh news")
                SpUtils.newsIndex = 0
                SpUtils.newsLeftTime = -1
                XBluetoothManager.get().IOScope.launch {
                    getDownloadNews(AppGlobals.get(), true)
                }
                return
            } else {
                //本地数据播放结束但不是隔天更新，重新插入数据并直接播放
                SpUtils.newsIndex = 0
                SpUtils.newsLeftTime = -1
                // Clearing isInit makes initMediaPlayer register its callbacks again and restart
                // the collector and download.
                isInit = false
                Logger.d("watch_play_news appPlayNews insert data to media service")
                initMediaPlayer(context)
                //检测副表中是否有数据，有数据应更新secondDayList数据到主表中
                if (SpUtils.secondDayList.length > 0) {
                    Logger.d("watch_play_news appPlayNews secondDayList has data")
                    SpUtils.showWidgetRedFlag = true
                    SpUtils.newsList = SpUtils.secondDayList
                    SpUtils.secondDayList = ""
                }
                updateMediaPlay(context)
                return
            }
        }
        Logger.d("watch_play_news appPlayNews normal play")
        // Unlike the finished-list path, this forced refresh does not return, so the current
        // controller still starts playing below.
        if (SpUtils.widgetFreshTime != getCurrentDay()
            && getCurrentHour() >= 3
        ) {
            //先重置本地播放进度，再强制刷新数据
            SpUtils.newsIndex = 0
            SpUtils.newsLeftTime = -1
            XBluetoothManager.get().IOScope.launch {
                getDownloadNews(AppGlobals.get(), true)
            }
            Logger.d("watch_play_news appPlayNews set a timer force fresh")
        }
        // Without a controller, the media data is built asynchronously from the stored list and
        // the method returns; playback is not started from here.
        if (NewsMediaController.getInstance(context).getController() == null) {
            //media数据没有初始化
            XBluetoothManager.get().mainScope.launch {
                insertMediaData(context, true)
            }
            return
        }
        NewsMediaController.getInstance(context).getController()?.let {
            //播放
            AppBuriedPointUtils.reportData(EventParams("is_active", "1", "int"), "news_widget_event", false, "")
            if (!it.isPlaying) {
                it.play()
            }
        }
    }

    /**
     * app主动点击暂停
     */
    fun appPauseNews(context: Context) {
        // Pauses, then redraws the widgets as paused; with no controller nothing happens at all.
        Logger.d("watch_play_news appPauseNews")
        NewsMediaController.getInstance(context).getController()?.let {
            //暂停
            AppBuriedPointUtils.reportData(EventParams("is_active", "1", "int"), "news_widget_event", false, "")
            it.pause()
            stopStateView()
        }
    }

    /**
     * app主动更新分类
     */
    fun appFreshNewsCategorys(context: Context) {
        // Only an empty array returns here; a null array continues. Example: refreshed yesterday
        // and now 02:30 UTC returns; at 03:00 UTC progress is reset and a forced download starts.
        val widgets = getNewsAllWidgetIds(context)
        if (widgets != null && widgets.isEmpty()) {
            return
        }
        if (SpUtils.widgetFreshTime == getCurrentDay()) {
            return
        }
        if (getCurrentHour() < 3) {
            return
        }
        //先重置本地播放进度，再强制刷新数据
        SpUtils.newsIndex = 0
        SpUtils.newsLeftTime = -1
        XBluetoothManager.get().IOScope.launch {
            getDownloadNews(context, true)
        }
    }

    /**
     * 初始化播放服务
     */
    fun initMediaPlayer(context: Context) {
        // isInit is set before the work, so any later call is a no-op until appPlayNews clears it.
        Logger.d("Ai_news" + " " + "initMediaPlayer isInit:" + isInit)
        if (!isInit) {
            // 标记已初始化
            isInit = true
            NewsMediaController.getInstance(context).setMediaChangedCallback(mediaControllerCallback)
            SkipDialogHelper.getInstance(context).setSkipCompleteCallback {
                AppBuriedPointUtils.reportUserData(EventParams("is_skipped", "1", "int"))
            }

            // 设置网络监听（防止重复注册）
            cleanupNetworkListener()
            setNetWorkListener(context)

            // 设置下载监听
            setDownloadListener(context)
        }
    }

    /**
     * 下载数据
     */
    private fun setDownloadListener(context: Context) {
        // A re-init replaces the collector, so each download result is handled once
        downloadListenerJob?.cancel()
        downloadListenerJob = XBluetoothManager.get().defaultScope.launch { collectDownloadListener(context) }
        // An initial download not started by the user runs next to the collector.
        XBluetoothManager.get().defaultScope.launch {
            getDownloadNews(context, false)
        }
    }

    /**
     * Rebuilds the controller from the current newsList on the main scope, without the
     * needFirstStartService flag.
     */
    fun updateMediaPlay(context: Context) {
        XBluetoothManager.get().mainScope.launch {
            insertMediaData(context)
        }
    }

    /**
     * 网络监听-使用官方 NetworkCallback API
     */
    private fun setNetWorkListener(context: Context?) {
        // A null context does nothing. Secondary processes skip registration, so only the main
        // process tracks connectivity. Order: fetch the manager, drop any old registration, read
        // the current state, then register.
        context?.let {
            // 检查是否在主进程中
            if (!isMainProcess(it)) {
                Logger.d("Ai_news setNetWorkListener skip: not in main process")
                return
            }

            // 获取ConnectivityManager
            connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // 如果已经注册过，先尝试取消注册（防止重复注册）
            if (isNetworkCallbackRegistered) {
                try {
                    connectivityManager?.unregisterNetworkCallback(networkCallback)
                    isNetworkCallbackRegistered = false
                    Logger.d("Ai_news setNetWorkListener unregistered existing callback")
                } catch (e: IllegalArgumentException) {
                    // 回调未注册，继续执行注册逻辑
                    Logger.d("Ai_news setNetWorkListener unregister failed (not registered): ${e.message}")
                    isNetworkCallbackRegistered = false
                } catch (e: Exception) {
                    // 其他异常，记录日志但继续执行
                    Logger.d("Ai_news setNetWorkListener unregister error: ${e.message}")
                    isNetworkCallbackRegistered = false
                }
            }

            // 获取当前网络状态
            try {
                // Each read is wrapped separately, so a failure leaves only that flag at its
                // previous value.
                isWifiConnected = NewsUtil.isWifiConnected(connectivityManager)
            } catch (e: Exception) {
                Logger.d("Ai_news setNetWorkListener isWifiConnected error: ${e.message}")
            }

            try {
                isNetworkConnected = NewsUtil.isNetworkConnected(connectivityManager)
            } catch (e: Exception) {
                Logger.d("Ai_news setNetWorkListener isNetworkConnected error: ${e.message}")
            }

            // 构建网络请求
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            // 注册网络状态变化监听
            try {
                connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
                isNetworkCallbackRegistered = true
                Logger.d("Ai_news setNetWorkListener registered network callback successfully")
            } catch (e: SecurityException) {
                // 处理安全异常（如权限不足）
                Logger.d("Ai_news setNetWorkListener SecurityException (skip): ${e.message}")
                isNetworkCallbackRegistered = false
            } catch (e: Exception) {
                // 优先检测 TooManyRequestsException
                if (e.javaClass.simpleName.contains(
                        "TooManyRequests",
                        ignoreCase = true
                    ) || e.message?.contains("TooManyRequests", ignoreCase = true) == true ||
                    e.message?.contains("too many requests", ignoreCase = true) == true
                ) {
                    // 处理 TooManyRequestsException：重试
                    Logger.d("Ai_news setNetWorkListener TooManyRequestsException: ${e.message}")

                    // 异步重试
                    XBluetoothManager.get().defaultScope.launch {
                        try {
                            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
                            isNetworkCallbackRegistered = true
                        } catch (retryError: Exception) {
                            isNetworkCallbackRegistered = false
                        }
                    }
                } else {
                    // 处理其他异常
                    Logger.d("Ai_news setNetWorkListener register error: ${e.javaClass.simpleName} - ${e.message}")
                    e.printStackTrace()
                    isNetworkCallbackRegistered = false
                }
            }
        }
    }

    /**
     * 检查是否在主进程中
     */
    private fun isMainProcess(context: Context): Boolean {
        // Matches this pid against the running processes; a missing name, no ActivityManager or no
        // match all count as the main process.
        val pid = Process.myPid()
        val processName = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses
            ?.firstOrNull { it.pid == pid }
            ?.processName

        // 如果进程名为空或者等于包名，则认为是主进程
        val isMain = processName == null || processName == context.packageName
        Logger.d("Ai_news isMainProcess: $isMain (processName=$processName, pkg=${context.packageName})")
        return isMain
    }


    /**
     * 播放
     */
    fun playController(context: Context) {
        // Toggles playback. The pause path redraws the widgets as paused; the play path draws
        // nothing itself.
        NewsMediaController.getInstance(context).getController()?.let {
            AppBuriedPointUtils.reportData(EventParams("is_active", "1", "int"), "news_widget_event", false, "")
            if (it.isPlaying) {
                it.pause()
                stopStateView()
            } else {
                it.play()
            }
        }
    }

    /**
     * 插入媒体数据
     */
    internal suspend fun insertMediaData(context: Context, needFirstStartService: Boolean? = false) {
        Logger.d("news_test isQuickStartService:$isQuickStartService,needFirstStartService:$needFirstStartService")

        // A blank stored list does nothing, and an empty parsed list does nothing as well.
        if (SpUtils.newsList.trim().isNotEmpty()) {
            val gson = Gson()
            val itemType: Type = object : TypeToken<List<Podcast>>() {}.type

            val items: List<Podcast> = gson.fromJson(SpUtils.newsList, itemType)
            Logger.d("news_test insertMediaData size:${items.size}")
            if (items.isNotEmpty()) {
                // 如果已知当前索引与剩余时间（已播放一部分），使用带起始项的初始化；
                // 否则退化为使用整个列表的默认初始化。
                if (SpUtils.newsLeftTime != -1L && SpUtils.newsTotalTime != 1L && SpUtils.newsIndex != -1) {
                    NewsMediaController.getInstance(context).ensureControllerInit(
                        "news",
                        true,
                        items,
                        NewsMediaItemInfo(
                            SpUtils.newsIndex + 1,
                            SpUtils.newsTotalTime - SpUtils.newsLeftTime
                        )
                    )
                } else {
                    NewsMediaController.getInstance(context).ensureControllerInit(
                        "news",
                        true,
                        items
                    )
                }
            }
        }
    }

    fun quickWarmupFromWidgetClick(context: Context) {
        try {
            Logger.d("news_test quickWarmupFromWidgetClick")
            // Does nothing unless the controller reports that the service must be started. Any
            // Throwable is caught, so the widget click path is never interrupted.
            if (!NewsMediaController.getInstance(context).needCallStartService()) return
            // 若需要启动播放服务，立刻拉起
            isQuickStartService = true
            XBluetoothManager.get().IOScope.launch {
                insertMediaData(context, true)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns null, not false, when no controller exists.
     */
    fun isPlaying(context: Context): Boolean? {
        return NewsMediaController.getInstance(context).getController()?.isPlaying
    }

    fun stopPlayer(context: Context) {
        // Stops playback, then redraws the paused view from the stored progress; with no
        // controller nothing happens.
        NewsMediaController.getInstance(context).getController()?.let {
            it.stop()
            stopStateView()
        }
    }

    /**
     * 清理网络监听（释放资源）
     */
    fun cleanupNetworkListener() {
        // Acts only when the flag is set. The flag is cleared in every outcome, so the next
        // setNetWorkListener registers afresh.
        if (isNetworkCallbackRegistered) {
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
                isNetworkCallbackRegistered = false
                Logger.d("Ai_news cleanupNetworkListener unregistered successfully")
            } catch (e: IllegalArgumentException) {
                // 回调未注册，忽略
                Logger.d("Ai_news cleanupNetworkListener unregister failed (not registered): ${e.message}")
                isNetworkCallbackRegistered = false
            } catch (e: Exception) {
                // 其他异常，记录日志但不影响流程
                Logger.d("Ai_news cleanupNetworkListener unregister error: ${e.message}")
                isNetworkCallbackRegistered = false
            }
        }
    }

    suspend fun getDownloadNews(context: Context?, isByUser: Boolean) {
        context?.let {
            Logger.d("Ai_news" + " " + "getDownloadNews")
            // Uses the manager stored by setNetWorkListener, so the check depends on that method
            // having run in this process.
            if (NewsUtil.isNetworkConnected(connectivityManager)) {
                Logger.d("Ai_news" + " " + "getDownloadNews 有网")
                val newsConfigItem =
                    DatabaseUtils.getNewsDao().getNewsConfigItem(NtFlutterSharedPreference.getUserId())
                var mUserConfig: UserNewsConfig? = null
                if (newsConfigItem?.isNotEmpty() == true) {
                    mUserConfig = newsConfigItem.first()
                }
                Logger.d("Ai_news" + " " + "userId:" + NtFlutterSharedPreference.getUserId())
                // Blank segments are dropped and each id is shifted by 2, e.g. "1,3" gives [3, 5].
                // With no config row, categoryList is null and nothing runs.
                val categoryList =
                    mUserConfig?.selectPoint?.split(",")?.filter { it.isNotBlank() }?.map { it.toInt() + 2 }

                if (categoryList?.isEmpty() == true) return
                categoryList?.let { category ->
                    Logger.d("Ai_news" + " " + "getDownloadNews category 不为空，拉取数据")
                    //有分类，则根据分类拉取新的数据
                    NewsRepository.startRequestGetNewsTask(
                        it,
                        true,
                        isByUser,
                        category,
                        NewsUtil.getTodayDateFormat()
                    )

                    // Saved only after the request is started: the raw selection, its Flutter
                    // copy, the index reset to -1 (intro) and today's date, which blocks further
                    // forced refreshes until the next UTC day.
                    SpUtils.newsConfigString = mUserConfig?.selectPoint ?: ""
                    updateFlutterConfig()
                    SpUtils.newsIndex = -1 // 重置播放索引
                    SpUtils.widgetFreshTime = getCurrentDay()
                }
            }
        }
    }

    private fun updateFlutterConfig() {
        // Rebuilds the comma list from its split parts. Leading empty parts are dropped (",2,3"
        // gives "2,3"), and an empty result leaves flutterNewsConfigs untouched.
        val configs = SpUtils.newsConfigString.split(",")
        var flutterConfigRule = ""
        configs.forEach { rule ->
            if (flutterConfigRule.isEmpty()) {
                flutterConfigRule = rule
            } else {
                flutterConfigRule = "$flutterConfigRule,$rule"
            }
        }
        if (flutterConfigRule.isNotEmpty()) {
            SpUtils.flutterNewsConfigs = flutterConfigRule
        }
    }

    /**
     * 获取所有新闻小组件的实例ID
     */
    fun getNewsAllWidgetIds(context: Context?): IntArray? {
        // Ids of every placed AiNewsWidgets instance; an empty array means no widget is on the
        // home screen.
        val componentName = context?.let { ComponentName(it, AiNewsWidgets::class.java) }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return appWidgetManager.getAppWidgetIds(componentName)
    }

    /**
     * 入场动画
     */
    internal fun intoAnimal(wasPlaying: Boolean = false) {
        // The flag is set before anything else, so the callback branches and freshIntoView skip
        // widget updates during the animation. Widget ids are captured now and reused when it
        // ends.
        SpUtils.newsStartAnimal = true
        val newsWidgets = getNewsAllWidgetIds(AppGlobals.get())
        Logger.d("newsState_change intoAnimal start")
        XBluetoothManager.get().mainScope.launch {
            // The per-frame action is empty; only the end action matters. It clears the flag,
            // draws the intro view and resumes playback when it was playing before.
            newsAnimal(floatArrayOf(6f, 620f), { }, {
                SpUtils.newsStartAnimal = false
                updateWidgetForIntro(newsWidgets)
                if (wasPlaying) {
                    AppGlobals.get()?.let { NewsMediaController.getInstance(it).getController()?.play() }
                }
            })
        }
    }

    /**
     * 数值动画
     */
    private fun newsAnimal(values: FloatArray, updateAction: (Float) -> Unit, endAction: () -> Unit) {
        // The end action runs from onAnimationEnd, which Android also calls after a cancel. Update
        // values reach the action only when they are Floats.
        valueAnimator = ValueAnimator.ofFloat(*values)
        valueAnimator?.duration = 1500L
        valueAnimator?.interpolator = path
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                endAction()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator?.addUpdateListener { animal ->
            val value = animal.animatedValue
            if (value is Float) {
                updateAction(value)
            }
        }
        valueAnimator?.start()
    }

    fun getCurrentDay(): String {
        // Returns yyyy-MM-dd for the current UTC date.
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(Date())
    }

    fun getCurrentHour(): Int {
        // The hour 0 to 23 in UTC; callers allow forced refreshes from hour 3 onward.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")) // UTC 时区
        return calendar[Calendar.HOUR_OF_DAY] // 返回当前小时（24小时制）
    }
}
