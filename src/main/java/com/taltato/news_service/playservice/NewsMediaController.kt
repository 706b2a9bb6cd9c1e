/*
 * Keeps one app-wide media3 MediaController connected to NewsPodcastPlaybackService and uses it to
 * load podcast lists into the player, choose between downloaded and streamed audio, queue Wi-Fi
 * downloads, and pass player events on to a single registered callback. ensureControllerInit
 * starts the asynchronous connection. Once it is connected, setController installs a
 * Player.Listener and, if the session holds no items, setPodcastsToPlayer loads the given
 * podcasts. Listener events save the current podcast to NewsRepository and notify
 * MediaItemChangedCallback. startDownloadPodcasts raises podcastsStartDownload, and the
 * DownloadTracker callback onIdle consumes it to reload the list with offline items. Until the
 * future completes, getController returns null and the calls that depend on it do nothing.
 */
package com.taltato.news_service.playservice

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.taltato.news_service.bean.NewsMediaItemInfo
import com.taltato.news_service.bean.NewsPodcast
import com.taltato.news_service.bean.NewsState
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.database.NewsRepository
import com.taltato.news_service.network.skipdialog.SkipDialogHelper
import com.taltato.news_service.track.NewsReporterEventTrack
import com.taltato.news_service.util.NewsServiceDebugUtil
import com.taltato.news_service.util.NewsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Utility class handling controlling the [NewsPodcastPlaybackService] via a [MediaController].
 */
