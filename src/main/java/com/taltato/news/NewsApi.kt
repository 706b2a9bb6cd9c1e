/*
 * Serves the Flutter side's NewsHostApi calls: reading and saving news category selections,
 * reporting playback state, and starting or pausing news playback. Each call picks one of two
 * routes from NothingOSUtil.isNothingLaunch. On that route, categories go through
 * ContentResolver.call to the news content provider and playback goes through NewsMedia3Manager.
 * On the other route, categories stay in SpUtils and AiNewsWidgets, and playback goes through
 * NewsPlayerManager. SpUtils.flutterNewsConfigs holds the shared state, a comma-separated list of
 * Flutter category indices; when it is empty, the status calls report or push IDLE instead of
 * touching a player.
 */
package com.taltato.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.database.util.SpUtils
import com.taltato.ear.R
import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.generate.NewsCategorysModel
import com.taltato.generate.NewsFlutterApi
import com.taltato.generate.NewsHostApi
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news_service.bean.NewsCategory
import com.taltato.smart.widgets.news.AiNewsWidgets
import com.taltato.smart.widgets.news.NewsPlayerManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flutter sends host requests into this class, and status changes go back to Flutter through
 * newsFlutterApi.
 */
class NewsApi(val context: Context, val newsFlutterApi: NewsFlutterApi) : NewsHostApi {

    /**
     * The provider method names and bundle keys below must match what the news content provider
     * expects in ContentResolver.call.
     */
    private val nothingNewsUri = "content://com.taltato.hearthstone.authority.news"
    private val nothingCategory = "news_categories"
    private val nothingUpdateCategory = "updateNewsCategories"
    private val nothingGetCategory = "queryNewsCategories"
    private val nothingFreshCategory = "refreshNews"
    private val KEY_KEEP_PLAY_SERVICE_ALIVE = "keep_play_service_alive"
    override fun categorys(callback: (Result<NewsCategorysModel?>) -> Unit) {
        // The stored config is refreshed from its source first, so the list built below reflects
        // the latest selection.
        if (NothingOSUtil.isNothingLaunch(context)) {
            getNothingNewsConfig()
        } else {
            getNewsConfig()
        }
        Logger.i("categorys flutter:${SpUtils.flutterNewsConfigs}")
        // Each comma-separated entry must parse as an Int, so "0,4" becomes [0L, 4L]; an empty
        // config yields null rather than an empty list.
        val categorys: NewsCategorysModel? = if (SpUtils.flutterNewsConfigs.isNotEmpty()) {
            val news = SpUtils.flutterNewsConfigs.split(",")
            val data = mutableListOf<Long>()
            for (item in news) {
                data.add(item.toInt().toLong())
            }
            NewsCategorysModel(categorys = data)
        } else {
            null
        }
        callback(Result.success(categorys))
    }

    override fun progress(callback: (Result<List<Double>>) -> Unit) {
        callback(Result.success(mutableListOf()))
    }

    override fun playInfo(callback: (Result<NewsPlayInfo>) -> Unit) {
        Logger.i("playInfo")
        // Refreshing with keep-alive set to true runs before the state is read on every call, not
        // just the first.
        freshCategorys(true)
        if (NothingOSUtil.isNothingLaunch(context)) {
            if (SpUtils.flutterNewsConfigs
                    .isEmpty() || !NothingOSUtil.isSupportNewsConfigs(context)) {
                Logger.i("playInfo flutterNewsConfigs isEmpty\uff1a${SpUtils.flutterNewsConfigs}")
                callback(Result.success(NewsPlayInfo(NewsPlayStatus.IDLE)))
            } else {
                // NewsMedia3Manager.getCurrentState runs on the IO scope, and the callback is
                // posted back on the main dispatcher.
                XBluetoothManager.get().ioScope.launch {
                    val playInfo = NewsMedia3Manager.getCurrentState()
                    withContext(Dispatchers.Main) {
                        callback(Result.success(playInfo))
                    }
                }
            }
        } else {
            if (SpUtils.flutterNewsConfigs.isEmpty()) {
                callback(Result.success(NewsPlayInfo(NewsPlayStatus.IDLE)))
            } else {
                callback(
                    Result.success(
                        NewsPlayerManager.getCurrentState(
                            context
                        )
                    )
                )
            }
        }
    }

