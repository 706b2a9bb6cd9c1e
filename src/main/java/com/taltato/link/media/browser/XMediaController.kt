/*
 * Tracks one Android media session through its MediaController and turns the session's
 * playback-state and metadata callbacks into XMediaData reports to controllerCallback, each tagged
 * with a META_DATA_ constant. Every callback launches a coroutine on the IO dispatcher, which
 * submits the real work to controllerCallback.taskExecutor. That work parses the session metadata
 * with parseMediaMetaData and compares it with controllerCallback.lastMetaData. It also reads and
 * updates controllerCallback.cacheMap, keyed by uniqueId. Play reports wait 300 ms and stop
 * reports wait 3 s, so bursts collapse into one report and a stop followed soon by pause or play
 * is dropped. The callback is registered in init and removed only by release.
 */
package com.taltato.link.media.browser

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import com.taltato.link.media.XMediaLog
import com.taltato.link.media.browser.XMediaData.Companion.LUNA_MUSCI
import com.taltato.link.media.browser.XMediaData.Companion.META_DATA_CHANGE_SONG
import com.taltato.link.media.browser.XMediaData.Companion.META_DATA_CHANGE_URI
import com.taltato.link.media.browser.XMediaData.Companion.META_DATA_PAUSE
import com.taltato.link.media.browser.XMediaData.Companion.META_DATA_PLAY
import com.taltato.link.media.browser.XMediaData.Companion.META_DATA_STOP
import com.taltato.link.media.browser.XMediaData.Companion.getArtistName
import com.taltato.link.media.browser.XMediaData.Companion.getBitmapData
import com.taltato.link.media.browser.XMediaData.Companion.getSongNameTitle
import com.taltato.link.media.browser.XMediaData.Companion.getUniqueId
import com.taltato.link.media.browser.XMediaData.Companion.loadBitmapFromUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Constructing an instance registers the session callback immediately, and nothing here removes it
 * except release.
 */