class NewsMediaController private constructor(val context: Context) :
    DownloadTracker.Listener {

    /**
     * Pending or finished connection to the playback service; null before the first
     * ensureControllerInit and after releaseController, which is what lets ensureControllerInit
     * connect again.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    private val TAG = "NewsMediaController"
    /**
     * Raised by startDownloadPodcasts only when at least one download request was sent without an
     * exception; onIdle clears it after reloading the list.
     */
    private var podcastsStartDownload: Boolean = false
    /**
     * A single slot, so setting a callback replaces the earlier one, and events raised while it is
     * null are dropped.
     */
    private var onMediaItemChangedCallback: MediaItemChangedCallback? = null
    /**
     * Created lazily, so the system service is fetched only on the first Wi-Fi check in
     * maybeSetDownloadProperties.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun getController(): MediaController? {

        // The future is read only after it has finished and was not cancelled, so get() does not
        // wait for the connection; while connecting, or after release, callers get null.
        controllerFuture?.takeIf { it.isDone && !it.isCancelled }?.let {
            return it.get()
        }
        return null
    }

    fun setMediaChangedCallback(callback: MediaItemChangedCallback) {
        onMediaItemChangedCallback = callback
    }

    fun removeMediaChangedCallback() {
        onMediaItemChangedCallback = null
    }

    companion object {
        /**
         * Volatile so the unlocked read in getInstance sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: NewsMediaController? = null
        private lateinit var downloadHelper: AudioDownloadHelper
        private lateinit var skipDialogHelper: SkipDialogHelper

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // The helpers are assigned inside the lock before the instance check, so they are
                // set before the first instance is published; callers that already see an instance
                // skip this block.
                downloadHelper = AudioDownloadHelper.getInstance(context.applicationContext)
                skipDialogHelper = SkipDialogHelper.getInstance(context.applicationContext)
                // Re-reading instance under the lock means two racing first calls create only one
                // controller; the application context is kept instead of the caller's context.
                instance ?: NewsMediaController(context.applicationContext).also {
                    instance = it
                }
            }
    }

    fun ensureControllerInit(
        from: String,
        playWhenReady: Boolean,
        podcasts: List<Podcast>,
        mediaItemInfo: NewsMediaItemInfo? = null
    ) {
        NewsServiceDebugUtil.d(
            TAG,
            "ensureControllerInit Init controller complete from: $from, playWhenReady: $playWhenReady, mediaItemInfo: $mediaItemInfo"
        )
        // Registers this object with the download tracker on every call, so onIdle can reload
        // downloaded audio when downloads finish.
        downloadHelper.downloadTracker.addListener(this)

        // Only the first call, or the first after releaseController, connects; later calls ignore
        // their podcasts, playWhenReady and mediaItemInfo.
        if (controllerFuture == null) {
            // Set up MediaController for communication with PlaybackService using a SessionToken
            controllerFuture =
                MediaController.Builder(
                    context,
                    SessionToken(
                        context,
                        ComponentName(context, NewsPodcastPlaybackService::class.java)
                    )
                ).buildAsync().apply {
                    addListener(
                        {
                            // With the direct executor this runs on the thread that completes the
                            // future; isDone is already true, so getController returns the
                            // connected controller.
                            setController() // do some initial work with the MediaController
                            val podcastItemCount = getController()?.mediaItemCount ?: 0
                            // The list is loaded only when the service session is empty; for
                            // example, reconnecting while the service still holds five items
                            // leaves those five in place.
                            if (podcastItemCount == 0) {
                                val podcastMediaItems = mutableListOf<MediaItem>()
                                podcasts.forEach {
                                    podcastMediaItems.add(
                                        NewsUtil.toMediaItem(
                                            podcast = it,
                                            context = context
                                        )
                                    )
                                }
                                if (podcastMediaItems.isNotEmpty()) {
                                    setPodcastsToPlayer(
                                        podcastItemsInfo = podcastMediaItems,
                                        playWhenReady = playWhenReady,
                                        mediaItemInfo = mediaItemInfo
                                    )
                                }
                            }
                        },
                        MoreExecutors.directExecutor()
                    )
                }
            // Logged right after buildAsync returns, before the connection has actually finished.
            NewsServiceDebugUtil.d(TAG, "Init controller complete from: $from")
        }
    }

    private fun setController() {
        val controller = getController() ?: return

        NewsServiceDebugUtil.d(TAG,
            "setController isConnected: ${controller.isConnected}; currentMediaItem: ${controller.currentMediaItem}"
        )
        // With repeat off, finishing the last item ends in STATE_ENDED, which drives the
        // waiting-list handling in onPlaybackStateChanged.
        controller.repeatMode = Player.REPEAT_MODE_OFF
        controller.addListener(
            object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    // Because of the else-if, a batch holding both an is-playing change and an
                    // item transition runs only the is-playing branch.
                    if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                        NewsServiceDebugUtil.d(TAG,"Current playbackState: ${controller.playbackState}")
                        // Widgets are synced only when the player is READY, so is-playing changes
                        // during buffering or idle are not forwarded here.
                        if (controller.playbackState == Player.STATE_READY) {
                            syncPlayInfoToWidgets()
                        }
                    } else if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                        player.currentMediaItem?.let { currentMediaItem ->
                            val playedProgress = (controller.currentPosition.toFloat() / controller.duration).toDouble()
                            val remaining = controller.duration - controller.currentPosition
                            player.currentMediaItem?.let { mediaItem ->
                                val currentIndex = controller.currentMediaItemIndex - 1
                                val podcast = NewsUtil.mediaItemToPodcastUIItem(mediaItem, currentIndex,playedProgress, remaining, controller.duration)
                                podcast?.let {
                                    NewsServiceDebugUtil.d(TAG,"Play new item: ${currentMediaItem.mediaId} playWhenReady: ${player.playWhenReady}, tempCurrentState:${NewsRepository.tempCurrentState}")
                                    NewsRepository.saveCurrentPodcast(it)
                                    // In the READY state the podcast is still saved, but this
                                    // return leaves onEvents without notifying the callback.
                                    if (NewsRepository.tempCurrentState == NewsState.READY.ordinal) {
                                        NewsServiceDebugUtil.d(TAG,"EVENT_MEDIA_ITEM_TRANSITION on ready return")
                                        return
                                    }
                                    onMediaItemChangedCallback?.onMediaItemChanged(state = NewsRepository.tempCurrentState, newsPodcast = it)
                                }
                            }
                        }
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    NewsServiceDebugUtil.d(TAG,"onPositionDiscontinuity reason: $reason")
                    // Only user seeks push the new position to widgets; automatic item changes are
                    // handled in onEvents.
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                        syncPlayPositionToWidgets()
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    NewsServiceDebugUtil.d(TAG,"onPlaybackStateChanged mediaId: ${controller.currentMediaItem?.mediaId} playbackState: $playbackState")
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            NewsServiceDebugUtil.d(TAG,"Current state STATE_BUFFERING")
                            onMediaItemChangedCallback?.onWidgetClickActionUpdate()
                        }

                        Player.STATE_ENDED -> {
                            NewsServiceDebugUtil.d(TAG,"Current state STATE_ENDED")
                            // An end with an empty playlist returns before releasing, tracking or
                            // notifying.
                            if (controller.mediaItemCount == 0) return
                            // The controller is released only when no waiting list is there to
                            // load; otherwise it is kept, so the list below has a player to go to.
                            if (NewsRepository.waitingRefreshList == null) releaseController()
                            onMediaItemChangedCallback?.onWidgetClickActionUpdate()

                            // Mark the podcast as finished
                            NewsUtil.IO_SCOPE.launch {
                                // The finished event is tracked off the listener's thread on the
                                // IO scope.
                                NewsReporterEventTrack.trackNewsEvents(context, "is_finished")
                            }

                            // Load the waiting podcast list into the player
                            NewsRepository.waitingRefreshList?.let {
                                // On the main thread, where the kept controller and the listeners
                                // told of the new list are used.
                                NewsUtil.IO_SCOPE.launch(Dispatchers.Main) {
                                    updatePodcastsToPlayer(podcasts = it, mediaItemInfo = null)
                                }
                                // Cleared right after the launch; the coroutine keeps its own
                                // reference to the list, and a later STATE_ENDED will not load the
                                // same list again.
                                NewsRepository.waitingRefreshList = null
                            } ?: run {
                                //No Waiting List, only update UI
                                onMediaItemChangedCallback?.onMediaItemChanged(
                                    state = NewsState.ENDED.ordinal,
                                    newsPodcast = null
                                )
                            }
                        }

                        Player.STATE_READY -> {
                            NewsServiceDebugUtil.d(TAG,"Current state STATE_READY， playWhenReady: ${controller.playWhenReady}")
                        }

                        Player.STATE_IDLE -> {
                            NewsServiceDebugUtil.d(TAG,"Current state STATE_IDLE")
                        }
                    }
                }

                private fun syncPlayInfoToWidgets() {
                    // A triggered skip counts as playing, so widgets keep showing PLAYING during
                    // the skip even though the player is not playing.
                    val playState = when {
                        controller.isPlaying -> NewsState.PLAYING
                        skipDialogHelper.skipTriggered -> NewsState.PLAYING
                        else -> NewsState.PAUSING
                    }
                    val playStateOrdinal = playState.ordinal
                    val playedProgress = (controller.currentPosition.toFloat() / controller.duration).toDouble()
                    val remaining = controller.duration - controller.currentPosition
                    val currentMediaItem = controller.currentMediaItem
                    if (currentMediaItem != null) {
                        val currentIndex = controller.currentMediaItemIndex - 1
                        NewsUtil.mediaItemToPodcastUIItem(currentMediaItem, currentIndex,playedProgress, remaining, controller.duration)?.let {
                            NewsRepository.saveCurrentPodcast(it)
                            onMediaItemChangedCallback?.onMediaItemChanged(state = playStateOrdinal, newsPodcast = it)
                        }
                    }
                }

                private fun syncPlayPositionToWidgets() {
                    // Reuses the last saved podcast and changes only its progress fields; when
                    // nothing has been saved yet, no update is made.
                    val tempPodcast = NewsRepository.tempCurrentPodcast
                    val playedProgress = (controller.currentPosition.toFloat() / controller.duration).toDouble()
                    val remaining = controller.duration - controller.currentPosition
                    tempPodcast?.copy(startProgress = playedProgress, leftDuration = remaining)?.let {
                        NewsRepository.saveCurrentPodcast(it)
                        onMediaItemChangedCallback?.onMediaItemChanged(state = NewsRepository.tempCurrentState, newsPodcast = it)
                    }
                }
            }
        )
    }

    fun needCallStartService(): Boolean {
        val controller = getController()
        val playbackState: Int? = controller?.playbackState
        NewsServiceDebugUtil.d(TAG,"needCallStartService current playState: $playbackState")
        // Returns false only while the player is BUFFERING or READY; with no controller, IDLE or
        // ENDED it returns true.
        return !(playbackState != null && playbackState == Player.STATE_BUFFERING) && !(playbackState != null && playbackState == Player.STATE_READY)
    }

    /**
     * Replaces the player's playlist. It prepares and seeks only when playWhenReady is set, and it
     * queues downloads for items not yet downloaded.
     */
    private fun setPodcastsToPlayer(
        podcastItemsInfo: List<MediaItem>,
        playWhenReady: Boolean = false,
        mediaItemInfo: NewsMediaItemInfo?
    ) {
        getController()?.let { controller ->
            NewsServiceDebugUtil.d(TAG,"setPodcasts size: ${podcastItemsInfo.size} playWhenReady: $playWhenReady mediaItemInfo: $mediaItemInfo")
            // Skip counters are reset because a new list starts here.
            skipDialogHelper.resetSkipTimes()
            val mediaItems = ArrayList<MediaItem>()
            val downloadRequestItems = ArrayList<MediaItem>()
            // On Wi-Fi, items with no recorded download request end up in downloadRequestItems for
            // startDownloadPodcasts.
            maybeSetDownloadProperties(podcastItemsInfo, mediaItems, downloadRequestItems)
            // Playback is stopped before the list is swapped, so the old item does not keep
            // sounding while the new items load.
            if (controller.isPlaying) controller.stop()
            controller.playWhenReady = playWhenReady
            controller.setMediaItems(podcastItemsInfo)
            // Without playWhenReady the items are set but not prepared, and mediaItemInfo is
            // ignored.
            if (playWhenReady) {
                controller.prepare()
                if (mediaItemInfo != null) {
                    val currentPodcastIndex = mediaItemInfo.currentPodcastId
                    val currentPodcastPosition = mediaItemInfo.currentPodcastStartProgress
                    // currentPodcastId is used as the item index and currentPodcastStartProgress
                    // as the position in milliseconds.
                    controller.seekTo(currentPodcastIndex, currentPodcastPosition)
                    NewsServiceDebugUtil.d(TAG,"seek to specific position: $mediaItemInfo")
                }
            }
            if (downloadRequestItems.isNotEmpty()) {
                startDownloadPodcasts(context, downloadRequestItems)
            }
        }
    }

    /**
     * Rebuilds the media items, tells the callback which state to show for the first podcast, then
     * replaces the playlist paused; podcasts must not be empty, since first() is read.
     */
    suspend fun updatePodcastsToPlayer(podcasts: List<Podcast>, mediaItemInfo: NewsMediaItemInfo?) {
        val podcastMediaItems = mutableListOf<MediaItem>()
        podcasts.forEach {
            podcastMediaItems.add(
                NewsUtil.toMediaItem(
                    podcast = it,
                    context = context
                )
            )
        }
        val currentPodcast = NewsRepository.tempCurrentPodcast
        // The refresh flag is looked up for the date of the current podcast, or for today when no
        // podcast is saved.
        val selectedDate = currentPodcast?.date ?: NewsUtil.getTodayDateFormat()
        val forceRefreshFlow = NewsRepository.getPodcastRefreshFlagByDate(context, selectedDate)
        // Suspends until the flag flow emits its first value.
        val forceRefresh = forceRefreshFlow.first()

        // Downloads missing from the new list are removed only when the flag is null or no
        // callback is registered; in that branch the callback, if any, gets READY.
        if (forceRefresh == null || onMediaItemChangedCallback == null) {
            //Cancel download request and remove records if not in latest podcasts
            downloadHelper.downloadTracker.removeOutdatedDownloadPodcasts(podcastMediaItems)
            onMediaItemChangedCallback?.onMediaItemChanged(
                state = NewsState.READY.ordinal, newsPodcast = NewsUtil.podcastToUIItem(podcasts.first())
            )
        } else {
            // A true flag shows PAUSING and a false flag shows READY.
            onMediaItemChangedCallback?.onMediaItemChanged(
                state = if (forceRefresh) NewsState.PAUSING.ordinal else NewsState.READY.ordinal, newsPodcast = NewsUtil.podcastToUIItem(podcasts.first())
            )
        }
        NewsServiceDebugUtil.d(TAG,"collect latest podcast: ${podcastMediaItems.size}")
        // The player calls are made on the main thread even when this function is called from
        // another dispatcher.
        withContext(Dispatchers.Main) {
            setPodcastsToPlayer(
                podcastItemsInfo = podcastMediaItems,
                playWhenReady = false,
                mediaItemInfo = mediaItemInfo
            )
        }
    }

    fun stopPlayer() {
        // Stops playback, then clears the playlist; with no controller both calls are skipped.
        getController()?.stop()
        getController()?.clearMediaItems()
    }

    fun releaseController() {
        // Releases the controller and its future, then clears the field so the next
        // ensureControllerInit builds a new connection and listener.
        getController()?.release()
        controllerFuture?.let {
            MediaController.releaseFuture(it)
        }
        controllerFuture = null
    }

    override fun onIdle(context: Context, downloadManager: DownloadManager) {
        NewsServiceDebugUtil.d(TAG,"onIdle isIdle: ${downloadManager.isIdle} podcastsStartDownload: $podcastsStartDownload isPlaying: ${getController()?.isPlaying.toString()}")
        // Acts only after this object started downloads and the download manager has no work left.
        if (podcastsStartDownload && downloadManager.isIdle) {
            // Returns without clearing the flag while playing, so a later idle callback can still
            // reload the list.
            if (getController()?.isPlaying == true) return
            // The list is rebuilt from the repository's current podcasts rather than from the list
            // passed earlier.
            val podcasts = NewsRepository.currentPodcast.value.podcast
            val downloadPodcastReadyItems = mutableListOf<MediaItem>()
            podcasts.forEach {
                downloadPodcastReadyItems.add(
                    NewsUtil.toMediaItem(
                        podcast = it,
                        context = context
                    )
                )
            }
            if (downloadPodcastReadyItems.isNotEmpty()) {
                skipDialogHelper.resetSkipTimes()
                val mediaItems = ArrayList<MediaItem>()
                // Passing null queues no new downloads; mediaItems gets the offline version of
                // each downloaded item and the streamed version of the rest.
                maybeSetDownloadProperties(downloadPodcastReadyItems, mediaItems, null)
                getController()?.setMediaItems(mediaItems)
                // Set after the swap, so the reloaded list stays paused and unprepared until
                // something starts it.
                getController()?.playWhenReady = false
            }
            podcastsStartDownload = false
        }
    }

    /**
     * Fills [playItems] based on the current [AudioDownloadHelper]'s download status.
     * 1.If the item had already been downloaded, adds an offline [MediaItem].
     * 2.On Wi-Fi, adds items that need to request downloads to needDownloadItems
     * 3.Otherwise adds the streaming MediaItem
     */
    private fun maybeSetDownloadProperties(
        podcastMediaItems: List<MediaItem>,
        playItems: ArrayList<MediaItem>,
        needDownloadItems: ArrayList<MediaItem>?
    ) {
        val isWifi = NewsUtil.isWifiConnected(connectivityManager)
        NewsServiceDebugUtil.d(TAG,"isWifiConnected: $isWifi")
        podcastMediaItems.forEach { mediaItem ->
            var mediaPlayItemInfo = mediaItem
            val id = mediaItem.mediaId
            // Downloads are looked up by the item's media id.
            val downloadRequest = downloadHelper.downloadTracker.getPodcastDownloadRequest(id)
            if (downloadRequest != null) {
                // The item is rebuilt from the download request's id, URI, cache key, MIME type
                // and stream keys, so the player reads the downloaded copy.
                mediaPlayItemInfo = mediaItem
                    .buildUpon()
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setCustomCacheKey(downloadRequest.customCacheKey)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                    .build()
            } else {
                if (isWifi) {
                    NewsServiceDebugUtil.d(TAG,"downloadRequest id: ${mediaPlayItemInfo.mediaId}")
                    // When needDownloadItems is null nothing is collected; the item is still added
                    // for streaming.
                    needDownloadItems?.add(mediaPlayItemInfo)
                }
            }
            playItems.add(mediaPlayItemInfo)
        }
    }

    private fun startDownloadPodcasts(context: Context, items: List<MediaItem>) {
        var downloadStarted = false
        try {
            for (item in items) {
                // Items with no URI, or already downloaded, are skipped.
                if (item.localConfiguration?.uri != null && !downloadHelper.downloadTracker.isPodcastDownloaded(item)) {
                    NewsServiceDebugUtil.d(TAG,"Start to download item ${item.mediaId}")
                    val downloadRequest =
                        DownloadRequest.Builder(
                            DownloadTracker.regularPodcastId(item.mediaId),
                            item.localConfiguration?.uri!!
                        )
                            .build()

                    // The last argument false sends the request without starting the download
                    // service in the foreground.
                    DownloadService.sendAddDownload(
                        context,
                        AudioDownloadService::class.java, downloadRequest, false
                    )
                    downloadStarted = true
                }
            }
        } catch (e: Throwable) {
            // Any exception stops the loop and clears the flag, even if earlier requests in the
            // loop were already sent.
            NewsServiceDebugUtil.e(TAG,"Start download podcasts fail: ${e.message}")
            downloadStarted = false
        }
        // Overwritten on every call, so a call that starts nothing clears a flag left by an
        // earlier call.
        podcastsStartDownload = downloadStarted
    }

    /**
     * Receives a NewsState ordinal with the podcast to show, or null for it after playback ends
     * without a waiting list; onWidgetClickActionUpdate is called on buffering and on end.
     */
    interface MediaItemChangedCallback {
        fun onMediaItemChanged(
            state: Int? = null,
            newsPodcast: NewsPodcast? = null
        )

        fun onWidgetClickActionUpdate()
    }
}
