/*
 * Mirrors a media controller's playback state into the shared fields of NewsMedia3Manager and
 * turns each change into widget broadcasts, stops, resumes or moves to the next item.
 * onPlaybackStateChanged runs on XBluetoothManager's ioScope and finds the current item's index in
 * the queue. It drops repeated or very early reports, then either hands PAUSED to playMediaId or
 * switches to the main thread for applyPlaybackState (PLAYING) or pausePlayback (other states).
 * Fields such as lastState, lastPosition and lastPlayTime hold the previous report, so each step
 * reads them before overwriting them. The flags stateSeekChanged and flagSwitch are one-shot: this
 * class resets each one after reading it as true.
 */
package com.taltato.earbase.widget.news

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.base.util.Logger
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used only to rebuild the media browser after a stop and to convert cover images.
 */
class PlaybackCallback(private val context: Context) : MediaControllerCompat.Callback() {
    /**
     * Suspends the caller for one second after the first queue item whose mediaId matches, and
     * does nothing if the controller or its queue is null or nothing matches.
     */
    suspend fun playMediaId(metadataId: String?) {
        // forEachIndexed is inline, so delay can run inside the lambda, and the return below exits
        // playMediaId after the first match.
        NewsMedia3Manager.mediaControl?.queue?.forEachIndexed { index, item ->
            if (item.description.mediaId == metadataId) {
                Logger.d("NothingX-News-Widget  STATE_PAUSED start sleep")
                // 等待一秒，若仍未播放则从该条目重新播放
                delay(1000)
                Logger.d("NothingX-News-Widget  STATE_PAUSED is playing ${NewsMedia3Manager.mediaControl?.isPlaying}")
                // A controller that became null during the delay also counts as not playing, so
                // playback restarts from that queue index.
                if (NewsMedia3Manager.mediaControl?.isPlaying != true)
                    NewsMedia3Manager.playNewsMedia(index)
                return
            }
        }
    }

    /**
     * Records the stop in the shared fields and tells the session manager's state controller to
     * stop, creating the manager first if needed.
     */
    fun pausePlayback(
        currentPlayPosition: Long,
        currentState: Int?,
        currentMediaPosition: Int?,
        playQueue: List<MediaSessionCompat.QueueItem>?,
        duration: Long?
    ) {
        NewsMedia3Manager.lastState = currentState
        // A null index keeps the previous lastPosition, so the next report still measures its jump
        // from the last known item.
        if (currentMediaPosition != null)
            NewsMedia3Manager.lastPosition = currentMediaPosition
        NewsMedia3Manager.lastPlayTime = currentPlayPosition
        Logger.d("NothingX-News-Widget Nothing_phone_test not play， not Pause $currentState")
        // The session manager is created lazily here and at two other places in this class, so any
        // path may be the first to use it.
        if (NewsMedia3Manager.mediaSessionManager == null) NewsMedia3Manager.mediaSessionManager = MediaSessionManager()
        NewsMedia3Manager.mediaSessionManager?.stateController?.stop()
    }

