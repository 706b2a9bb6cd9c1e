/*
 * Keeps the app's home-screen widgets in step with stored widget rows and card widgets, asks the
 * launcher to pin a new ear widget, and starts, stops or configures the news player.
 * freshSqlWidget reads widget rows on the Bluetooth manager's IO scope. It splits their ids by
 * NOTHING_BASIC_ID and hands each group to its device manager, switching to the main thread for
 * the one-by-one updates. Database access is meant to pass through the shared dbMutex via
 * safeDbCall.
 */
package com.taltato.smart.widgets.router

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.taltato.base.router.device.widget.WidgetRouter
import com.taltato.base.util.BtToggleDiag
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.cardservice.CardWidgetManager
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.generate.NewsPlayStatus
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news_service.network.skipdialog.SkipDialogHelper
import com.taltato.news_service.playservice.AudioDownloadHelper
import com.taltato.news_service.playservice.NewsMediaController
import com.taltato.smart.widgets.EarWidgets
import com.taltato.smart.widgets.config.EarNewWidgetTWSDeviceManager
import com.taltato.smart.widgets.config.WidgetPinnedReceiver
import com.taltato.smart.widgets.news.AiNewsWidgets
import com.taltato.smart.widgets.news.NewsConfigActivity
import com.taltato.smart.widgets.news.NewsPlayerManager
import com.taltato.smart.widgets.nothing.NothingEarWidgetProvider.Companion.NOTHING_BASIC_ID
import com.taltato.smart.widgets.nothing.NothingWidgetTWSDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class WidgetRouterImpl : WidgetRouter {
    /**
     * Lock shared by every safeDbCall; it covers only the block passed in, so the getAllWidgetItem
     * call in freshSqlWidget runs outside it.
     */
    val dbMutex = Mutex()

    /**
     * Runs block while holding dbMutex, so concurrent callers take turns, and returns the block's
     * result; the Mutex is not reentrant, so calling safeDbCall again from inside a block would
     * suspend forever.
     */
    suspend fun <T> safeDbCall(block: suspend () -> T): T {
        return dbMutex.withLock { block() }
    }
    override fun initRouter() {
        // Touches widgetDao under the lock on the IO scope, so its first access happens off the
        // caller's thread.
        XBluetoothManager.get().iOScope.launch {
            safeDbCall<Unit> { DatabaseUtils.widgetDao }
        }
    }

    /**
     * 刷新Widget页面
     */
    override fun freshSqlWidget(context: Context) {
        // Everything inside launch runs later and asynchronously; the news-progress step after it
        // runs at once on the caller's thread, before this refresh finishes.
        XBluetoothManager.get().iOScope.launch {
            safeDbCall { DatabaseUtils.widgetDao }
            val widgetItemList = DatabaseUtils.widgetDao.getAllWidgetItem()
            val appWidgetIds = widgetItemList.map { it.appWidgetId }.toIntArray()
            val cardWidgetsIds = queryCardWidgetIds(context)
            // Nothing to refresh when there are neither stored rows nor card widgets, so the
            // coroutine ends here.
            if (appWidgetIds.isEmpty() && cardWidgetsIds.isEmpty()) {
                Logger.d(
                    "freshSqlWidget skip: no pinned or card widgets",
                    isFLog = true
                )
                BtToggleDiag.log("WidgetRouterImpl.freshSqlWidget", "skip no widgets")
                return@launch
            }
            Logger.d(
                "调用刷新 freshSqlWidget appWidgetIds:" +
                        appWidgetIds.size + " card=" + cardWidgetsIds.size,
                isFLog = true
            )
            // Ids below NOTHING_BASIC_ID go to the ear manager in one batch and ids above it go
            // one at a time on Main; an id equal to NOTHING_BASIC_ID lands in neither list. For
            // example, ids [5, NOTHING_BASIC_ID + 3] send 5 to the ear manager and the other id to
            // the Nothing manager.
            val earWidgets = appWidgetIds.filter { it < NOTHING_BASIC_ID }.toIntArray()
            if (earWidgets.isNotEmpty()) {
                EarNewWidgetTWSDeviceManager.updateWidget(context, earWidgets)
            }
            val nothingWidgets = appWidgetIds.filter { it > NOTHING_BASIC_ID }.toIntArray()
            withContext(Dispatchers.Main) {
                nothingWidgets.forEach {
                    NothingWidgetTWSDeviceManager.updateWidget(context, it)
                }
            }
            // Card widget ids are refreshed through the same Nothing manager, but only when no
            // stored id was above NOTHING_BASIC_ID.
            if (nothingWidgets.isEmpty() && cardWidgetsIds.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    cardWidgetsIds.forEach {
                        NothingWidgetTWSDeviceManager.updateWidget(context, it)
                    }
                }
            }
        }
        // Outside NothingOS, the news widget's progress is reset unless playback is currently
        // PLAYING.
        if (!NothingOSUtil.isNothingOS) {
            val newsPlayState = NewsPlayerManager.getCurrentState(context)
            Logger.d("Ai_news onUpdate WidgetRoutterImpl state:${newsPlayState.status}", isFLog = true)
            if (newsPlayState.status != NewsPlayStatus.PLAYING) {
                AiNewsWidgets.setWidgetProgress(context)
            }
        }
    }

    override fun appCreateWidget(context: Context, address: String) {
        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)!!
        val componentName = ComponentName(context, EarWidgets::class.java)
        // A broadcast callback is built only when the launcher supports pin requests; otherwise
        // null is passed and no confirmation is delivered.
        val successCallback =
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                Logger.d("auto_create_widget has permission", isFLog = true)
                val intent = Intent(context, WidgetPinnedReceiver::class.java)
                intent.action = "com.taltato.smartcenter.action.PIN_WIDGET"
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                // PendingIntent rather than creating a new one each time.
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                null
            }
        // The device address is stored before the pin request is sent, so it is already set when
        // the request is handled.
        WidgetUtils.createAddress = address
        appWidgetManager.requestPinAppWidget(componentName, null, successCallback)
    }

    override fun startNewsConfig(context: Context) {
        val intent = Intent()
        intent.setClass(context, NewsConfigActivity::class.java)
        // Marks that the config screen was opened from inside the app.
        intent.putExtra("NEWS_BY_APP_START",true)
        context.startActivity(intent)
    }

    override fun hasNothingAiNews(context: Context): Boolean {
        // True only on Android 12 or later, with news support, when at least one card widget is
        // bound to the hearthstone NewsReporterProvider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && NothingOSUtil.isSupportNews(context)) {
            val cardWidgets = CardWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(
                    "com.taltato.hearthstone",
                    "com.taltato.hearthstone.news.provider.NewsReporterProvider")
            )
            cardWidgets.isNotEmpty()
        } else {
            false
        }
    }

    override fun initMediaPlayer(context: Context) {
        // The whole player setup is skipped when isNothingLaunch is true.
        if (!NothingOSUtil.isNothingLaunch(context)) {
        XBluetoothManager.get().iOScope.launch {
            Logger.d("news_test isNeedDownLoadNewsConfig:${SpUtils.isNeedDownLoadNewsConfig}", isFLog = true)
            try {
                AudioDownloadHelper.getInstance(context).loadDownloadsCache(
                    SpUtils.isNeedDownLoadNewsConfig
                )
                // The flag is cleared only after the cache load returns normally, so a thrown
                // exception leaves it set for the next call.
                SpUtils.isNeedDownLoadNewsConfig = false
            } catch (e: SecurityException) {
                Logger.d("news_test loadDownloadsCache SecurityException: ${e.message}", isFLog = true)
                e.printStackTrace()
            } catch (e: Exception) {
                Logger.d("news_test loadDownloadsCache error: ${e.javaClass.simpleName} - ${e.message}", isFLog = true)
                e.printStackTrace()
            }
        }
            // These singletons are created right away on the caller's thread, without waiting for
            // the cache load launched above.
            SkipDialogHelper.getInstance(context)
            NewsMediaController.getInstance(context)
            NewsPlayerManager.initMediaPlayer(context)
        }
    }

    override fun stopMediaPlayer(context: Context) {
        NewsPlayerManager.stopPlayer(context)
    }

    private fun queryCardWidgetIds(context: Context): IntArray {
        // Returns no ids unless running on NothingOS, Android 12 or later, with news support.
        // Otherwise it returns the card widget ids bound to this package's
        // NothingEarWidgetProvider.
        return if (NothingOSUtil.isNothingOS && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!NothingOSUtil.isSupportNews(context)) {
                intArrayOf()
            } else {
                CardWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(
                        context.packageName,
                        "com.taltato.smart.widgets.nothing.NothingEarWidgetProvider"
                    )
                )
            }
        } else {
            intArrayOf()
        }
    }
}