    override fun play(callback: (Result<Unit>) -> Unit) {
        Logger.i("news_anr play")
        // The callback completes before any playback work starts, so Flutter gets no result from
        // the play attempt itself; outcomes arrive later through updateNewsStatus.
        callback(Result.success(Unit))
        if (SpUtils.flutterNewsConfigs.isEmpty()) {
            updateNewsStatus(NewsPlayInfo(NewsPlayStatus.IDLE))
        } else {
            if (NothingOSUtil.isNothingLaunch(context)) {
                // If category configs are unsupported, playback is refused and Flutter is told
                // IDLE.
                if (!NothingOSUtil.isSupportNewsConfigs(context)) {
                    updateNewsStatus(NewsPlayInfo(NewsPlayStatus.IDLE))
                } else {
                    NewsMedia3Manager.playNothingWidget()
                }
            } else {
                NewsPlayerManager.appPlayNews(context)
            }
        }
    }

    override fun pause(callback: (Result<Unit>) -> Unit) {
        Logger.i("news_anr pause")
        callback(Result.success(Unit))
        // Unlike play, a pause on the isNothingLaunch route with unsupported configs does nothing
        // and pushes no status.
        if (SpUtils.flutterNewsConfigs.isEmpty()) {
            updateNewsStatus(NewsPlayInfo(NewsPlayStatus.IDLE))
        } else {
            if (NothingOSUtil.isNothingLaunch(context)) {
                if (NothingOSUtil.isSupportNewsConfigs(context)) {
                    NewsMedia3Manager.pauseNothingWidget()
                }
            } else {
                NewsPlayerManager.appPauseNews(context)
            }
        }
    }

    override fun save(model: NewsCategorysModel, callback: (Result<Unit>) -> Unit) {
        // The indices are joined with commas, so [1, 3, 6] becomes "1,3,6"; a null or empty list
        // gives "" and clears both stored configs below.
        var flutterConfigs = ""
        model.categorys?.forEach {
            if (flutterConfigs.isEmpty()) {
                flutterConfigs = it.toString()
            } else {
                flutterConfigs += ",$it"
            }
        }
        Logger.i("save flutter configs:$flutterConfigs")
        if (!NothingOSUtil.isNothingLaunch(context)) {
            // Whether the player was playing is recorded before the new config is written and
            // pushed to the widget.
            NewsPlayerManager.pendingResumePlay = NewsPlayerManager.isPlaying(context) == true
        }
        SpUtils.flutterNewsConfigs = flutterConfigs
        SpUtils.newsConfigString = flutterConfigs
        if (NothingOSUtil.isNothingLaunch(context)) {
            updateNothingNewsConfig(model)
        } else {
            updateNewsConfig(model)
        }
        callback(Result.success(Unit))
    }

    override fun freshWidgetCategorys(hasDevice: Boolean, callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        freshCategorys(hasDevice)
    }

