/*
 * Picks and plays a short audio dialog when the user skips an article, using its own lazily built
 * ExoPlayer. skipActionTriggered chooses a dialog group from whether the article is the last one
 * and how many skips came before. It then tries a random online dialog from DialogsManager's index
 * range that has already been downloaded, and otherwise falls back to a bundled asset. A missing
 * online dialog is queued for download on Wi-Fi, so a later skip can use it. skipTriggered stays
 * true from the choice until the dialog ends or fails, and then the completion callback runs;
 * release drops the player, the callback and the skip count.
 */
package com.taltato.news_service.network.skipdialog

import android.content.Context
import android.net.ConnectivityManager

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadRequest

import com.taltato.news_service.playservice.AudioDownloadHelper
import com.taltato.news_service.playservice.DownloadTracker
import com.taltato.news_service.track.NewsReporterEventTrack
import com.taltato.news_service.util.NewsServiceDebugUtil
import com.taltato.news_service.util.NewsUtil

import kotlin.random.Random

import kotlinx.coroutines.launch

class SkipDialogHelper private constructor(private val context: Context) {
    private val downloadHelper = AudioDownloadHelper.getInstance(context.applicationContext)
    private val dialogsManager: DialogsManager =
        DialogsManager.getInstance(context.applicationContext)
    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private var skipPlayer: ExoPlayer? = null

    private var skipCompleteCallback: (() -> Unit)? = null
    fun setSkipCompleteCallback(callback: () -> Unit) {
        skipCompleteCallback = callback
    }

    /**
     * Skips counted since the last reset; it drives the group choice in skipActionTriggered and is
     * raised only in playSkipDialog.
     */
    private var userSkipTimes = 0

    /**
     * True from the moment a skip is handled until its dialog ends or fails, or right away when no
     * dialog is chosen; only this class can change it.
     */
    var skipTriggered = false
        private set

    fun skipActionTriggered(podcastCount: Int, isLastArticle: Boolean) {
        NewsServiceDebugUtil.d(
            TAG, "Random skipAudioName: isLastArticle: $isLastArticle" +
                    "; userSkipTimes: $userSkipTimes"
        )
        skipTriggered = true
        val mediaItem = if (isLastArticle) {
            randomSkipDialogItem(
                "skip_last",
                dialogsManager.lastStartIndex,
                dialogsManager.onlineLastCount,
                DialogsManager.LOCAL_SKIP_LAST
            )
        } else {
            // With podcastCount 5, skips 0 and 1 get a general dialog, skips 2 and 3 an easter
            // egg, and from skip 4 on nothing plays; with podcastCount 3 or less the easter-egg
            // range is empty.
            when (userSkipTimes) {
                in 0..1 -> {
                    randomSkipDialogItem(
                        "skip_general",
                        dialogsManager.generalStartIndex,
                        dialogsManager.onlineGeneralCount,
                        DialogsManager.LOCAL_SKIP_GENERAL
                    )
                }

                in 2..<podcastCount - 1 -> {
                    randomSkipDialogItem(
                        "skip_easter_egg",
                        dialogsManager.easterEggStartIndex,
                        dialogsManager.onlineEasterEggCount,
                        DialogsManager.LOCAL_SKIP_EASTER_EGG
                    )
                }

                else -> null
            }
        }
        NewsServiceDebugUtil.d(TAG, "Random skipAudioName: ${mediaItem?.mediaId}")
        if (mediaItem != null) {
            playSkipDialog(mediaItem)
        } else {
            // No dialog will play, so the player listener that normally clears the flag won't
            // fire; it is cleared here instead.
            skipTriggered = false
        }
        // The skip event is tracked in the background whether or not a dialog played.
        NewsUtil.IO_SCOPE.launch {
            NewsReporterEventTrack.trackNewsEvents(
                context,
                "is_skipped"
            )
        }
    }

    fun resetSkipTimes() {
        userSkipTimes = 0
    }


    private fun randomSkipDialogItem(
        onlineType: String,
        onlineStartIndex: Int,
        onlineCount: Int,
        localList: List<String>
    ): MediaItem? {
        // The local pick always builds an item, so in practice the result is never null even
        // though the type allows it.
        return randomOnlineSkipDialog(
            onlineType,
            onlineStartIndex,
            onlineCount
        ) ?: randomLocalSkipDialog(localList)
    }

