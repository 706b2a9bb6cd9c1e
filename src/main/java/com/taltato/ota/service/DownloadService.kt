/*
 * Runs a bound foreground service that downloads a file through NetworkLoadRepo and reports the
 * download both to a DownloadInterface callback and to notifications. onCreate builds the
 * low-importance downloading notification and starts the foreground state. Clients bind, get a
 * DownloadBinder, set the callback and then call startDownload. The coroutine's four lambdas
 * handle failure, progress, completion and an invalid URL, and share the service's notification
 * builder and last scaled progress. cancelDownload and stopService cancel the job and clear both
 * notification ids.
 */
package com.taltato.ota.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.taltato.ear.R
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.util.AppGlobals
import com.taltato.network.core.load.NetworkLoadRepo
import com.taltato.ota.callback.DownloadInterface
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadService : Service() {

    companion object {
        const val CHANNEL_ID_DOWNLOADING = "DOWNLOADING"
        const val DOWNLOADING_ID = 1003
        const val CHANNEL_ID_DOWNLOADED = "DOWNLOADED"
        const val DOWNLOADED_ID = 1004

        const val PROCESS_MAX = 100
        const val MAX_VALUE = 5f


    }

    private var downloadCallback: DownloadInterface? = null
    private val mNotificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(
            applicationContext,
            NotificationManager::class.java
        )
    }
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Last progress scaled to 0..PROCESS_MAX; the failure notification reuses it to show where the
     * download stopped.
     */
    private var downloadProcess = 0
    /**
     * Raw progress is multiplied by this, so a progress of 1000 becomes 50 and 2000 reaches
     * PROCESS_MAX.
     */
    private var scaleDown = 0.05f

    override fun onCreate() {
        super.onCreate()
        // Kept in a field so each progress update changes and re-posts this same builder under
        // DOWNLOADING_ID.
        notificationBuilder = createNotification(CHANNEL_ID_DOWNLOADING, true)
        // A failing startForeground is only printed, so the service is still created and can be
        // bound.
        try {
            startForeground(DOWNLOADING_ID, notificationBuilder?.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inner class so it can reach the service's callback, notification manager and progress
     * fields; onBind makes a new instance on each call, and downloadJob lives on that instance.
     */
    inner class DownloadBinder : Binder() {

        var downloadJob: Job? = null

        /**
         * One callback is shared by the service, and the last one set wins; events sent before it
         * is set are dropped by the null-safe calls.
         */
        fun setCallback(callback: DownloadInterface) {
            downloadCallback = callback
        }

        fun startDownload(url: String, totalSize: Long, filePath: String) {

            //在开始下载前把之前的通知都cancel
            mNotificationManager?.cancel(DOWNLOADING_ID)
            mNotificationManager?.cancel(DOWNLOADED_ID)
            // The job runs on its own Default-dispatcher scope, so only downloadJob can cancel it.
            downloadJob = CoroutineScope(Dispatchers.Default).launch {
                NetworkLoadRepo.download(url, filePath, totalSize, {
                    it.printStackTrace()
                    downloadCallback?.downFail()
                    mNotificationManager?.run {
                        cancel(DOWNLOADING_ID)
                        // Failure swaps the ongoing notification for a high-importance one that
                        // keeps the last percentage.
                        notify(
                            DOWNLOADED_ID, createNotification(CHANNEL_ID_DOWNLOADED, false)
                                .setProgress(PROCESS_MAX, downloadProcess, false)
                                .setContentText("$downloadProcess%")
                                .setContentTitle(AppGlobals.get()!!.getString(R.string.firmware_failed_msg))
                                .build()
                        )
                    }
                }, { _, _, progress ->
                    // info-level log to file, and to logcat in debug builds
                    val logger: Logger = com.taltato.base.util.Logger
                    val tag = logger.TAG
                    val depth = logger.depth
                    // The line is written only when the logger allows it, to the file log always
                    // and to logcat only in debug builds.
                    if (logger.isCanLogger(true)) {
                        val content = "download downloadJob $progress"
                        if (content.isNotEmpty()) {
                            // getTrace supplies a tag suffix and a caller location, and the
                            // location is appended to the message.
                            val (tagSuffix, location) = logger.getTrace(depth)
                            FileLog.print(Log.INFO, logger.sdf.format(Date()), tag, "$content $location")
                            if (logger.isDebug) {
                                Log.i(tag + tagSuffix, "$content $location")
                            }
                        }
                    }
                    // Clears any earlier failure notification once progress arrives again.
                    mNotificationManager?.cancel(DOWNLOADED_ID)
                    downloadProcess = (progress * scaleDown).toInt()
                    downloadCallback?.download(progress)
                    if (notificationBuilder != null) {
                        notificationBuilder?.setProgress(PROCESS_MAX, downloadProcess, false)
                            ?.setContentText("$downloadProcess%")
                            ?.setContentTitle(AppGlobals.get()!!.getString(R.string.updating_firmware))
                        mNotificationManager?.run {
                            notify(DOWNLOADING_ID, notificationBuilder?.build())
                        }
                    }

                }, {
                    // Success means the resulting length equals totalSize; on a mismatch the
                    // callback gets false and the downloading notification stays up.
                    if (it.length() != totalSize) {
                        downloadCallback?.downSuccess(false)
                    } else {
                        downloadCallback?.downSuccess(true)
                        mNotificationManager?.cancel(DOWNLOADING_ID)
                    }
                }, {
                    downloadCallback?.downUrlInvalid()
                })
            }

        }

        fun cancelDownload() {
            downloadJob?.cancel()
            mNotificationManager?.cancel(DOWNLOADING_ID)
            mNotificationManager?.cancel(DOWNLOADED_ID)
        }

        fun stopService() {
            // Removes the foreground notification before stopSelf, then cancels the job and clears
            // both ids.
            ServiceCompat.stopForeground(this@DownloadService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
            downloadJob?.cancel()
            mNotificationManager?.cancel(DOWNLOADING_ID)
            mNotificationManager?.cancel(DOWNLOADED_ID)
        }


    }


    override fun onBind(intent: Intent): IBinder {
        return DownloadBinder()
    }

    private fun createNotification(
        channelId: String, isLow: Boolean
    ): NotificationCompat.Builder {
        mNotificationManager?.run {
            createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelId,
                    if (isLow) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // Every builder starts with the downloading title; callers replace the title when they set
        // progress.
        return NotificationCompat.Builder(
            AppGlobals.get()!!, channelId
        ).setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(AppGlobals.get()!!.getString(R.string.downloading_firmware))
            .setAutoCancel(true)
    }
}
