/*
 * Shared helpers for the news podcast feature. They provide a process-wide IO coroutine scope,
 * locale and date formatting, conversion of Podcast records and MediaItems into playback items or
 * NewsPodcast UI rows, and network checks. Date handling is string based. Timestamps of the form
 * yyyy-MM-dd HH:mm:ss are cut to yyyy-MM-dd and compared with today's date in the same format.
 * That same date format keys the refresh flag read from NewsRepository.
 */
package com.taltato.news_service.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.MediaItem
import com.taltato.news_service.R
import com.taltato.news_service.bean.NewsPodcast
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.playservice.NewsPodcastTree
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

object NewsUtil {
    private const val TAG = "NewsUtil"

    val IO_SCOPE: CoroutineScope by lazy {
        // SupervisorJob keeps one failed child from cancelling the scope, so later launches, such
        // as tracking events, still run.
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    @JvmStatic
    fun getLocalLanguage(): String {
        val locale = Locale.getDefault()
        // The order is language, country, then script. An en/US locale gives en-us, and a zh
        // locale with country TW and script Hant gives zh-tw-hant.
        return if (!locale.script.isNullOrEmpty()) {
            locale.language + "-" + locale.country + "-" + locale.script
        } else {
            locale.language + "-" + locale.country
        }.lowercase()
    }

    fun convertUTCDateFormat(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // parse throws ParseException when the text does not match the pattern, and this method
        // does not catch it.
        val parsedDate = inputFormat.parse(dateString)

        // output date format
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return outputFormat.format(parsedDate)
    }

    suspend fun isTodayRefreshed(context: Context): Boolean {
        // Comparing with true treats a null or missing flag as not refreshed.
        return NewsRepository.getPodcastRefreshFlagByDate(context, getTodayDateFormat()).first() == true
    }

    fun isLatestData(dateString: String): Boolean {
        return convertUTCDateFormat(dateString) == getTodayDateFormat()
    }

    fun toMediaItem(podcast: Podcast, context: Context): MediaItem {
        // A missing title becomes empty, and a missing createTime is passed on as null. The
        // creation date is shortened to yyyy-MM-dd before the item is built.
        return NewsPodcastTree.buildMediaItem(
            podcast.title ?: "",
            podcast.id.toString(),
            podcast.createTime?.let { convertUTCDateFormat(it) },
            podcast.categoryId,
            Uri.parse(podcast.link),
            NewsPodcastTree.getDrawableUri(context, R.drawable.news_notification_default_bg)
        )
    }

    fun podcastToUIItem(podcast: Podcast): NewsPodcast {
        // Only the title and the shortened date come from the podcast. The id is -1, and progress
        // and both durations are zero.
        return NewsPodcast(
            -1,
            podcast.title ?: "",
            podcast.createTime?.let { convertUTCDateFormat(it) } ?: "",
            0.0,
            0,
            0
        )
    }

    fun mediaItemToPodcastUIItem(
        mediaItem: MediaItem,
        id: Int,
        currentProgress: Double,
        leftDuration: Long,
        duration: Long
    ): NewsPodcast {
        // The metadata artist fills the slot where podcastToUIItem puts the date. Calling toString
        // on a null title or artist yields the text null.
        return NewsPodcast(
            id,
            mediaItem.mediaMetadata.title.toString(),
            mediaItem.mediaMetadata.artist.toString(),
            currentProgress,
            leftDuration,
            duration
        )
    }

    fun getTodayDateFormat(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = dateFormat.format(Calendar.getInstance().time)

        NewsServiceDebugUtil.d(TAG, "Today's date: $currentDate")
        return currentDate
    }

    fun isWifiConnected(connectivityManager: ConnectivityManager?): Boolean {
        // A null manager or no active network gives null capabilities, so the result is false.
        val network = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        return network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
        val network = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only Wi-Fi and cellular count as connected, so other transports such as Ethernet return
        // false.
        return network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                network?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}
