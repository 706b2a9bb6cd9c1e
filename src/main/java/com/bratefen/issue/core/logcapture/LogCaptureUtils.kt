/*
 * Runs a full capture session. It empties the logs folder, then builds a BaseCapture subclass by
 * reflection for each LogType in typeConfig and runs it. Progress goes out through the callback as
 * START, PROGRESS, and then DONE or FAIL. At the end, zipLogs packs the folder's files into
 * app_log.zip. addCallback must be called before captureLogs, because updateEvent uses the
 * callback with !!.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context
import android.util.Log
import com.bratefen.issue.core.zipFrom
import com.bratefen.issue.core.zipOutputStream
import java.io.File
import java.io.IOException

private const val TAG = "LogCapture"
private const val MAX_PROGRESS = 100

internal class LogCaptureUtils() {
    private var callBack: LogCaptureCallback? = null
    /**
     * Volatile so that a write from stopCaptureLog on another thread is seen by the loop in
     * captureLogs.
     */
    @Volatile
    private var stopCapture = false
    /**
     * Each class here needs a constructor taking only a Context. RADIO and BLUE_TOOTH have no
     * entry, so they are skipped.
     */
    private val captureMap: HashMap<LogType, Class<*>>

    init {
        captureMap = HashMap()

        captureMap[LogType.LOGCAT] = LogcatCapture::class.java
        captureMap[LogType.SYSTEM_INFO] = SystemInfoCapture::class.java
        captureMap[LogType.SYSTEM_SETTINGS] = SystemSettingCapture::class.java
        captureMap[LogType.DROP_BOX] = DropBoxCapture::class.java
    }

    /**
     * Deletes the files listed directly in logs, or creates the folder if it is absent.
     */
    private fun clearLogDir(context: Context) {
        val dir = File(context.filesDir, "logs")
        if (dir.exists()) {
            val files = dir.listFiles()
            for (file in files) {
                file.delete()
            }
        } else {
            dir.mkdir()
        }
    }

    /**
     * Returns null for an unmapped type; getDeclaredConstructor throws if the class lacks a
     * (Context) constructor.
     */
    private fun getCapture(type: LogType, context: Context): BaseCapture? {
        return captureMap.get(type)?.getDeclaredConstructor(Context::class.java)?.let {
            return it.newInstance(context) as BaseCapture
        }
    }

    private fun updateEvent(
        event: CaptureEvent,
        progress: Int,
        path: String
    ): Boolean {
        callBack!!.onCapturingLog(event, progress, path)
        return true
    }

    /**
     * 压缩本地日志文件
     */
    @Throws(IOException::class)
    private fun zipLogs(context: Context): File? {
        val dir = File(context.filesDir, "logs")
        if (dir.exists()) {
            val files = dir.listFiles();
            // The file list was taken before the zip was created, so the zip is not among its own
            // inputs.
            val zipFile = File(dir, "app_log.zip")
            val zipOutputStream = zipOutputStream(zipFile)
            zipOutputStream.zipFrom(files)
            return zipFile
        }
        return null
    }

    /**
     * 添加拍摄事件监听
     */
    fun addCallback(callBack: LogCaptureCallback) {
        this.callBack = callBack
    }

    /**
     * Adds to the process-wide typeConfig set, so a type added twice is captured once.
     */
    fun addCaptureField(logType: LogType) {
        configTypeToCapture(logType)
    }

    fun captureLogs(context: Context) {
        // The extra slot leaves room for zipping. With 2 types, step = 100 / 3 = 33, so progress
        // goes 33, 66 and 99, then DONE reports 100.
        val step: Int = MAX_PROGRESS / (typeConfig.size + 1)
        var progress = 0
        stopCapture = false
        updateEvent(CaptureEvent.START, 0,"")

        // 清除log文件夹
        clearLogDir(context);
        try {
            typeConfig.forEach { type ->
                if (stopCapture) {
                    clearLogDir(context)
                    return
                }

                if (type != null) {
                    val capture: BaseCapture? = getCapture(type, context)
                    // A CaptureException from here jumps to the catch below, which reports FAIL
                    // and skips zipping.
                    capture?.capture(context, type)
                }

                progress += step
                updateEvent(CaptureEvent.PROGRESS, progress,"")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "catch exception when collect log:$e")
            updateEvent(CaptureEvent.FAIL,progress,"")
            return
        }
        progress += step
        updateEvent(CaptureEvent.PROGRESS, progress,"")

        try {
            // zipLogs returns null when the logs folder is missing, and DONE then carries an empty
            // path.
            val file = zipLogs(context);
            updateEvent(CaptureEvent.DONE, MAX_PROGRESS, file?.absolutePath ?: "")
        } catch (e: Exception) {
            Log.e(TAG, "catch exception when zip log:$e")
            updateEvent(CaptureEvent.FAIL,progress,"")
        }
    }

    fun getCaptureCount(): Int {
        return countTypes()
    }

    /**
     * 移除拍摄事件监听
     */
    fun removeCallback() {
        callBack = null
    }

    /**
     * 终止拍摄
     */
    fun stopCaptureLog() {
        stopCapture = true
    }

}