    /**
     * Runs on the main thread. It acts only on PLAYING, BUFFERING and PAUSED and compares each
     * report with the previous one stored in NewsMedia3Manager.
     */
    fun applyPlaybackState(
        currentPlayPosition: Long,
        currentState: Int?,
        currentMediaPosition: Int?,
        playQueue: List<MediaSessionCompat.QueueItem>?,
        duration: Long?
    ) {
        // 如果是播放
        if (currentState == PlaybackStateCompat.STATE_PLAYING) {
            Logger.d("NothingX-News-Widget Nothing_phone_test $currentState start playing, save media info")
            Logger.d("NothingX-News-Widget Nothing_phone_test $currentState position:${currentMediaPosition ?: -1} lastPosition:${NewsMedia3Manager.lastPosition}")
            Logger.d("NothingX-News-Widget Nothing_phone_test $currentState duration:${duration ?: -1} lastDuration:${NewsMedia3Manager.lastDuration}")
            // Both branches only log. The state comparison does not change what follows.
            if (currentState != NewsMedia3Manager.lastState) {
                Logger.d("NothingX-News-Widget Nothing_phone_test current state:$currentState lastState:${NewsMedia3Manager.lastState}")
                Logger.d("NothingX-News-Widget Nothing_phone_test current position:${currentMediaPosition ?: -1} lastPosition:${NewsMedia3Manager.lastPosition}")
                Logger.d("NothingX-News-Widget Nothing_phone_test current duration is invalid")
            } else {
                Logger.d("NothingX-News-Widget Nothing_phone_test current state:$currentState lastState:${NewsMedia3Manager.lastState}")
                Logger.d("NothingX-News-Widget Nothing_phone_test current position:${currentMediaPosition ?: -1} lastPosition:${NewsMedia3Manager.lastPosition}")
                Logger.d("NothingX-News-Widget Nothing_phone_test current duration:${duration ?: -1} lastDuration:${NewsMedia3Manager.lastDuration}")
            }
            // A null index, or the -2 that onPlaybackStateChanged uses when the item is not in the
            // queue, goes to the broadcastStop branch at the end.
            if (currentMediaPosition != null && currentMediaPosition >= 0) {
                val position = currentMediaPosition
                val totalDuration = duration ?: 0L
                val curPosition = currentPlayPosition
                // previousPosition must be read before the next lines overwrite lastPosition, or
                // the jump below would always be 0.
                val previousPosition = NewsMedia3Manager.lastPosition
                // 保存播放信息
                NewsMedia3Manager.lastState = currentState
                NewsMedia3Manager.lastIndex = position
                NewsMedia3Manager.lastDuration = totalDuration
                NewsMedia3Manager.lastPlayTime = curPosition
                NewsMedia3Manager.lastPosition = currentMediaPosition
                Logger.d("NothingX-News-Widget Nothing_phone_test play state changed, update position :$currentMediaPosition sub:${currentMediaPosition - previousPosition}")
                // For example, lastPosition 3 and current index 4 give subLast 1, which
                // broadcasts. Index 7 gives 4, which takes the resync path.
                val subLast = abs(currentMediaPosition - previousPosition)
                // Index 0 is accepted for any previous index, so a jump back to the first item
                // still counts as a normal change, for example from 5 to 0.
                if (subLast == 1 || subLast == 2 || currentMediaPosition == 0) {
                    Logger.d("NothingX-News-Widget Nothing_phone_test play state changed,need play listen bus :${currentMediaPosition}")
                    // When stateSeekChanged is true, this report is not broadcast. The flag is
                    // cleared and the report goes on to the finish check.
                    if (!NewsMedia3Manager.stateSeekChanged) {
                        Logger.d("NothingX-News-Widget Nothing_phone_test NothingX-LINK state index auto changed $currentMediaPosition ,play to next ${currentMediaPosition}")
                        // With a null playQueue nothing is broadcast and control falls through to
                        // the finish check, which then returns at its own null check.
                        playQueue?.toList()?.let { queue ->
                            if (NewsMedia3Manager.mediaSessionManager == null) NewsMedia3Manager.mediaSessionManager = MediaSessionManager()
                            NewsMedia3Manager.mediaSessionManager?.initMediaController(
                                NewsMedia3Manager.lastCoverUrl ?: "",
                                currentState,
                                duration ?: 0L,
                                curPosition,
                                currentMediaPosition,
                                queue,
                                object : NewsCoverCallback {
                                    // Only a non-null uri starts the conversion. The resulting
                                    // bitmap goes out in a second broadcast after the plain URL
                                    // broadcast below.
                                    override fun onCoverPassDown(uri: Uri?) {
                                        Logger.d("NothingX-News-Widget convert juanzhou uri $uri")
                                        if (uri != null) {
                                            // The coroutine uses the index, duration, play time
                                            // and state captured for this report, but reads
                                            // lastTitle, lastArtist and lastCoverUrl only when it
                                            // runs.
                                            XBluetoothManager.get().ioScope.launch {
                                                Logger.d("NothingX-News-Widget convert juanzhou start async")
                                                val bitmap = CoverUtil.convertJuanzhou(context, uri)
                                                NewsMedia3Manager.broadCountChange(position, NewsMedia3Manager.lastTitle, NewsMedia3Manager.lastArtist, totalDuration, curPosition, currentState, bitmap, NewsMedia3Manager.lastCoverUrl)
                                            }
                                        } else {
                                            Logger.d("NothingX-News-Widget convert juanzhou uri is null invalid")
                                        }
                                    }
                                }
                            )
                            // The lookup uses the album-art-URI key. broadCountChange runs
                            // only when that key is present. It sends the new URL if it changed,
                            // and the cached one otherwise.
                            NewsMedia3Manager.mediaControl?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let { coverUrl ->
                                Logger.d("NothingX-News-Widget ios Nothing_phone_test new coverUrl cover:$coverUrl")
                                if (coverUrl != NewsMedia3Manager.lastCoverUrl) {
                                    NewsMedia3Manager.lastCoverUrl = coverUrl
                                    Logger.d("NothingX-News-Widget ios Nothing_phone_test new coverUrl cover changed:$coverUrl")
                                    NewsMedia3Manager.broadCountChange(position, NewsMedia3Manager.lastTitle, NewsMedia3Manager.lastArtist, totalDuration, curPosition, currentState, null, coverUrl)
                                } else {
                                    NewsMedia3Manager.broadCountChange(position, NewsMedia3Manager.lastTitle, NewsMedia3Manager.lastArtist, totalDuration, curPosition, currentState, null, NewsMedia3Manager.lastCoverUrl)
                                }
                            }
                            // Returning here skips the finish check, so a normal item change never
                            // auto-advances.
                            return
                        }
                    } else {
                        Logger.d("NothingX-News-Widget Nothing_phone_test NothingX-LINK user click change state flag reset")
                        // 关闭开关
                        NewsMedia3Manager.stateSeekChanged = false
                    }
                } else {
                    Logger.e("NothingX-News-Widget Nothing_phone_test NothingX-LINK state flag error : $currentMediaPosition lastState:${NewsMedia3Manager.lastState} sub:$subLast")
                    // An empty or null queue, or metadata without a media id, returns early and
                    // keeps the lastPosition stored above.
                    val queue = playQueue?.takeIf { it.isNotEmpty() } ?: return
                    val metadata = NewsMedia3Manager.mediaControl?.metadata
                    // This string is the value of MediaMetadataCompat.METADATA_KEY_MEDIA_ID, the
                    // same key onPlaybackStateChanged reads.
                    val lastMediaId = metadata?.getString("android.media.metadata.MEDIA_ID") ?: return
                    // indexOfFirst gives -1 when the id is not in the queue, and that -1 is what
                    // the finish check below tests for.
                    val indexById = queue.indexOfFirst { it.description.mediaId == lastMediaId }
                    NewsMedia3Manager.lastPosition = indexById
                    Logger.d("NothingX-News-Widget Nothing_phone_test NothingX-LINK save last position:$indexById lastState:${NewsMedia3Manager.lastState} sub:$subLast")
                }

                // Reached only after an item change that was not broadcast: a reset seek flag, a
                // null queue or the resync path. A play position of 0 or less away from the first
                // item is treated as a finished item.
                if (currentPlayPosition <= 0 && (currentMediaPosition != 0)) {
                    val queue = playQueue ?: return

                    Logger.d("NothingX-News-Widget Nothing_phone_test playbackState.position <= 0 song was finished!!!")
                    if (!NewsMedia3Manager.flagSwitch) {
                        // The position test is already true here. lastPosition was set to a
                        // non-negative index above, so within this call the flag is true only when
                        // the resync found no matching queue item.
                        NewsMedia3Manager.flagSwitchTime = (currentPlayPosition <= 0 && NewsMedia3Manager.lastPosition == -1)
                        if (!NewsMedia3Manager.flagSwitchTime) {
                            Logger.d("playbackState --->SUCCESS invalid se finish ,handler not live,do switch ${queue.size}")
                            Handler(Looper.getMainLooper()).post {
                                // The modulo wraps around the queue. For example, index 4 with 5
                                // items plays index 0.
                                val next = (currentMediaPosition + 1) % queue.size
                                Logger.d("playbackState --->SUCCESS do next play $next invalid flag")
                                NewsMedia3Manager.playNewsMedia(next)
                            }
                        } else {
                            Logger.d("playbackState --->SUCCESS  invalid se finish ,handler is running  ignore this action,do nothing")
                        }
                    } else {
                        Logger.d("playbackState --->SUCCESS flag is valid ok,invalid switch flag")
                        // flagSwitch suppresses exactly one auto-advance and is cleared by it.
                        NewsMedia3Manager.flagSwitch = false
                    }
                }
            } else {
                // PLAYING without a usable index stops the broadcast for the last known index and
                // passes the state on to the state controller.
                NewsMedia3Manager.broadCountStop(position = NewsMedia3Manager.lastPosition)
                Logger.d("NothingX-News-Widget Nothing_phone_test  playbackState.state != PlaybackStateCompat.STATE_PLAYING not Play $currentState")
                if (NewsMedia3Manager.mediaSessionManager == null) NewsMedia3Manager.mediaSessionManager = MediaSessionManager()
                NewsMedia3Manager.mediaSessionManager?.stateController?.stateComplete(currentState)
            }
        } else {
            // The stop is broadcast at once. The restart waits one second, so a short buffering
            // spell that turns into another state never restarts the broadcast.
            if (currentState == PlaybackStateCompat.STATE_BUFFERING) {
                NewsMedia3Manager.broadCountStop(position = NewsMedia3Manager.lastPosition)
                Logger.d("NothingX-News-Widget Nothing_phone_test  STATE_BUFFERING state:$currentState")
                if (currentState != NewsMedia3Manager.lastState) {
                    // A BUFFERING state that differs from the last saved state starts the
                    // broadcast after 1000 ms. The restart is cancelled if lastState has changed
                    // by then. lastState is set to this state before the delay.
                    NewsMedia3Manager.lastState = currentState
                    Handler(Looper.getMainLooper()).postDelayed({
                        Logger.d("NothingX-News-Widget Nothing_phone_test  STATE_BUFFERING check post delay play now  state:$currentState")
                        if (currentState == NewsMedia3Manager.lastState && currentMediaPosition != null) {
                            NewsMedia3Manager.broadCountStart(currentMediaPosition, NewsMedia3Manager.lastTitle, NewsMedia3Manager.lastArtist, duration ?: 0L, currentPlayPosition, currentState, NewsMedia3Manager.lastUrl, NewsMedia3Manager.lastCoverUrl)
                        }
                    }, 1000)
                } else {
                    Logger.d("NothingX-News-Widget Nothing_phone_test  STATE_BUFFERING state is not changed ignore this state:$currentState")
                }
                Logger.d("NothingX-News-Widget Nothing_phone_test BUFFER no data post delay play now index:${currentMediaPosition ?: -1} duration:${duration ?: -1} curPosition:${currentPlayPosition}" +
                        " state：${currentState}")
                // lastIndex is set on every BUFFERING report, defaulting to 0 when the index is
                // null.
                NewsMedia3Manager.lastIndex = currentMediaPosition ?: 0
            } else {
                // Title and artist come from the live metadata here, while the PLAYING path uses
                // lastTitle and lastArtist.
                val metadata = NewsMedia3Manager.mediaControl?.metadata

                val description = metadata?.description
                val title = description?.title?.toString()
                val artist = description?.subtitle?.toString()
                if (currentState == PlaybackStateCompat.STATE_PAUSED) {
                    Logger.d("NothingX-News-Widget Nothing_phone_test Pause position:${currentMediaPosition ?: -1} duration:${duration ?: -1} curPosition:$currentPlayPosition")
                    // No bitmap is sent on pause. Only the cached cover URL goes with it, and
                    // lastPosition is left unchanged.
                    NewsMedia3Manager.broadCountChange(currentMediaPosition ?: 0, title, artist, duration ?: 0, currentPlayPosition, currentState, null, NewsMedia3Manager.lastCoverUrl)

                    NewsMedia3Manager.lastState = currentState
                    NewsMedia3Manager.lastIndex = currentMediaPosition ?: 0
                    NewsMedia3Manager.lastDuration = duration ?: 0L
                    NewsMedia3Manager.lastPlayTime = currentPlayPosition

                }
            }
        }
    }