    /**
     * The parameter is forwarded only to the provider as KEY_KEEP_PLAY_SERVICE_ALIVE; the
     * third-party route ignores it.
     */
    private fun freshCategorys(isNeedSaveData:Boolean) {
        Logger.i("fresh widget categorys :$isNeedSaveData")
        // With no stored config, only the isNothingLaunch route tries to load one. If that load
        // fills the config for the first time, getNothingNewsConfig calls back into this method,
        // and the config is no longer empty on that second pass, so the call chain stops there.
        if (SpUtils.flutterNewsConfigs.isEmpty()) {
            if (NothingOSUtil.isNothingLaunch(context)) {
                getNothingNewsConfig()
            }
        } else {
            // This branch tests isNothingOS, not isNothingLaunch as the other methods do.
            if (!NothingOSUtil.isNothingOS()) {
                Logger.i("fresh widget categorys for third phone")
                NewsPlayerManager.appFreshNewsCategorys(context)
            } else {
                Logger.i("fresh widget categorys for nothing phone")
                if (NothingOSUtil.isSupportNewsConfigs(context)) {
                    val contentUri = Uri.parse(nothingNewsUri)
                    val contentResolver = context.contentResolver
                    val args = Bundle().apply {
                        putBoolean(KEY_KEEP_PLAY_SERVICE_ALIVE, isNeedSaveData)
                    }
                    contentResolver.call(contentUri, nothingFreshCategory, null, args)
                }
            }
        }
    }

    private fun forceFreshMediaController() {
        // After an 800 ms wait on the IO scope, the media browser is re-initialised on the main
        // thread with its force flag set to true.
        XBluetoothManager.get().ioScope.launch {
            delay(800)
            withContext(Dispatchers.Main) {
                NewsMedia3Manager.initMediaBrowserCompat(context, true)
            }
        }
    }

    override fun createThirdWidget(callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        Logger.i("create is support:${
            AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
        }")
        // The pin request is sent even when the logged support flag is false; in that case the
        // platform returns false and nothing is shown.
        context.getSystemService(AppWidgetManager::class.java)!!.requestPinAppWidget(
            ComponentName(
                context, AiNewsWidgets::class.java
            ), null, null
        )
    }

    override fun isSupportModifyNothingWidget(callback: (Result<Boolean>) -> Unit) {
        if (NothingOSUtil.isSupportNewsConfigs(context)) {
            callback(Result.success(true))
        } else {
            callback(Result.success(false))
        }
    }

    /**
     * Reports whether a news category selection exists. When category configs are unsupported on
     * the isNothingLaunch route, it asks the widget router about the widget instead.
     */
    override fun isSupportQuickGesture(callback: (Result<Boolean>) -> Unit) {
        if (NothingOSUtil.isNothingLaunch(context)) {
            getNothingNewsConfig()
            val isHas = if (NothingOSUtil.isSupportNewsConfigs(context)) {
                SpUtils.flutterNewsConfigs.isNotEmpty()
            } else {
                RouterFactory.getWidgetRouter().hasNothingAiNews(context)
            }
            callback(Result.success(isHas))
        } else {
            getNewsConfig()
            val isHas = SpUtils.flutterNewsConfigs.isNotEmpty()
            callback(Result.success(isHas))
        }
    }

    private fun getNewsConfig() {
        // Splitting and rejoining returns the same string. An empty newsConfigString splits to a
        // single empty entry, so flutterConfigs stays empty and the stored Flutter config is left
        // unchanged.
        val configs = SpUtils.newsConfigString.split(",")
        Logger.i("getNewsConfig : ${SpUtils.newsConfigString}")
        var flutterConfigs = ""
        configs.forEach {
            if (flutterConfigs.isEmpty()) {
                flutterConfigs = it
            } else {
                flutterConfigs += ",$it"
            }
        }
        if (flutterConfigs.isNotEmpty()) {
            SpUtils.flutterNewsConfigs = flutterConfigs
        }
    }

    /**
     * Sends the selected indices to the app's own widget as the same comma-separated string that
     * save stores.
     */
    private fun updateNewsConfig(model: NewsCategorysModel) {
        var categories = ""
        model.categorys?.forEach {
            if (categories.isEmpty()) {
                categories = it.toString()
            } else {
                categories += ",$it"
            }
        }
        AiNewsWidgets.updateWidgetConfigs(context, categories)
    }

