/*
 * Writes logcat output to a file and offers lookups for the app name and a device description.
 * captureLog creates or recreates a file named after the current time and buffer name under the
 * given path. It then runs logcat, using -b when a buffer is named, and writes the whole output to
 * that file in one go.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.bratefen.issue.core.text
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Given to logcat -t, which takes a number as a count of most recent lines, so this asks for 10 *
 * 60 * 1000 = 600000 lines.
 */
private const val GRAB_LOG_MAX_TIME: Long = 10 * 60 * 1000

private const val FILTER = "V"

private const val FILE_SIZE = 1000 * 100

private const val FILE_COUNT = 1

internal class Logcat {

    /**
     * 创建文件
     *
     * @param filePath
     * @param tag
     */
    private fun createLogFile(filePath: String, tag: String): File {
        // With tag "events" the name is the formatted time plus "_events_log"; an empty tag gives
        // the time plus "_log".
        val logFile =
            File(
                filePath,
                SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss"
                ).format(Date()) + (if (tag !== null && tag.isNotEmpty()) "_$tag" else "") + "_log"
            )
        // Parent folders are created first so that createNewFile does not fail on a missing
        // directory.
        if (!logFile.parentFile.exists()) {
            logFile.parentFile.mkdirs()
        }

        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // A same-named file is deleted and recreated so the capture starts empty; failures are
            // only printed.
            logFile.delete()

            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return logFile
    }

    /**
     * 存log文本
     *
     * @param file
     */
    private fun saveLogs(file: File, tag: String) {
        var process: Process? = null
        val cmdLine = arrayOf(
            "logcat",
            "-t", GRAB_LOG_MAX_TIME.toString(), "-v", "time"
        )
        val cmdLineWithTag = arrayOf(
            "logcat",
            "-t", GRAB_LOG_MAX_TIME.toString(), "-v", "time", "-b", tag
        )
        // An empty tag reads logcat's default buffers; otherwise -b limits output to the named
        // buffer.
        val command = if (tag.isNullOrEmpty()) cmdLine else cmdLineWithTag
        try {
            process = Runtime.getRuntime().exec(command)
            file.writeText(process.text())
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            process!!.destroy()
        }
    }

    /**
     * Log采集
     *
     * @param logPath 存储路径
     */
    fun captureLog(bufferName: String, logPath: String) {
        // The file is created before logcat runs, so an empty file remains if the command fails.
        saveLogs(createLogFile(logPath, bufferName), bufferName)
    }

    /**
     * 获取app应用名字
     *
     * @param context
     */
    fun getAppName(context: Context, packageName: String?): String {
        var appName: String = ""

        var packageManager: PackageManager? = null;
        var applicationInfo: ApplicationInfo? = null;

        try {
            packageManager = context.packageManager
            // A null packageName throws from !! and is not caught; an unknown package only prints
            // and returns "".
            applicationInfo = packageManager.getApplicationInfo(
                packageName!!,
                PackageManager.GET_META_DATA
            );
            appName = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appName
    }

    /**
     * 获取本机信息
     */
    fun getDeviceInfo(): String {
        // Produces MODEL-DEVICE-SDK_INT.
        return StringBuffer().append(Build.MODEL).append("-").append(Build.DEVICE).append("-")
            .append(Build.VERSION.SDK_INT).toString()
    }
}