class XMediaController constructor(
    val controller: MediaController,
    val controllerCallback: XControllerCallback
) {
    /**
     * Scope for the pause, play and metadata launches. The stop path builds its own scope instead,
     * so cancelling this scope would leave a pending stop job running.
     */
    var coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Handle of the pending delayed play task. Each new PLAYING state cancels it, so only the last
     * PLAYING within 300 ms leads to a task. Example: PLAYING at 0 ms and again at 200 ms gives
     * one task, starting near 500 ms.
     */
    var playJob: Job? = null
    /**
     * Handle of the pending 3 s stop task. Pause and play both cancel it, and each new STOPPED
     * restarts the wait.
     */
    var stopJob: Job? = null


    /**
     * Last state handed to onPlaybackStateChanged, null included. The stop job rechecks it after
     * its delay, and onMetadataChanged derives a cached entry's playing flag from it.
     */
    var lastPlaybackState: PlaybackState? = null

    private val callback: MediaController.Callback = object : MediaController.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            try {
                // Stored before any branch, so any later state makes the delayed stop recheck
                // fail, even one such as buffering that cancels no job.
                lastPlaybackState = state
                XMediaLog.i { "onPlaybackStateChanged $state" }
                // Pause is reported without a delay but still off the callback thread. It cancels
                // a pending stop, so a stop that arrived shortly before it is not reported.
                if (state != null && state.state == PlaybackState.STATE_PAUSED) {
                    stopJob?.cancel()
                    coroutineScope.launch {
                        controllerCallback.taskExecutor.submit {
                            val pkgName = controller.packageName
                            // No metadata means nothing to report, and the task ends with null.
                            val metadata = controller.metadata ?: return@submit null
                            val playingMetaData = parseMediaMetaData(metadata, pkgName)
                            val albumArtUri = playingMetaData.albumArtUri
                            // Without a bitmap, only http album-art uris are kept and any other
                            // uri becomes empty. The same rule repeats on the play and metadata
                            // paths.
                            if (playingMetaData.albumArtBitmap == null) {
                                if (!albumArtUri.startsWith("http")) {
                                    playingMetaData.albumArtUri = ""
                                }
                            }

                            val lastPlayingMediaData = controllerCallback.lastMetaData
                            if (lastPlayingMediaData != null) {
                                // A pause is reported only when the last report showed playing for
                                // this same package and the controller no longer reads as playing.
                                // The last entry is changed in place and sent again.
                                if (!isPlaying() && lastPlayingMediaData.isPlaying && pkgName == lastPlayingMediaData.pkgName) {
                                    XMediaLog.i { "onPlaybackStateChanged STATE_PAUSED " }
                                    lastPlayingMediaData.updatePlayState(false)
                                    lastPlayingMediaData.updateTime = System.currentTimeMillis()
                                    callbackMetaData(lastPlayingMediaData, META_DATA_PAUSE)
                                }
                            }
                            null
                        }
                    }
                    return
                }
                // Stop waits 3 s in its own scope, and if any other state arrives meanwhile,
                // lastPlaybackState no longer equals STOPPED and nothing is reported. Example:
                // STOPPED at 0 s and BUFFERING at 1 s gives no stop report.
                if (state != null && state.state == PlaybackState.STATE_STOPPED) {
                    stopJob?.cancel()
                    stopJob = CoroutineScope(Dispatchers.IO).launch {
                        delay(3000)
                        XMediaLog.i { "onPlaybackStateChanged $state" }
                        if (lastPlaybackState?.state == PlaybackState.STATE_STOPPED) {
                            controllerCallback.taskExecutor.submit {
                                val pkgName = controller.packageName
                                val metadata = controller.metadata ?: return@submit null
                                parseMediaMetaData(metadata, pkgName)
                                val lastPlayingMediaData = controllerCallback.lastMetaData
                                if (lastPlayingMediaData != null) {
                                    // Unlike pause, this does not require the last entry to be
                                    // playing, so an entry already reported as paused can still be
                                    // reported as stopped.
                                    if (!isPlaying() && pkgName == lastPlayingMediaData.pkgName) {
                                        XMediaLog.i { "onPlaybackStateChanged STATE_STOP " }
                                        lastPlayingMediaData.updatePlayState(false)
                                        callbackMetaData(lastPlayingMediaData, META_DATA_STOP)
                                    }
                                }
                                null
                            }
                        }
                    }
                    return
                }
                // Play is debounced by 300 ms, while the stop job is cancelled at once, before the
                // delayed task runs.
                if (state != null && state.state == PlaybackState.STATE_PLAYING) {
                    playJob?.cancel()
                    playJob = coroutineScope.launch {
                        delay(300)
                        controllerCallback.taskExecutor.submit {
                            val pkgName = controller.packageName
                            val metadata = controller.metadata ?: return@submit null

                            val playingMetaData = parseMediaMetaData(metadata, pkgName)
                            // Updates from that one package with an empty title are dropped before
                            // any cache or comparison work.
                            if (ignoreSoneName(playingMetaData)) {
                                XMediaLog.i { "ignore song name is empty ${playingMetaData.pkgName}" }
                                return@submit null
                            }
                            val albumArtUri = playingMetaData.albumArtUri
                            if (playingMetaData.albumArtBitmap == null) {
                                if (!albumArtUri.startsWith("http")) {
                                    playingMetaData.albumArtUri = ""
                                }
                            }

                            val lastMetaData = controllerCallback.lastMetaData
                            if (needClearBitmap(lastMetaData, playingMetaData)) {
                                playingMetaData.albumArtBitmap = null
                            }
                            // A play is reported when nothing was playing before, or when the id,
                            // album uri, bitmap id or package differs. A PLAYING that repeats the
                            // last playing entry exactly returns null.
                            if ((lastMetaData == null || !lastMetaData.isPlaying)
                                || playingMetaData.uniqueId != lastMetaData.uniqueId
                                || playingMetaData.albumArtUri != lastMetaData.albumArtUri
                                || playingMetaData.bitmapUniqueId != lastMetaData.bitmapUniqueId
                                || playingMetaData.pkgName != lastMetaData.pkgName
                            ) {
                                // 歌曲切换或缓存图片变更或pause之后继续播放
                                XMediaLog.i { "STATE_PLAYING $playingMetaData lastMetaData:$lastMetaData," }
                                // An entry already cached for this id is updated in place and
                                // marked playing, so holders of that object see the change.
                                // Otherwise the freshly parsed data becomes the cache entry.
                                var cacheMigrateMetaData = controllerCallback.cacheMap[playingMetaData.uniqueId]
                                if (cacheMigrateMetaData != null) {
                                    cacheMigrateMetaData.albumArtBitmap = playingMetaData.albumArtBitmap
                                    cacheMigrateMetaData.albumArtUri = albumArtUri
                                    cacheMigrateMetaData.bitmapUniqueId = playingMetaData.bitmapUniqueId
                                    cacheMigrateMetaData.isPlaceHolder = playingMetaData.isPlaceHolder
                                    cacheMigrateMetaData.isPlaying = true
                                    cacheMigrateMetaData.updateTime = System.currentTimeMillis()
                                } else {
                                    playingMetaData.updatePlayState(true)
                                    cacheMigrateMetaData = playingMetaData
                                    controllerCallback.cacheMap[playingMetaData.uniqueId] = playingMetaData
                                }

                                callbackMetaData(cacheMigrateMetaData, META_DATA_PLAY)
                                return@submit cacheMigrateMetaData
                            }
                            return@submit null
                        }
                    }
                    stopJob?.cancel()
                    return
                }
            } catch (e: Exception) {
                // The try covers only the code run on the callback thread. The coroutine and the
                // submitted task run later, outside it.
                XMediaLog.e { "onPlaybackStateChanged ${e.message}" }
            }
        }


        // Uses the metadata passed in, not controller.metadata, and a null value is ignored.
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            if (metadata == null) return
            try {
                coroutineScope.launch {
                    controllerCallback.taskExecutor.submit() {
                        val pkgName = controller.packageName
                        val dest = parseMediaMetaData(metadata, pkgName)
                        // Captured at parse time from the live controller state, and it decides
                        // below whether a song change is reported.
                        val playing = dest.isPlaying
                        val albumArtUri = dest.albumArtUri
                        if (dest.albumArtBitmap == null) {
                            if (!albumArtUri.startsWith("http")) {
                                dest.albumArtUri = ""
                            }
                        }
                        val lastMetaData = controllerCallback.lastMetaData
                        // When lastMetaData is null, each flag is true unless the matching field
                        // of dest is also null.
                        val uniqueChange = dest.uniqueId != lastMetaData?.uniqueId
                        val bitmapChange =
                            dest.bitmapUniqueId != lastMetaData?.bitmapUniqueId
                        val changeSong = uniqueChange || bitmapChange
                        // uniqueId bitmapUniqueId相同直接忽略掉算了
                        if (!changeSong) {
                            return@submit null
                        }
                        val cacheModifyTime = if (controllerCallback.cacheMap[dest.uniqueId] != null) {
                            controllerCallback.cacheMap[dest.uniqueId]!!.updateTime
                        } else {
                            0L
                        }
                        val lastModifyTime = lastMetaData?.updateTime ?: 0L
                        // Skips when the cache holds an entry for this id but the last report is
                        // newer than it. Example: cached updateTime 1000 and last updateTime 2000
                        // give 2000 > 1000, so the update is ignored. A cached time of 0 never
                        // causes a skip.
                        if (controllerCallback.cacheMap[dest.uniqueId] != null && cacheModifyTime > 0 && lastModifyTime > cacheModifyTime) {
                            XMediaLog.i { "ignore same data maybe already play lastModifyTime > cacheModifyTime" }
                            return@submit null
                        }
                        // A bitmap-only change for an id not yet cached is ignored.
                        if (controllerCallback.cacheMap[dest.uniqueId] == null && !uniqueChange) {
                            XMediaLog.i { "ignore no cache data ,no change song ,just change bitmap ${dest.songName} " }
                            return@submit null
                        }

                        if (needClearBitmap(lastMetaData, dest)) {
                            dest.albumArtBitmap = null
                            }

                            // Two further comparisons defined on XMediaData drop updates that
                            // match the last report.
                            if (dest.equalsWithNoState(lastMetaData)) {
                                XMediaLog.i { "ignore same data  ${dest.songName} bitmapUniqueId:${dest.bitmapUniqueId}," }
                                return@submit null
                            }

                            if (dest.equalsWithChangeBitmap(lastMetaData)) {
                                XMediaLog.i { "ignore same data ${dest.songName} equalsWithChangeBitmap:${dest.bitmapUniqueId}," }
                                return@submit null
                            }
                            // As on the play path, the cache entry is updated in place, but here
                            // its playing flag comes from lastPlaybackState instead of being
                            // forced true.
                            var executeMap = controllerCallback.cacheMap[dest.uniqueId]

                            if (executeMap != null) {
                                executeMap.albumArtBitmap = dest.albumArtBitmap
                                executeMap.albumArtUri = albumArtUri
                                executeMap.bitmapUniqueId = dest.bitmapUniqueId
                                executeMap.isPlaceHolder = dest.isPlaceHolder
                                executeMap.updateTime = System.currentTimeMillis()
                                val state = lastPlaybackState?.state
                                executeMap.isPlaying = (state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_BUFFERING ||
                                        state == PlaybackState.STATE_FAST_FORWARDING ||
                                        state == PlaybackState.STATE_REWINDING)
                            } else {
                                executeMap = dest
                                controllerCallback.cacheMap[dest.uniqueId] = dest
                            }

                            // A new id is reported as a song change only if the controller read as
                            // playing at parse time. A same-id bitmap change is always reported as
                            // a uri change, and either way the cache is already updated.
                            if (uniqueChange) {
                                if (playing) {
                                    callbackMetaData(executeMap, META_DATA_CHANGE_SONG)
                                }
                            } else {
                                callbackMetaData(executeMap, META_DATA_CHANGE_URI)
                            }
                            executeMap

                        }
                    }
                } catch (e: Exception) {
                    XMediaLog.e { "onMetadataChanged error:${e.message}" }
                }
        }

        // Only logs, and the callback stays registered until release.
        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            XMediaLog.i { "onSessionDestroyed" }
        }
    }

    init {
        controller.registerCallback(callback)
    }

    /**
     * Despite their names, uniqueChange and bitmapChange hold equality with lastMetaData, not
     * change. True means dest's bitmap should be dropped: either dest carries a bitmap under the
     * same bitmap id as a different last song, or it is the same song and last had a non-empty
     * bitmap id but no bitmap. Example: last {id A, bitmap id B} and dest {id C, bitmap id B, with
     * bitmap} gives true.
     */
    fun needClearBitmap(
        lastMetaData: XMediaData?,
        dest: XMediaData
    ): Boolean {
        val uniqueChange = lastMetaData?.uniqueId == dest.uniqueId
        val bitmapChange =
            lastMetaData?.bitmapUniqueId == dest.bitmapUniqueId
        // 同时bitmap有效才需要清除bitmap
        if (bitmapChange && dest.hasBitmap()) {
            if (!uniqueChange) {
                XMediaLog.i { "albumArtBitmap clear change song last uniqueId${lastMetaData?.uniqueId} last bitmapUniqueId:${lastMetaData?.bitmapUniqueId},current ${dest.uniqueId} ${dest.bitmapUniqueId} ${dest.songName} " }
                return true
            } else {
                // 同一首歌, 且bitmapUniqueId不为空, 清除上一次的bitmap,
                if ((lastMetaData == null || !lastMetaData.hasBitmap()) && !lastMetaData?.bitmapUniqueId.isNullOrEmpty()) {
                    XMediaLog.i { "albumArtBitmap clear Last clear last uniqueId${lastMetaData?.uniqueId} last bitmapUniqueId:${lastMetaData?.bitmapUniqueId},current ${dest.uniqueId} ${dest.bitmapUniqueId} ${dest.songName} " }
                    return true
                }
            }
        }
        return false
    }

    /**
     * com.android.bbkmusic 歌名为空时忽略本次数据
     */
    private fun ignoreSoneName(playingMetaData: XMediaData): Boolean {
        return playingMetaData.pkgName == "com.android.bbkmusic" && playingMetaData.songName.isEmpty()
    }

    // 把解析后的回传给ui
    private fun callbackMetaData(meta: XMediaData, tag: String) {
        controllerCallback.updateMediaDataCallback(meta, tag)
    }

    /**
     * Reads the controller's current state, not lastPlaybackState. Playing means one of four
     * moving states and, on API 31 and later, an active session.
     */
    fun isPlaying(): Boolean {
        val state = controller.playbackState?.state
        val playing = (state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_BUFFERING ||
                state == PlaybackState.STATE_FAST_FORWARDING ||
                state == PlaybackState.STATE_REWINDING)

        return isActive() && playing
    }

    fun isActive(): Boolean {
        // Below API 31 the session is treated as active, so only the state decides. On newer
        // versions a missing playback state reads as inactive.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            controller.playbackState?.isActive ?: false == true
        } else {
            true
        }
    }

    /**
     * Builds a fresh XMediaData on each call. Its playing flag is the controller's state at this
     * moment, not anything taken from the metadata.
     */
    fun parseMediaMetaData(metadata: MediaMetadata, pkgName: String): XMediaData {
        val (bitmapMetaId, bitmap, isPlaceHolder) = metadata.getBitmapData(pkgName)
        val songNameTitle = metadata.getSongNameTitle(pkgName) ?: ""
        // The id is built from the original title, so the display-title swap below leaves it
        // unchanged.
        val uniqueId = metadata.getUniqueId(pkgName, songNameTitle, bitmapMetaId)
        val albumArtUri = metadata.loadBitmapFromUri() ?: ""
        var artistName = metadata.getArtistName()
        var displayTitle = songNameTitle
        // For LUNA_MUSCI, an artist string containing a spaced dash is looked up in lunaMusicMap.
        // A found entry whose song name is non-empty and differs from the title replaces both the
        // shown title and artist.
        if (pkgName == LUNA_MUSCI && artistName.contains(" — ")) {
            val lunaData = XMediaData.lunaMusicMap[artistName]
            if (lunaData != null && lunaData.songName.isNotEmpty() && lunaData.songName != songNameTitle) {
                displayTitle = lunaData.songName
                artistName = lunaData.artistName
            }
        }
        return XMediaData(
            pkgName,
            uniqueId,
            bitmapMetaId,
            bitmap,
            displayTitle,
            isPlaceHolder,
            albumArtUri,
            isPlaying(),
            artistName
        )
    }

    /**
     * Uses the PackageInfoFlags overload from API 33 and the deprecated int overload before it,
     * and the result is asserted non-null.
     */
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int = 0
    ): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(
            packageName, PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
    }!!

    /**
     * Undoes the registration done in init, after which no new session events reach this instance.
     */
    fun release() {
        XMediaLog.i { "release ${controller.packageName} ${controller.metadata?.description?.title}" }
        controller.unregisterCallback(callback)
    }
}
