/*
 * Logs and then stops the player held by the context's NewsMediaController, for when the download
 * listener finds no podcast.
 */
package com.taltato.smart.widgets.news

import android.content.Context

import com.taltato.base.util.Logger
import com.taltato.news_service.playservice.NewsMediaController

suspend fun setDownloadListenerPausePodcast(context: Context)  {
        Logger.i("Ai_news setDownloadListener podcast 为空，暂停")
        NewsMediaController.getInstance(context).stopPlayer()

    }
