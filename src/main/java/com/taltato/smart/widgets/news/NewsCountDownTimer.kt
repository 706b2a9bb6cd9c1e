/*
 * Shows a ticking news playback countdown on every news home-screen widget and reports an event
 * when the countdown ends. Each one-second tick lowers the remaining time stored in SpUtils, turns
 * elapsed time into a progress fraction and pushes a freshly built NewsPlayView to each widget id.
 * Other code shares the stored total, remaining time and index through SpUtils.
 */
package com.taltato.smart.widgets.news

import android.appwidget.AppWidgetManager
import android.os.CountDownTimer

import com.taltato.base.util.AppGlobals
import com.taltato.database.util.SpUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.smart.widgets.news.view.NewsPlayView

class NewsCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val newsAllWidgetIds = NewsPlayerManager.getNewsAllWidgetIds(AppGlobals.get())
        // Remaining time is counted down in SpUtils by the tick interval rather than taken from
        // millisUntilFinished, and it is clamped so it never goes below 0.
        SpUtils.newsLeftTime = (SpUtils.newsLeftTime - 1000).coerceAtLeast(0)
        // Elapsed share of the total, e.g. total 60000 and left 45000 gives 15000 / 60000 = 0.25.
        val percent = (SpUtils.newsTotalTime - SpUtils.newsLeftTime) * 1.0f / SpUtils.newsTotalTime
        // A null id list skips the widget update for this tick.
        newsAllWidgetIds?.forEach {
            val remoteViews =
                AppGlobals.get()?.let { context ->
                    NewsPlayView(context).getPlayView(
                        it,
                        percent, SpUtils.newsIndex, true
                    )
                }
            val appWidgetManager = AppWidgetManager.getInstance(AppGlobals.get())
            appWidgetManager?.updateAppWidget(it, remoteViews)
        }
    }

    override fun onFinish() {
        // Reports completion only when the stored index is at least 7 and no time is left.
        if (SpUtils.newsIndex >= 7 && SpUtils.newsLeftTime <= 0) {
            AppBuriedPointUtils.reportData(EventParams("is_finished", "1", "int"), "news_widget_event", false, "")
        }
    }
}
