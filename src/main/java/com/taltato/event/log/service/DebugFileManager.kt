/*
 * Tracks the ordered list of log files being fetched and which one is current. fetchIndex selects
 * the file that fetchFile, progress and deletion act on. It only moves forward, in currentFileSize
 * when a file reports size zero, and clear resets it together with the list.
 */
package com.taltato.event.log.service

import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.d
import com.taltato.log.i
import com.taltato.base.util.Logger as BaseLogger

class DebugFileManager {
    var fetchIndex: Int = 0
    var singlePacket: Int = 0

    // support change wait time
    var fileWaitTime: Long = 3000L
    var logFileList: ArrayList<SingleFile> = arrayListOf()

    /**
     * Null when the list is empty or fetchIndex has run past its end; the index exception is
     * caught rather than checked.
     */
    val fetchFile: SingleFile? get() {
        return if (logFileList.size == 0) {
            null
        } else {
            try {
                logFileList[fetchIndex]
            } catch (e: Exception) {
                null
            }
        }
    }

    fun indexOutOfList(): Boolean = logFileList.isNotEmpty() && fetchIndex >= logFileList.size

    fun clear() {
        fetchIndex = 0
        singlePacket = 0
        fileWaitTime = 3000L
        logFileList.clear()
        BaseLogger.i("fetch buried log clear cache file info")
    }

    fun isTotalDone(total: Int): Boolean = total >= MAX_PROGRESS

    /**
     * 获取总的进度
     */
    fun getTotalProgress(): Int {
        if (logFileList.size == 0) return MAX_PROGRESS
        // Each finished file counts an equal share of 100, and the current file adds its percent
        // scaled by that share; with 4 files, fetchIndex 1 and the current file at 50%, the
        // integer result is 100/4 + 50/4 = 25 + 12 = 37.
        return fetchIndex * MAX_PROGRESS / logFileList.size + (fetchFile?.currentFileProgress() ?: 0) / logFileList.size
    }

    /**
     * if file exists, to remove file and do continue
     */
    fun deleteFileOrExit() {
        val logFile = fetchFile?.logFile
        if (logFile?.exists() == true) {
            Logger.d("FetchLogService $fetchIndex  ${logFile.name} nextFile exists delete ${logFile.length()}")
            logFile.delete()
        } else {
            Logger.d("FetchLogService $fetchIndex  ${logFile?.name} ")
        }
    }

    /**
     * records the current file's size; an empty file moves on to the next one
     */
    fun currentFileSize(size: Long) {
        fetchFile?.fileSize = size
        if (size == 0L) {
            // The index moves first, so the delete that follows clears the next file's leftover
            // copy, not the empty one.
            fetchIndex++
            Logger.d("FetchLogService currentFileSize is 0 ")
            deleteFileOrExit()
        }
    }
}
