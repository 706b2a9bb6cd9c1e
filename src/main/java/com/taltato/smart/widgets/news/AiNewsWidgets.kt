/*
 * Home-screen widget provider for news playback. On each update it prepares the media player,
 * draws every requested widget and then calls appFreshNewsCategorys. On a click broadcast it calls
 * quickWarmupFromWidgetClick and then playController. Each draw reads the shared play state from
 * NewsPlayerManager, so a widget shows as playing only while that state reports PLAYING. Category
 * changes are written to the news config table on a background scope, and a news download follows.
 */
package com.taltato.smart.widgets.news

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.taltato.base.util.Logger
import com.taltato.database.entity.UserNewsConfig
import com.taltato.database.util.DatabaseUtils
import com.taltato.generate.NewsPlayStatus
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.smart.widgets.news.view.NewsPlayView
import kotlinx.coroutines.launch

/**
 * The AI news home-screen widget. Drawing and playback live in [NewsPlayerManager]; this provider
 * draws each placed widget from the current play state and turns a click into play/pause.
 */
class AiNewsWidgets : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Runs before the loop so the player exists before any widget is drawn from
        // NewsPlayerManager's state.
        NewsPlayerManager.initMediaPlayer(context)
        appWidgetIds.forEach { createWidget(context, it) }
        NewsPlayerManager.appFreshNewsCategorys(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive routes the standard widget broadcasts, such as update, to onUpdate; the
        // click action is checked on top of that.
        super.onReceive(context, intent)
        if (intent.action == NewsPlayerManager.AI_NEWS_WIDGET_CLICK) {
            Logger.d("Ai_news widget click")
            // Both calls run on the receiver's thread in this order, so the warm-up step has run
            // before playController acts.
            NewsPlayerManager.quickWarmupFromWidgetClick(context)
            NewsPlayerManager.playController(context)
        }
    }

    companion object {
        /** Draws one widget in the play view of the current state (no progress until playback reports it). */
        fun createWidget(context: Context, widgetId: Int) {
            // Progress is always passed as 0f, with -1 after it, so every redraw starts from zero
            // progress and only the play flag carries state; for example, status PLAYING gives
            // isPlay true.
            val isPlay = NewsPlayerManager.getCurrentState(context).status == NewsPlayStatus.PLAYING
            AppWidgetManager.getInstance(context)
                .updateAppWidget(widgetId, NewsPlayView(context).getPlayView(widgetId, 0f, -1, isPlay))
        }

        /** Redraws every placed news widget from the current state. */
        fun setWidgetProgress(context: Context) {
            // A null id array redraws nothing; each id goes through createWidget, so no progress
            // value reaches the views.
            NewsPlayerManager.getNewsAllWidgetIds(context)?.forEach { createWidget(context, it) }
        }

        /** Stores the user's chosen categories and downloads the news for them. */
        fun updateWidgetConfigs(context: Context, categories: String) {
            // The database work runs on this IO scope, so the function returns before the config
            // is stored or the download starts.
            XBluetoothManager.get().IOScope.launch {
                val dao = DatabaseUtils.getNewsDao()
                val config = UserNewsConfig(NtFlutterSharedPreference.getUserId(), categories)
                // A user with no stored row gets an insert, and any later call for the same user
                // id goes through updateNewsConfig.
                if (dao.getNewsConfigItem(config.userId).isEmpty()) {
                    dao.insertNewsConfig(config)
                } else {
                    dao.updateNewsConfig(config)
                }
                // Runs in the same coroutine after the write above has returned, with its flag
                // passed as true.
                NewsPlayerManager.getDownloadNews(context, true)
            }
        }
    }
}
