/*
 * Bridges a media-session controller to a Flutter API by turning each metadata change into an
 * NtMusicInfo that is pushed on the main scope. Album art is cached as JPEG files under
 * cacheDir/album, named from the track's uniqueId. When no art file exists yet, the info is sent
 * with an empty albumUri first; the art is then fetched and saved on an IO coroutine and the info
 * is re-sent if the track is unchanged. lastMusicInfo is the shared state: callbackMediaInfo and
 * volumeStateChange set it, the re-send and the volume handling read it, and emitMusicNone clears
 * it after sending. initSession starts the session only when the notification service is connected
 * and notification access is enabled.
 */
package com.taltato.nt_system_runtime.media

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.media.XMediaLog
import com.taltato.link.media.XMediaManager
import com.taltato.link.media.browser.XMediaChangedListener
import com.taltato.link.media.browser.XMediaData
import com.taltato.nt_ble.notify.NothingNotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.NtMusicInfo
import unnamed.NtSystemRuntimeFlutterApi
import java.io.File

class MediaImpl(val context: Context, val flutterApi: NtSystemRuntimeFlutterApi) {
    internal val mediaManager = XMediaManager(
        context,
        ComponentName(context.applicationContext, NothingNotificationService::class.java)
    )
    /**
     * Most recent info sent to Flutter; emitMusicNone sets it back to null inside its coroutine
     * after sending.
     */
    var lastMusicInfo: NtMusicInfo? = null
    private var mPermissionCallBack: ((Result<Boolean>) -> Unit)? = null

    companion object {
        /**
         * Play state sent when there is no active music, next to the played and paused codes.
         */
        private const val MUSIC_NONE = 0xFFL
        private const val MUSIC_PLAYED = 1L
        private const val MUSIC_PAUSED = 0L
    }

