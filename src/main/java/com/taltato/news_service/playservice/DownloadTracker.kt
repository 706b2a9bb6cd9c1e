/*
 * Keeps in-memory caches of media3 downloads, split into skip, podcast and community podcast maps
 * by the prefix found in each request id, and answers whether a media item has a usable download.
 * loadDownloads fills the caches from the manager's download index on the IO dispatcher. The inner
 * DownloadManagerListener, registered at construction, then keeps the caches current and relays
 * changes to registered Listener objects. The three maps are plain HashMaps guarded by the
 * tracker's own monitor, so every read and write goes through synchronized(this). The companion's
 * regular*Id functions normalize ids to their prefixed form before any lookup.
 */
package com.taltato.news_service.playservice

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest

import com.google.common.base.Preconditions
import com.taltato.news_service.util.NewsServiceDebugUtil

import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTracker(
    private val context: Context,
    private val downloadManager: DownloadManager
) {

    /**
     * Copy-on-write, so the callback loops iterate over a snapshot, and a listener added or
     * removed from another thread or from inside a callback cannot break a notification in
     * progress.
     */
    private val listeners: MutableSet<Listener> by lazy { CopyOnWriteArraySet<Listener>() }
    /**
     * Keys are full request ids with their prefix, e.g. "skip_42". This map and the two below are
     * only touched inside synchronized(this).
     */
    private val skipDownloads: HashMap<String, Download> by lazy { HashMap<String, Download>() }
    private val podcastDownloads: HashMap<String, Download> by lazy { HashMap<String, Download>() }
    private val communityPodcastDownloads: HashMap<String, Download> by lazy { HashMap<String, Download>() }

    init {
        // Registered once per tracker. From here on, the manager's callbacks update the caches and
        // notify listeners.
        downloadManager.addListener(DownloadManagerListener())
    }

    // Caches
    suspend fun loadDownloads(
        isOnlineDialogsUpdate: Boolean = false
    ): Unit = withContext(Dispatchers.IO) {
        try {
            // use closes the cursor even when reading throws. An IOException from the index leaves
            // any entries already cached in place.
            downloadManager.downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    val downloadId = download.request.id
                    // With isOnlineDialogsUpdate set, every stored id starting with "skip_" is
                    // purged from both the cache and the manager instead of being cached. Other
                    // ids are cached as usual.
                    if (isOnlineDialogsUpdate && downloadId.startsWith(ID_PREFIX_SKIP)) {
                        synchronized(this@DownloadTracker) { getMapById(downloadId)?.remove(downloadId) }
                        downloadManager.removeDownload(downloadId)
                        NewsServiceDebugUtil.d(TAG, "Remove skipDialog download id: $downloadId")
                    } else {
                        // An id carrying none of the three prefixes maps to null and is not
                        // cached.
                        synchronized(this@DownloadTracker) { getMapById(downloadId)?.put(downloadId, download) }
                    }
                }
            }
            NewsServiceDebugUtil.d(
                TAG,
                "Init download cache, skipDownloads size: ${skipDownloads.size} " +
                        "podcastDownloads size: ${podcastDownloads.size}, communityPodcast size: ${communityPodcastDownloads.size}"
            )
        } catch (e: IOException) {
            NewsServiceDebugUtil.w(TAG, "Failed to query downloads", e)
        }
    }

    /**
     * Uses contains, so a prefix anywhere in the id counts, and the skip prefix wins over the
     * others. For example, "skip_podcast_1" goes to skipDownloads, "community_podcast_1" to
     * communityPodcastDownloads, "podcast_1" to podcastDownloads and "episode_1" to null.
     */
    private fun getMapById(
        downloadId: String
    ): MutableMap<String, Download>? {
        if (downloadId.contains(ID_PREFIX_SKIP)) return skipDownloads
        // Community ids also contain the podcast prefix, so they are checked first
        if (downloadId.contains(ID_PREFIX_COMMUNITY_PODCAST)) return communityPodcastDownloads
        if (downloadId.contains(ID_PREFIX_PODCAST)) return podcastDownloads
        return null
    }

    fun addListener(
        listener: Listener
    ) {
        listeners.add(Preconditions.checkNotNull(listener))
    }

    fun removeListener(
        listener: Listener
    ) {
        listeners.remove(listener)
    }

    /**
     * The id may come with or without the prefix: "42" and "skip_42" both look up "skip_42". Any
     * state other than failed, including queued or still downloading, returns the stored request.
     */
    fun getSkipDownloadRequest(
        downloadId: String
    ): DownloadRequest? {
        val regularId: String = regularSkipDialogId(downloadId)
        val download: Download? = synchronized(this) { skipDownloads[regularId] }
        return if (download != null && download.state != Download.STATE_FAILED) {
            download.request
        } else {
            null
        }
    }

    /**
     * True for any non-failed state, so a queued or partly fetched podcast also counts as
     * downloaded.
     */
    fun isPodcastDownloaded(mediaItem: MediaItem): Boolean {
        val regularId: String = regularPodcastId(Preconditions.checkNotNull(mediaItem.mediaId))
        val download: Download? = synchronized(this) { podcastDownloads[regularId] }
        return download != null && download.state != Download.STATE_FAILED
    }

    fun getPodcastDownloadRequest(
        downloadId: String
    ): DownloadRequest? {
        val regularId: String = regularPodcastId(downloadId)
        val download: Download? = synchronized(this) { podcastDownloads[regularId] }
        return if (download != null && download.state != Download.STATE_FAILED) {
            download.request
        } else {
            null
        }
    }

    fun isCommunityPodcastDownloaded(mediaItem: MediaItem): Boolean {
        val regularId: String = regularCommunityId(Preconditions.checkNotNull(mediaItem.mediaId))
        val download: Download? = synchronized(this) { communityPodcastDownloads[regularId] }
        return download != null && download.state != Download.STATE_FAILED
    }


    fun getCommunityPodcastDownloadRequest(
        downloadId: String
    ): DownloadRequest? {
        val regularId: String = regularCommunityId(downloadId)
        val download: Download? = synchronized(this) { communityPodcastDownloads[regularId] }
        return if (download != null && download.state != Download.STATE_FAILED) {
            download.request
        } else {
            null
        }
    }


    /**
     * Keys are compared with the new items' media ids in their prefixed form, so a stored
     * "podcast_" id survives whether or not the new item carries the prefix.
     */
    fun removeOutdatedDownloadPodcasts(
        newPodcasts: List<MediaItem>,
    ) {
        // Collects stale entries in snapshot order. The entries are copied under the lock and
        // filtered outside it, and each later removal takes the lock again on its own. An empty
        // newPodcasts marks every cached podcast download as stale.
        val targetMap: MutableMap<String, Download> = LinkedHashMap()

        // find download works that are not in new list
        synchronized(this) { podcastDownloads.entries.toList() }
            .filter { (key) -> !newPodcasts.any { regularPodcastId(it.mediaId) == key } }
            .forEach {
                targetMap[it.key] = it.value
            }

        if (targetMap.isNotEmpty()) {
            for (entry in targetMap.keys) {
                removeDownloadPodcast(entry)
            }
        }
    }

    /**
     * Same stale-entry search as removeOutdatedDownloadPodcasts, but matched against the
     * "community_podcast_" form of each new item's media id.
     */
    fun removeOutdatedCommunityDownloadPodcasts(
        newPodcasts: List<MediaItem>,
    ) {
        val targetMap: MutableMap<String, Download> = LinkedHashMap()

        // find download works that are not in new list
        synchronized(this) { communityPodcastDownloads.entries.toList() }
            .filter { (key) -> !newPodcasts.any { regularCommunityId(it.mediaId) == key } }
            .forEach {
                targetMap[it.key] = it.value
            }

        if (targetMap.isNotEmpty()) {
            for (entry in targetMap.keys) {
                removeDownloadCommunityPodcast(entry)
            }
        }
    }

    /**
     * Drops the cache entry first, then asks the manager to delete the download. The manager's
     * later onDownloadRemoved callback repeats the removal, which does nothing on a missing key.
     */
    private fun removeDownloadPodcast(
        downloadId: String
    ) {
        synchronized(this) { podcastDownloads.remove(downloadId) }
        downloadManager.removeDownload(downloadId)
        NewsServiceDebugUtil.d(TAG, "remove download podcast id: $downloadId")
    }

    private fun removeDownloadCommunityPodcast(
        downloadId: String
    ) {
        synchronized(this) { communityPodcastDownloads.remove(downloadId) }
        NewsServiceDebugUtil.d(TAG, "remove download community podcast id: $downloadId")
    }

    /** Listens for changes in the tracked downloads.  */
    interface Listener {
        /** Called when the tracked downloads changed.  */
        fun onDownloadsChanged() {}

        /** Called when the download manager becomes idle.  */
        fun onIdle(context: Context, downloadManager: DownloadManager)
    }


    /**
     * Each callback updates the cache before notifying listeners, so a listener that queries the
     * tracker in onDownloadsChanged sees the new state.
     */
    inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager, download: Download, finalException: Exception?
        ) {
            val downloadId = download.request.id
            // put replaces the earlier Download snapshot for the id, so the latest state,
            // including STATE_FAILED, decides later lookups. Listeners are notified even when the
            // id matched no map.
            synchronized(this@DownloadTracker) { getMapById(downloadId)?.put(downloadId, download) }
            for (listener in listeners) {
                listener.onDownloadsChanged()
            }
        }

        override fun onDownloadRemoved(
            downloadManager: DownloadManager, download: Download
        ) {
            val downloadId = download.request.id
            synchronized(this@DownloadTracker) { getMapById(downloadId)?.remove(downloadId) }
            for (listener in listeners) {
                listener.onDownloadsChanged()
            }
        }

        /**
         * Forwards the idle event with the tracker's context added, since the manager's callback
         * does not carry one.
         */
        override fun onIdle(downloadManager: DownloadManager) {
            for (listener in listeners) {
                listener.onIdle(context, downloadManager)
            }
        }
    }

    companion object {

        private const val TAG = "DownloadTracker"

        private const val ID_PREFIX_SKIP: String = "skip_"

        private const val ID_PREFIX_PODCAST: String = "podcast_"

        private const val ID_PREFIX_COMMUNITY_PODCAST: String = "community_podcast_"

        /**
         * Idempotent: "42" becomes "skip_42", and "skip_42" is returned unchanged. The two
         * functions below follow the same rule with their own prefixes.
         */
        fun regularSkipDialogId(
            downloadId: String
        ): String {
            return if (downloadId.startsWith(ID_PREFIX_SKIP)) {
                downloadId
            } else {
                ID_PREFIX_SKIP + downloadId
            }
        }

        fun regularPodcastId(
            downloadId: String
        ): String {
            return if (downloadId.startsWith(ID_PREFIX_PODCAST)) {
                downloadId
            } else {
                ID_PREFIX_PODCAST + downloadId
            }
        }

        /**
         * "podcast_7" is not treated as prefixed here and becomes "community_podcast_podcast_7".
         */
        fun regularCommunityId(
            downloadId: String
        ): String {
            return if (downloadId.startsWith(ID_PREFIX_COMMUNITY_PODCAST)) {
                downloadId
            } else {
                ID_PREFIX_COMMUNITY_PODCAST + downloadId
            }
        }
    }
}
