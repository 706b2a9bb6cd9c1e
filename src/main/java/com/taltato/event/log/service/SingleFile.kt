/*
 * One log file downloaded into the cache directory, with its expected size and the last reported
 * percent. Completion and progress come either from the file's length on disk or from a byte count
 * passed in by the caller.
 */
package com.taltato.event.log.service

import android.content.Context
import java.io.File

class SingleFile(context: Context, fileName: String) {
    var logFile: File = File(context.cacheDir, fileName)
    var fileSize: Long = 0

    var fileProgress: Int = 0

    // support single packet length
    var singlePacketLen: Int = -1

    var isStart: Boolean = false

    /**
     * 获取这部分 log 开始的时间
     */
    var startTime: Long = 0

    fun updateStartTime() {
        startTime = System.currentTimeMillis()
    }

    fun isDone(currentLength: Long): Boolean {
        // Zero bytes never counts as done, even when fileSize is also 0.
        return currentLength > 0 && currentLength >= fileSize
    }

    /**
     * append single packet
     */
    fun appendBytes(packet: ByteArray?, sn: Int?, len: Int) {
        // sn and len are not used: the whole packet is appended, and a null packet is skipped.
        if (packet != null) {
            logFile.appendBytes(packet)
        }
    }

    fun isDone():Boolean{
        return isDone(logFile.length())
    }

    /**
     * 判断 log 获取是否超时
     */
    fun isTimeOut(fileWaitTime: Long): Boolean {
        if (startTime == 0L) return false
        val diff = System.currentTimeMillis() - startTime - fileWaitTime
        // 大于 0 ，表示获取的过程中超时
        return diff > 0
    }

    /**
     * 进度是否发生改变
     */
    fun isChangeProgress(): Boolean {
        return isChangeProgress(logFile.length())
    }

    fun isChangeProgress(currentLength: Long): Boolean {
        if (fileSize > 0) {
            val currentProgress = (currentLength * 100 / fileSize).toInt()
            val isChange = fileProgress != currentProgress
            // The latest percent is stored, so a later call reports a change only when the whole
            // percent moves; for fileSize 1000, lengths 250 and then 259 both give 25.
            fileProgress = currentProgress
            return isChange
        }
        return false
    }

    fun currentFileProgress(): Int {
        return (logFile.length() * 100 / fileSize).toInt()
    }

}
