/*
 * Tracks the news item the widget shows. initMediaController restarts the progress ticker with the
 * player's state and position, then fetches the cover on an IO coroutine and hands its local URI
 * to the callback. Content and file URIs are passed on as they are; other URLs are downloaded once
 * into the cache directory and reused after that. The ticker writes its estimate to
 * NewsMedia3Manager.lastPlayTime until the state changes or the item ends.
 */
package com.taltato.earbase.widget.news

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The news item shown on the widget while it plays: fetches its cover into the app's cache and
 * keeps its progress moving ([stateController]) between the player's state reports.
 */
class MediaSessionManager {

    val stateController = StateController()

    /**
     * Cover fetches run on this IO scope, so the callback is called off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** Starts showing queue item [index] at [position] ms of [duration]; the cover goes to [callback]. */
    fun initMediaController(
        coverUrl: String,
        state: Int?,
        duration: Long,
        position: Long,
        index: Int,
        queue: List<MediaSessionCompat.QueueItem>,
        callback: NewsCoverCallback
    ) {
        Logger.d("NothingX-News-Widget initMediaController index:$index/${queue.size} state:$state")
        stateController.start(index, duration, position, state)
        // The ticker starts before the cover is fetched, so a slow download does not hold up the
        // progress.
        scope.launch { callback.onCoverPassDown(localCover(coverUrl)) }
    }

    private fun localCover(coverUrl: String): Uri? {
        if (coverUrl.isEmpty()) return null
        val uri = Uri.parse(coverUrl)
        // Local URIs need no download and go to the callback as they are.
        if (uri.scheme == "content" || uri.scheme == "file") return uri
        val context = AppGlobals.get() ?: return null
        return try {
            val file = File(context.cacheDir, COVER_DIR).apply { mkdirs() }
                .resolve("cover_${coverUrl.hashCode()}.img")
            if (!file.exists()) {
                OkHttpClient().newCall(Request.Builder().url(coverUrl).build()).execute().use { response ->
                    val body = response.body ?: return null
                    // A failed response gives null, and no file is written.
                    if (!response.isSuccessful) return null
                    // The download goes to a .part file and is then renamed, so the exists check
                    // never finds a half-written cover.
                    val part = File(file.path + ".part")
                    part.outputStream().use { body.byteStream().copyTo(it) }
                    if (!part.renameTo(file)) return null
                }
            }
            Uri.fromFile(file)
        } catch (e: Exception) {
            Logger.w("NothingX-News-Widget cover $coverUrl not fetched: ${e.message}")
            null
        }
    }

    /** Moves the shown progress forward once a second while the item plays. */
    class StateController {
        private var job: Job? = null
        var state: Int? = null
            private set

        fun start(index: Int, duration: Long, position: Long, state: Int?) {
            // Stopping first means at most one ticker runs, whatever start is called with.
            stop()
            this.state = state
            // Any state other than playing only records the state and leaves the progress where it
            // was.
            if (state != PlaybackStateCompat.STATE_PLAYING) return
            job = CoroutineScope(Dispatchers.IO).launch {
                var current = position
                // A duration of zero or less runs until the ticker is stopped. With position 58000
                // and duration 60000, it writes 59000 and then 60000, and ends.
                while (isActive && (duration <= 0 || current < duration)) {
                    delay(TICK)
                    current += TICK
                    NewsMedia3Manager.lastPlayTime = current
                }
            }
        }

        fun stop() {
            job?.cancel()
            job = null
        }

        /** The player left the playing state: progress stops at what it reported. */
        fun stateComplete(state: Int?) {
            this.state = state
            stop()
        }
    }

    companion object {
        private const val COVER_DIR = "news_cover"
        private const val TICK = 1000L
    }
}
