/*
 * Reports news widget analytics events. Each tracking method packs its labels into a Bundle,
 * writes a debug log line, and then hands the event name and Bundle to
 * NewsTrackingBase.logProductEvent, which sends it off the calling thread. Boolean values are
 * stored as 1 or 0 through NewsTrackingBase.toInt. The nested interfaces hold the event names and
 * label keys.
 */
package com.taltato.news_service.track

import android.content.Context
import android.os.Bundle
import com.taltato.news_service.bean.NewsCategory
import com.taltato.news_service.util.NewsServiceDebugUtil

object NewsReporterEventTrack {
    const val TAG = "NewsReporterEventTrack"

    fun trackNewsGenres(context: Context, widgetId: Int, categories: List<NewsCategory>) {
        // log params
        val properties = Bundle()
        // add param key widget_id
        properties.putInt(NewsReporterLabel.LABEL_WIDGET_ID, widgetId)
        // add param key [categoryName]
        for (category in categories) {
            // Each category name becomes its own key, so a selected category named sports gives
            // sports=1. If two categories share a name, the later one overwrites the earlier
            // value.
            properties.putInt(category.categoryName, NewsTrackingBase.toInt(category.isSelected))
        }
        // log event
        NewsServiceDebugUtil.d(TAG, "trackNewsGenres ${NewsReporterEvent.EVENT_NEWS_GENRES}: $properties")
        NewsTrackingBase.logProductEvent(context, NewsReporterEvent.EVENT_NEWS_GENRES, properties)
    }

    fun trackNewsEvents(context: Context, labelName: String, isActiveByWidget: Boolean = true) {
        // log params
        val properties = Bundle()
        // labelName is the only key in the Bundle. isActiveByWidget defaults to true, which is
        // stored as 1.
        properties.putInt(labelName, NewsTrackingBase.toInt(isActiveByWidget))
        // log event
        NewsServiceDebugUtil.d(TAG, "trackNewsDailyActive ${NewsReporterEvent.EVENT_NEWS_WIDGET}: $properties")
        NewsTrackingBase.logProductEvent(context, NewsReporterEvent.EVENT_NEWS_WIDGET, properties)
    }

    /**
     * Event constants
     */
    interface NewsReporterEvent {
        companion object {
            const val EVENT_NEWS_WIDGET = "news_widget_event"
            const val EVENT_NEWS_GENRES = "news_widget_genres"
        }
    }

    /**
     * Label constants
     */
    interface NewsReporterLabel {
        companion object {
            const val LABEL_WIDGET_ID = "widget_id"
            const val LABEL_IS_ACTIVE = "is_active"
            const val LABEL_IS_SKIPPED = "is_skipped"
            const val LABEL_IS_FINISHED = "is_finished"
        }
    }
}