    init {
        mediaManager.getController().setMetaListener(object : XMediaChangedListener {
            override fun onMetaChange(
                data: XMediaData,
                currentVolume: Int,
                maxVolume: Int
            ) {
                // callbackMediaInfo has already sent the info at this point and returns true only
                // if a non-empty art file exists; otherwise the art is cached and the info is sent
                // again.
                if (!callbackMediaInfo(data, currentVolume, maxVolume, data.isPlaying)) {
                    // With neither an art URI nor a bitmap there is nothing to save, so the info
                    // already sent without art stands.
                    if (data.albumArtUri.isEmpty() && data.albumArtBitmap == null) {
                        Logger.i("onMetaChange no uri ${data.songName}")
                        return
                    }
                    XBluetoothManager.get().IOScope.launch(Dispatchers.IO) {
                        val uri = saveMetaDataFile(data) ?: run {
                            Logger.i("onMetaChange save failed,inter error. $data")
                            return@launch
                        }
                        // Re-reads the controller's latest metadata after the slow save; if the
                        // track changed meanwhile, or lastMusicInfo was cleared and has no
                        // volumes, the re-send is skipped and the file stays cached for that
                        // uniqueId.
                        val metaData = mediaManager.getController().xControllerCallback.lastMetaData
                        val volume = lastMusicInfo?.volume?.toInt()
                        val maxVolume = lastMusicInfo?.maxVolume?.toInt()
                        if (metaData == null || metaData.uniqueId != data.uniqueId || volume == null || maxVolume == null) {
                            Logger.i("onMetaChange callback failed last:${lastMusicInfo?.songName},current:${metaData?.songName}")
                            return@launch
                        }

                        // The art file now exists, so this call sends a non-empty albumUri.
                        callbackMediaInfo(
                            metaData,
                            volume,
                            maxVolume,
                            lastMusicInfo?.playState == 1L
                        )
                    }
                } else {
                    Logger.i("onMetaChange has file ${data.songName}")
                }
            }

            override fun onForceStop() {
                emitMusicNone("force stop")
            }
        })
        // Cleanup runs after a 5-second delay; maxCount 0 deletes every album_art jpeg in the
        // album directory, while the cacheDir root keeps its newest 30.
        XBluetoothManager.get().IOScope.launch {
            delay(5000L)
            try {
                val albumPath = File(context.cacheDir, "album")
                cleanupOldFiles(albumPath, 0)
                cleanupOldFiles(context.cacheDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun registerVolumeReceiver() {
        mediaManager.getController().registerVolumeReceiver()
    }

    fun setPermissionCallback(callback: ((Result<Boolean>) -> Unit)) {
        mPermissionCallBack = callback
    }

    var isNotifyEnable: Boolean? = null

    /**
     * Hands the service connection state to any pending permission callback once, then clears it;
     * the session is started or music reported as none only when the access state differs from the
     * stored one, including the first call, when it is still null.
     */
    fun onResumeCallback() {
        mPermissionCallBack?.invoke(
            Result.success(
                NothingNotificationService.isConnected
            )
        )
        release()
        val new = mediaManager.isNotifyEnable()

        if (isNotifyEnable != new) {
            isNotifyEnable = new
            if (new) {
                Logger.d("initSession onResumeCallback $new")
                initSession()
            } else emitMusicNone("notify disabled")
        }

    }

    fun release() {
        mPermissionCallBack = null
    }

    /**
     * Only files named album_art*jpeg count. Oldest by lastModified are deleted first, e.g. 35
     * files with maxCount 30 removes the 5 oldest; delete failures are ignored.
     */
    private fun cleanupOldFiles(dir: File, maxCount: Int = 30) {
        if (!dir.exists() || !dir.isDirectory) return
        val list = dir.listFiles()?.filter {
            it.isFile && it.name.startsWith("album_art") && it.name.endsWith("jpeg")
        }?.toMutableList() ?: return
        if (list.size <= maxCount) return
        list.sortedBy { it.lastModified() }.take(list.size - maxCount).apply {
            XMediaLog.d("clean old ${dir.name} size ${this.size}")
        }.forEach {
            try {
                it.delete()
            } catch (_: Exception) {
            }
        }
    }


    fun getSteamVolumeInfo(): NtMusicInfo {
        val maxVolume = mediaManager.getController().steamMaxVolume.toLong()
        val currentVolume = mediaManager.getController().steamVolume.toLong()
        return NtMusicInfo(maxVolume = maxVolume, volume = currentVolume)
    }

    /**
     * Entries are keyed "title — content"; a call is skipped only when both parts are empty, so
     * one empty part still stores an entry.
     */
    fun onNotificationPosted(title: String?, content: String?) {
        val title = title ?: ""
        val content = content ?: ""
        if (title.isEmpty() && content.isEmpty()) return
        XMediaData.lunaMusicMap["$title — $content"] = XMediaData().apply {
            songName = title
            artistName = content
        }
    }

    private fun callbackMediaInfo(
        data: XMediaData,
        currentVolume: Int,
        maxVolume: Int,
        isPlay: Boolean?
    ): Boolean {
        // A file that exists but has zero length counts as missing, giving an empty albumUri.
        val albumUri =
            getUniqueMediaFile(data.uniqueId, context).let { if (it.exists() && it.length() > 0) it.absolutePath else ""  }
        val musicInfo = NtMusicInfo(
            playState = if (isPlay == true) MUSIC_PLAYED else MUSIC_PAUSED,
            volume = currentVolume.toLong(),
            maxVolume = maxVolume.toLong(),
            playerName = "",
            songName = handleLongTxt(data.songName),
            albumUri = albumUri,
            singerName = data.artistName,
            uniqueId = data.uniqueId,
        )


        Logger.i("onMetaChange callback volume:($currentVolume/$maxVolume) isPlay:$isPlay albumUri:$albumUri metadata:${handleLongTxt(data.songName)}")

        lastMusicInfo = musicInfo
        XBluetoothManager.get().mainScope.launch {
            flutterApi.onMusicReceive(musicInfo) {
                Logger.d("onMetaChange musicReceived callback")
            }
        }
        return albumUri.isNotEmpty()
    }

    /**
     * Song names and the uniqueId part of art file names are cut to 64 characters, e.g. a
     * 100-character id keeps its first 64.
     */
    private val maxLength = 64
    private fun handleLongTxt(songName: String?) = songName?.take(maxLength) ?: ""

    /**
     * Unlike the other senders, this calls Flutter directly on the caller's thread rather than
     * through mainScope.
     */
    fun updateLastMusicInfoToDevice() {
        val musicInfo = lastMusicInfo ?: return
        flutterApi.onMusicReceive(musicInfo) {
            Logger.d("update last music info")
        }
    }

    /**
     * An art URI takes precedence over a bitmap, and http is rewritten to https. Glide's get()
     * blocks, which is why the listener calls this on Dispatchers.IO. Returns null when loading or
     * writing fails and an empty string when neither source exists.
     */
    internal fun saveMetaDataFile(
        metadata: XMediaData,
    ): String? {
        if (metadata.albumArtUri.isNotEmpty()) {
            val scanPath = metadata.albumArtUri.let {
                if (it.startsWith("http://")) {
                    Logger.e("change http to https $it")
                    it.replace("http://", "https://")
                } else it
            }
            val bitmap = try {
                Glide.with(context)
                    .asBitmap()
                    .load(scanPath)
                    .submit()
                    .get()
            } catch (e: Exception) {
                Logger.e("saveMetaDataFile error:${e.message}")
                null
            }
            return saveBitmapToFile(context, metadata.uniqueId, bitmap)
        }
        if (metadata.albumArtBitmap != null) {
            return saveBitmapToFile(context, metadata.uniqueId, metadata.albumArtBitmap)
        }
        return ""
    }


    fun initSession() {
        try {
            // Access state is read only when still null; later changes come from onResumeCallback,
            // and notifyDisconnected resets it so the next call reads it again.
            if (isNotifyEnable == null) isNotifyEnable = mediaManager.isNotifyEnable()
            Logger.d("initSession serviceConnected:${NothingNotificationService.isConnected},isNotifyEnable:$isNotifyEnable")
            if (NothingNotificationService.isConnected.not()) {
                emitMusicNone("service disconnected");return
            }
            if (isNotifyEnable != true) {
                emitMusicNone("notify disabled");return
            }

            // Exceptions from the checks or the session start are logged and swallowed.
            mediaManager.initSession()
        } catch (e: Exception) {
            Logger.d("initSession failed $e")
        }
    }

    fun notifyDisconnected() {
        isNotifyEnable = null
    }

    /**
     * Keeps the last volume and track fields but always sends an empty albumUri.
     */
    private fun emitMusicNone(reason: String) {
        XBluetoothManager.get().mainScope.launch {
            Logger.d("emitMusicNone reason=$reason")
            flutterApi.onMusicReceive(
                NtMusicInfo(
                    playState = MUSIC_NONE,
                    volume = lastMusicInfo?.volume,
                    maxVolume = lastMusicInfo?.maxVolume,
                    playerName = lastMusicInfo?.playerName,
                    songName = lastMusicInfo?.songName,
                    singerName = lastMusicInfo?.singerName,
                    albumUri = "",
                    uniqueId = lastMusicInfo?.uniqueId
                )
            ) {
                Logger.d("emitMusicNone callback")
            }
            lastMusicInfo = null
        }
    }

    /**
     * cmd 1 pauses (state 0) or plays (state 1), cmd 2 skips back (0) or forward (1), cmd 3 lowers
     * (0) or raises (1) volume; any other cmd or state does nothing.
     */
    fun setMusic(cmd: Long, state: Long) {
        Logger.d("setMusic cmd $cmd,state:$state")
        when {
            cmd == 1.toLong() -> {
                if (state == 0.toLong()) {
                    mediaManager.pause()
                } else if (state == 1.toLong()) {
                    mediaManager.play()
                }
            }

            cmd == 2.toLong() -> {
                if (state == 0.toLong()) {
                    mediaManager.seekToPrevious()
                } else if (state == 1.toLong()) {
                    mediaManager.seekToNext()
                }
            }

            cmd == 3.toLong() -> {
                if (state == 0.toLong()) {
                    // The stored volume is stepped and sent before the real change, so Flutter
                    // sees the new value without waiting for a controller update.
                    volumeStateChange(false)
                    mediaManager.volumeDown()
                } else if (state == 1.toLong()) {
                    volumeStateChange(true)
                    mediaManager.volumeUp()
                }
            }
        }
    }

    /**
     * Steps by one and clamps to 0..maxVolume, e.g. 15 of 15 stays 15 going up and 0 stays 0 going
     * down; missing volumes count as 0. Does nothing when no info was sent yet.
     */
    fun volumeStateChange(isUp: Boolean) {
        val last = lastMusicInfo ?: return
        val currentVolume = last.volume ?: 0L
        val maxVolume = last.maxVolume ?: 0L
        val newVolume = if (isUp) {
            (currentVolume + 1).coerceAtMost(maxVolume)
        } else {
            (currentVolume - 1).coerceAtLeast(0L)
        }
        val musicInfo = NtMusicInfo(
            playState = last.playState,
            volume = newVolume,
            maxVolume = last.maxVolume,
            playerName = last.playerName,
            songName = handleLongTxt(last.songName),
            singerName = last.singerName,
            albumUri = last.albumUri,
            uniqueId = last.uniqueId,
        )
        lastMusicInfo = musicInfo
        XBluetoothManager.get().mainScope.launch { flutterApi.onMusicReceive(musicInfo) {} }
    }


    fun saveBitmapToFile(context: Context, uniqueId: String, bitmap: Bitmap?): String? {
        bitmap ?: return null
        val file = getUniqueMediaFile(uniqueId, context)
        // An existing file is reused without rewriting, so the first art saved for a uniqueId is
        // kept.
        if (file.exists()) return file.absolutePath
        return try {
            file.outputStream().use {
                // JPEG at quality 100; the return inside use still closes the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                Logger.d("onMetaChange saveBitmapToFile success : ${file.absolutePath}")
                return file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("onMetaChange bitmap $e")
            null
        }
    }

    /**
     * Creates the album directory as a side effect.
     */
    private fun getUniqueMediaFile(uniqueId: String,context: Context): File {
        val fileDir = File(context.cacheDir, "album")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // Slashes become underscores so the id stays one file name, e.g. "a/b" gives
        // album_art_a_b.jpeg.
        val finalFileName = "album_art_${handleLongTxt(uniqueId).replace("/", "_")}.jpeg"
        return File(fileDir, finalFileName)
    }
}
