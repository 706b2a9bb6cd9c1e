/*
 * Waits two seconds, clears the play and stop timestamps in NewsMedia3Manager, then reads the
 * controller's state, queue and duration on the main thread. It finds the queue index whose media
 * ID matches metadataId and passes everything to playbackStateToWatch. logd sends each message to
 * the file log, and also to Logcat in debug mode.
 */
package com.taltato.earbase.widget.news

import android.media.MediaMetadata
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * DelayedPlaybackReset
 *
 * 延迟复位播放状态检查函数，等待2秒后重置时间戳，
 * 再在主线程读取当前播放状态、队列位置和时长并交给 playbackStateToWatch。
 *
 * @param metadataId 当前需要匹配的媒体元数据ID
 */
suspend fun delayedPlaybackReset(metadataId: String) {
    logd("delay check state 忽略切歌的假暂停")
    // The log text says this wait lets a false pause during a track switch pass before the state
    // is read.
    delay(2000)
    NewsMedia3Manager.lastPlayTime = 0L
    NewsMedia3Manager.lastStopTime = 0L
    withContext(Dispatchers.Main) {
        val newState = NewsMedia3Manager.mediaControl?.playbackState
        val newQueue = NewsMedia3Manager.mediaControl?.queue
        // The value stays -2 when the queue is null or empty, or when no item matches metadataId.
        var newPosition = -2
        var latestDuration: Long? = null
        newQueue?.let { queueItems ->
            if (queueItems.isNotEmpty()) {
                for (j in queueItems.indices) {
                    val item = queueItems[j]
                    // The loop breaks on the first match, so the first duplicate ID wins.
                    if (item.description.mediaId.equals(metadataId)) {
                        newPosition = j
                        break
                    }
                }
            }
        }
        logd("Pause $newPosition")
        // latestDuration stays null when there is no controller or no metadata.
        NewsMedia3Manager.mediaControl?.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION)?.let { dur ->
            latestDuration = dur
        }
        withContext(Dispatchers.Main) {
            NewsMedia3Manager.playbackStateToWatch(
                newState?.position ?: 0L,
                newState?.state,
                newPosition,
                newQueue,
                latestDuration
            )
        }
    }
}

/**
 * 写入文件日志，调试模式下同时输出到 Logcat。
 */
private fun logd(message: String) {
    val logger: com.taltato.log.Logger = Logger
    val tag = logger.TAG
    val depth = logger.depth
    // Nothing is written when isCanLogger(true) is false.
    if (logger.isCanLogger(true)) {
        val text = "NothingX-News-Widget Nothing_phone_test $message"
        if (text.isNotEmpty()) {
            val (prefix, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(Log.DEBUG, time, tag, "$text $trace")
            if (logger.isDebug) {
                Log.i(tag + prefix, "$text $trace")
            }
        }
    }
}
