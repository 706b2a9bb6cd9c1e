/*
 * Collects the repository's current-podcast flow and, on the main thread, turns each result into
 * cached widget state and player data. Emissions not triggered by the user only refresh caches:
 * they stage a changed list in secondDayList, or set the widget date from the stored list when the
 * result is empty. User-triggered results either redraw every widget in its start view when empty,
 * or replace the stored list, reset the playback position and hand the podcasts to the media
 * controller. State is shared through SpUtils, NewsRepository and NewsPlayerManager.
 */
package com.taltato.smart.widgets.news

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.log.FileLog
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.playservice.NewsMediaController
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withContext

// Writes the message to the file log and, in debug builds, to logcat, with the caller trace appended
private fun logNews(message: String) {
    val tag = Logger.TAG
    val depth = Logger.depth
    if (Logger.isCanLogger(true) && message.isNotEmpty()) {
        val (traceTag, traceMessage) = Logger.getTrace(depth)
        val time = Logger.sdf.format(Date())
        FileLog.print(3, time, tag, "$message $traceMessage")
        if (Logger.isDebug) {
            Log.i(tag + traceTag, "$message $traceMessage")
        }
    }
}

/**
 * Suspends for as long as the collection runs, so it stops only when the flow completes or the
 * calling coroutine is cancelled.
 */
internal suspend fun collectDownloadListener(context: Context) {
    // debounce(500) passes only the last of emissions arriving less than 500 ms apart, and
    // collectLatest cancels a block still running when a newer value arrives.
    NewsRepository.currentPodcast.debounce(500).collectLatest {
        withContext(Dispatchers.Main) {
            // Cleared on every emission, before either branch runs.
            NewsRepository.waitingRefreshList = null
            logNews("Ai_news collect latest podcast on isTriggeredByUser: ${it.isTriggeredByUser}; playing state: ${NewsRepository.tempCurrentState}")
            if (!it.isTriggeredByUser) {
                logNews("Ai_news setDownloadListener 更新缓存")
                if (it.podcast.isNotEmpty()) {
                    val newsStr = Gson().toJson(it.podcast)
                    SpUtils.widgetFreshTime = NewsPlayerManager.getCurrentDay()
                    // Compares serialized JSON, so the same podcasts in the same order count as
                    // unchanged and stage nothing.
                    if (newsStr != SpUtils.newsList) {
                        SpUtils.secondDayList = Gson().toJson(it.podcast)
                        SpUtils.showWidgetRedFlag = true
                    }
                } else {
                    // For an empty background result, the widget date becomes the text before the
                    // first space of the stored first item's createTime, or today when createTime
                    // is null.
                    if (SpUtils.newsList.isNotEmpty()) {
                        val gson = Gson()
                        val newsList = gson.fromJson<List<Podcast>>(
                            SpUtils.newsList,
                            object : TypeToken<List<Podcast>>() {}.type
                        )
                        // Guards index 0, which would throw on an empty parsed list.
                        if (newsList.isNotEmpty()) {
                            SpUtils.widgetFreshTime =
                                newsList[0].createTime?.split(" ")?.get(0) ?: NewsPlayerManager.getCurrentDay()
                        }
                    }
                }
                // Leaves only the withContext block, so newsList, index and player stay untouched
                // and collection continues with the next emission.
                return@withContext
            } else {
                if (it.podcast.isEmpty()) {
                    // Already on Main, so this nested switch runs the reset in place.
                    withContext(Dispatchers.Main) {
                        clearWidgetOnEmptyPodcast(context)
                    }
                    return@withContext
                } else {
                    SpUtils.widgetFreshTime = NewsPlayerManager.getCurrentDay()
                }
            }
            val newsStr = Gson().toJson(it.podcast)
            // The pending resume request is consumed once, whether or not the list changed
            val pendingResumePlay = NewsPlayerManager.pendingResumePlay
            NewsPlayerManager.pendingResumePlay = false
            // The animation plays when the list changed or when sameDataNeedAnimal asks for it,
            // and clearing that flag makes the request fire once.
            if ((newsStr != SpUtils.newsList) || SpUtils.sameDataNeedAnimal) {
                logNews("Ai_news setDownloadListener 222newsStr != SpUtils.newsList")
                SpUtils.showWidgetRedFlag = true
                SpUtils.sameDataNeedAnimal = false
                NewsPlayerManager.intoAnimal(pendingResumePlay)
            }
            // Stored after the comparison, so the next emission is compared against this list.
            SpUtils.newsList = newsStr
            // Index -1 and zero times reset the playback position for the new list.
            SpUtils.newsIndex = -1
            SpUtils.newsTotalTime = 0L
            SpUtils.newsLeftTime = 0L
            NewsPlayerManager.countDownTimer?.cancel()
            NewsMediaController.getInstance(context).updatePodcastsToPlayer(it.podcast, null)
            logNews("Ai_news setDownloadListener 更新数据")
        }
    }
}

// An empty result draws every news widget back in its start view: no article, no progress, not playing
private fun clearWidgetOnEmptyPodcast(context: Context) {
    NewsPlayerManager.updateWidgetForIntro(NewsPlayerManager.getNewsAllWidgetIds(context))
}
