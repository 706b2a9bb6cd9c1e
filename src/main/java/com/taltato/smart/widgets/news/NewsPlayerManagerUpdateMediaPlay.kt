/*
 * Syncs the news player with the podcast list kept in SpUtils and gets playback going from a
 * widget action. The saved JSON is parsed with Gson and handed to NewsMediaController. Then either
 * media data is inserted asynchronously when the service still has to be started, or the existing
 * controller is told to play.
 */
package com.taltato.smart.widgets.news

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.database.util.SpUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.playservice.NewsMediaController

import kotlinx.coroutines.launch

// Loads the saved podcast list into the player, then either starts the service or resumes playback
internal suspend fun updateMediaPlay(context: Context) {
    // A blank or whitespace-only stored list skips parsing, so the player keeps whatever list it
    // already had.
    if (SpUtils.newsList.trim().isNotEmpty()) {
        val podcasts: List<Podcast> = Gson().fromJson(
            SpUtils.newsList,
            object : TypeToken<List<Podcast>>() {}.type,
        )
        // An empty parsed list also leaves the player's list unchanged.
        if (podcasts.isNotEmpty()) {
            NewsMediaController.getInstance(context)
                .updatePodcastsToPlayer(podcasts, null)
        }
    }
    if (NewsMediaController.getInstance(context).needCallStartService()) {
        // Runs on the Bluetooth manager's main scope, so this function returns without waiting for
        // the insert.
        XBluetoothManager.get().mainScope.launch {
            NewsPlayerManager.insertMediaData(context)
        }
    } else {
        val mediaController = NewsMediaController.getInstance(context).getController()
        if (mediaController != null) {
            // The activity event is reported whenever a controller exists, even if it is already
            // playing.
            AppBuriedPointUtils.reportData(
                EventParams("is_active", "1", "int"),
                "news_widget_event",
                false,
                ""
            )
            // Calls play only when the controller is not already playing, so a repeat tap does not
            // restart playback.
            if (!mediaController.isPlaying) mediaController.play()
        }
    }
}