    /**
     * Each callback starts its own coroutine, so reports can overlap. The shared fields are read
     * and written without any locking.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        XBluetoothManager.get().ioScope.launch {
            val currentState = state?.state
            val currentPlayPosition = state?.position ?: 0L
            val metadata = NewsMedia3Manager.mediaControl?.metadata
            val metadataId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // duration is null only when the controller or its metadata is null.
            val duration = metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            val playQueue = NewsMedia3Manager.mediaControl?.queue
            // 未找到当前条目时保持 -2
            var currentM3Position = -2
            Logger.d("Nothing_phone_test metadataId:$metadataId")
            if (!playQueue.isNullOrEmpty()) {
                for (i in 0 until playQueue.size) {
                    Logger.d("Nothing_phone_test i=$i queue id:${playQueue[i].description.mediaId}")
                    // Kotlin's equals on a nullable String treats two nulls as equal, so an item
                    // without an id matches metadata without one.
                    if (playQueue[i].description.mediaId.equals(metadataId)) {
                        currentM3Position = i
                        break
                    }
                }
            }
            Logger.d("Nothing_phone_test currentState=$currentState position:$currentM3Position")

            val now = System.currentTimeMillis()
            // Only a STOPPED report more than 2000 ms after the last handled stop rebuilds the
            // browser. A second stop within that window goes to the filters below.
            if (currentState == PlaybackStateCompat.STATE_STOPPED && now - NewsMedia3Manager.lastStopTime > 2000L) {
                NewsMedia3Manager.mediaBrowser?.disconnect()
                Logger.d("NothingX-News-Widget need create new mediaBrowser")
                // The half-second pause separates the disconnect from the new browser, which is
                // created on the main thread.
                delay(500)

                withContext(Dispatchers.Main) {
                    NewsMedia3Manager.createMediaBrowser(context)
                }
                // lastStopTime is written only here, so the 2000 ms window counts from the last
                // rebuild.
                NewsMedia3Manager.apply {
                    lastState = currentState
                    lastPlayTime = currentPlayPosition
                    lastPosition = currentM3Position
                    lastStopTime = now
                }

                Logger.d("NothingX-News-Widget Nothing_phone_test create new not Pause " + currentM3Position)
                withContext(Dispatchers.Main) {
                    applyPlaybackState(currentPlayPosition, currentState, currentM3Position, playQueue, duration)
                }
            } else {
                val lastState = NewsMedia3Manager.lastState
                val lastPosition = NewsMedia3Manager.lastPosition
                val lastPlayTime = NewsMedia3Manager.lastPlayTime
                // 特殊case，添加输出日志消息，便于问题排查
                if (currentState == lastState && abs(currentPlayPosition - lastPlayTime) < 4000L && lastPosition == currentM3Position) {
                    Logger.d("Nothing_phone_test invalid data state:${currentState == lastState},positin:${lastPosition == currentM3Position},time:${abs(currentPlayPosition - lastPlayTime) < 4000L}")
                    // 记录当前播放状态
                    NewsMedia3Manager.apply {
                        this.lastState = currentState
                        this.lastPlayTime = currentPlayPosition
                        this.lastPosition = currentM3Position
                    }
                    return@launch
                }
                // Positions from 1 to 499 ms return without saving anything. 0 and 500 pass.
                if (currentPlayPosition != 0L && currentPlayPosition < 500L) {
                    Logger.d("NothingX-News-Widget Nothing_phone_test auto skip to next")
                    return@launch
                }

                // lastStateFlag receives the previous playback state, which NewsMedia3Manager reads
                // to tell STOPPED followed by NONE as the end. applyPlaybackState measures the
                // distance from the previous queue index instead.
                NewsMedia3Manager.lastStateFlag = lastState ?: 0
                if (currentState == PlaybackStateCompat.STATE_PAUSED) {
                    // playMediaId runs in its own coroutine, so this one ends at once while that
                    // one waits its second. From this callback, PAUSED never reaches
                    // applyPlaybackState.
                    XBluetoothManager.get().ioScope.launch {
                        playMediaId(metadataId)
                    }
                } else {
                    Logger.d("NothingX-News-Widget Nothing_phone_test STATE_PAUSED not Pause $currentM3Position")
                    // PLAYING is handled by applyPlaybackState. Every other non-PAUSED state that
                    // is not filtered out above is handled as a stop.
                    withContext(Dispatchers.Main) {
                        // BUFFERING also goes to pausePlayback from here, so applyPlaybackState
                        // receives only PLAYING, plus STOPPED from the rebuild path.
                        if (currentState == PlaybackStateCompat.STATE_PLAYING)
                            applyPlaybackState(currentPlayPosition, currentState, currentM3Position, playQueue, duration)
                        else
                            pausePlayback(currentPlayPosition, currentState, currentM3Position, playQueue, duration)
                    }
                }
            }
        }
    }

    /**
     * Adds nothing to the base class. Metadata is read from the controller inside
     * onPlaybackStateChanged instead.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        super.onMetadataChanged(metadata)
    }

    /**
     * Only logs. The browser is rebuilt by the STOPPED path, not here.
     */
    override fun onSessionDestroyed() {
        super.onSessionDestroyed()
        Logger.d("NothingX-News-Widget Nothing_phone_test onSessionDestroyed")
    }
}