    private fun getNothingNewsConfig() {
        if (NothingOSUtil.isSupportNewsConfigs(context)) {
            val contentUri = Uri.parse(nothingNewsUri)
            val contentResolver = context.contentResolver
            // A missing result or key gives a null value, and Gson returns null for null input, so
            // the loop below is skipped.
            val result = contentResolver.call(contentUri, nothingGetCategory, null, null)
            val value = result?.getString(nothingCategory)
            Logger.i("nothing_widget_provider categories:$value")
            val listType = object : TypeToken<List<NewsCategory>>() {}.type
            val categorys = Gson().fromJson<List<NewsCategory>?>(value, listType)
            var newsStr = ""
            categorys?.forEach {
                Logger.i("nothing_widget_provider id:${it.categoryId},name:${it.categoryName},isSelect:${it.isSelected}")
                // Only selected categories are kept. For example, selected provider ids 2 and 7
                // become "0,5".
                if (it.isSelected) {
                    // provider ids start at 2, flutter category indices start at 0
                    if (newsStr.isEmpty()) {
                        newsStr = (it.categoryId - 2).toString()
                    } else {
                        newsStr += (",${it.categoryId - 2}")
                    }
                }
            }
            Logger.i("nothing_widget_provider newsStr\uff1a$newsStr")
            // The empty check is taken before the write. The refresh below therefore runs only
            // when this read turns an empty config into a non-empty one.
            val isFirst = SpUtils.flutterNewsConfigs.isEmpty()
            // An empty selection never overwrites an existing stored config.
            if (newsStr.isNotEmpty()) {
                SpUtils.flutterNewsConfigs = newsStr
            }
            if (isFirst && SpUtils.flutterNewsConfigs.isNotEmpty()) {
                freshCategorys(true)
            }
        }
    }

    private fun updateNothingNewsConfig(model: NewsCategorysModel) {
        if (!NothingOSUtil.isSupportNewsConfigs(context)) {
            return
        }
        val contentUri = Uri.parse(nothingNewsUri)
        // The full list of seven categories is always sent, each with isSelected set from the
        // Flutter index at its id minus 2. For example, a model with [0, 5] selects business (id
        // 2) and sports (id 7) and clears the rest.
        val categories = arrayListOf(NewsCategory(
            categoryId = 2,
            categoryName = context.getString(R.string.news_type_business),
            isSelected = model.categorys?.contains(0L) ?: false
        ),
            NewsCategory(
                3,
                context.getString(R.string.news_type_entertainment),
                model.categorys?.contains(1L) ?: false
            ),
            NewsCategory(4,
                context.getString(R.string.news_type_general),
                model.categorys?.contains(2L) ?: false
            ),
            NewsCategory(5,
                context.getString(R.string.news_type_health),
                model.categorys?.contains(3L) ?: false
            ),
            NewsCategory(6,
                context.getString(R.string.news_type_science),
                model.categorys?.contains(4L) ?: false
            ),
            NewsCategory(7,
                context.getString(R.string.news_type_sports),
                model.categorys?.contains(5L) ?: false
            ),
            NewsCategory(8,
                context.getString(R.string.news_type_technology),
                model.categorys?.contains(6L) ?: false
            ))
        val bundle = Bundle().apply {
            putString(
                nothingCategory, Gson().toJson(categories)
            )
        }
        val contentResolver = context.contentResolver
        contentResolver?.call(contentUri, nothingUpdateCategory, null, bundle)
        // After the provider update, the media controller is rebuilt after a short delay.
        forceFreshMediaController()
    }

    fun updateNewsStatus(newsPlayInfo: NewsPlayInfo) {
        Logger.i("update_news_status  into updateNewsStatus" + "state:" + newsPlayInfo.status + ",current:" + newsPlayInfo.currentIndex + ",total:" + newsPlayInfo.totalDuration + ",start:" + newsPlayInfo.startTime)
        // The status is pushed to Flutter, and the reply callback is ignored.
        newsFlutterApi.playStatusChanged(newsPlayInfo) { }
    }

}