    /**
     *
     * return MediaItem
     * - null: No existing dialog
     */
    private fun randomOnlineSkipDialog(
        dialogType: String,
        startIndex: Int,
        count: Int
    ): MediaItem? {
        // The range is startIndex inclusive to startIndex + count exclusive, so start 10 and count
        // 5 gives 10 to 14; count must be positive, because Random.nextInt rejects an empty range.
        val skipDialogIndex = getRandomIndex(startIndex, count + startIndex)
        val dialogId =
            DownloadTracker.regularSkipDialogId("${dialogType}_$skipDialogIndex")
        /**
         * Random 1 dialog, return exist result if available, trigger download on Wi-Fi if none
         */
        val result = downloadHelper.downloadTracker.getSkipDownloadRequest(
            dialogId
        )
        val isWifiConnected = NewsUtil.isWifiConnected(connectivityManager)
        NewsServiceDebugUtil.d(
            TAG,
            "Random online dialogId: $dialogId \n result: ${result?.id} isWifiConnected: $isWifiConnected",
        )
        // When nothing is stored yet, a download is queued on Wi-Fi only, and null is still
        // returned; this skip therefore uses a bundled dialog, and a later pick of the same index
        // can play the downloaded one.
        if (result == null && isWifiConnected) {
            val dialogUri = DialogsManager.composeSkipDialogUri(dialogType, skipDialogIndex)
            val downloadRequest = DownloadRequest.Builder(dialogId, dialogUri).build()
            val downloadManager = downloadHelper.downloadManager
            downloadManager.addDownload(downloadRequest)
            // Downloads may be paused on the manager, so they are resumed for the new request to
            // start.
            downloadManager.resumeDownloads()
            NewsServiceDebugUtil.d(TAG, "Add download: $dialogId")
        }
        return result?.toMediaItem()
    }

    private fun randomLocalSkipDialog(skipAudios: List<String>): MediaItem {
        // The list must not be empty; the chosen name is both the media id and an mp3 file name
        // under the app's assets.
        val skipAudioName = skipAudios[getRandomIndex(0, skipAudios.size)]
        val uri = "file:///android_asset/audios/$skipAudioName.mp3"
        return MediaItem.Builder().setMediaId(skipAudioName).setUri(uri).build()
    }

    private fun getRandomIndex(from: Int, until: Int): Int {
        return Random.nextInt(from, until)
    }

    private fun playSkipDialog(mediaItem: MediaItem) {
        initSkipPlayer()
        try {
            // The count is raised before any player work, so a skip still counts if setting up
            // playback throws.
            userSkipTimes++
            skipPlayer?.run {
                // A dialog still playing from an earlier skip is stopped so the new one replaces
                // it.
                if (isPlaying) {
                    stop()
                }
                // A bundled dialog is read from the assets, an online one through the download
                // cache, so a downloaded dialog plays without the network.
                if (mediaItem.localConfiguration?.uri?.scheme == "file") {
                    setMediaItem(mediaItem)
                } else {
                    setMediaSource(downloadHelper.mediaSourceFactory.createMediaSource(mediaItem))
                }
                // Set before prepare so playback starts as soon as the media is ready.
                playWhenReady = true
                prepare()
            }
            NewsServiceDebugUtil.i(TAG, "Play skip audio: ${mediaItem.mediaId}")
        } catch (throwable: Throwable) {
            // A thrown failure only clears the flag; unlike the player error path, the completion
            // callback is not called here.
            skipTriggered = false
            NewsServiceDebugUtil.d(TAG, "Play skip dialog fail: ${throwable.message}")
        }
    }

    /**
     * The player is built once and reused across skips until release sets it back to null.
     */
    private fun initSkipPlayer() {
        if (skipPlayer == null) {
            skipPlayer = ExoPlayer.Builder(context).build().apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        NewsServiceDebugUtil.d(
                            TAG,
                            "onPlaybackStateChanged playbackState: $playbackState"
                        )
                        // The callback runs before the flag is cleared, so code inside the
                        // callback still sees skipTriggered as true.
                        if (playbackState == Player.STATE_ENDED) {
                            skipCompleteCallback?.invoke()
                            skipTriggered = false
                        }
                    }

                    // A playback error ends the dialog the same way as normal completion, so
                    // anything waiting on the callback is not left hanging.
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        skipCompleteCallback?.invoke()
                        skipTriggered = false
                        NewsServiceDebugUtil.d(TAG, "onPlayerError ${error.message}")
                    }
                })
            }
        }
    }

    /**
     * After release the next skip builds a fresh player, but the completion callback must be set
     * again, because it is cleared here.
     */
    fun release() {
        skipCompleteCallback = null
        resetSkipTimes()
        skipPlayer?.release()
        skipPlayer = null
    }

    companion object {
        private const val TAG = "SkipDialogHelper"

        @Volatile
        private var instance: SkipDialogHelper? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second check inside the lock ensures only one instance is built. Only the application
         * context is kept.
         */
        fun getInstance(context: Context): SkipDialogHelper {
            if (instance != null) {
                return instance!!
            } else {
                synchronized(this) {
                    if (instance == null) {
                        instance = SkipDialogHelper(context.applicationContext)
                    }
                    return instance!!
                }
            }
        }
    }
}
