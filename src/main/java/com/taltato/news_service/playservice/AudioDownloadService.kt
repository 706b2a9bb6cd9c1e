/*
 * Runs the Media3 download service for the app, taking its DownloadManager from the shared
 * AudioDownloadHelper singleton and using JobScheduler to resume work when requirements are met.
 * It is built with no foreground notification by default and is started from a static helper that
 * tolerates start failures.
 */
package com.taltato.news_service.playservice

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import com.taltato.news_service.util.NewsServiceDebugUtil

/**
 * 下载服务
 */
class AudioDownloadService @JvmOverloads constructor(
    foregroundNotificationId: Int = 0,
    foregroundNotificationUpdateInterval: Long = 1000,
    channelId: String? = null,
    channelNameResourceId: Int = 0,
    channelDescriptionResourceId: Int = 0
) : DownloadService(
    foregroundNotificationId,
    foregroundNotificationUpdateInterval,
    channelId,
    channelNameResourceId,
    channelDescriptionResourceId
) {

    companion object {
        private const val TAG = "DownloadService"
        /**
         * Fixed JobScheduler job id; it must not clash with other jobs scheduled by the app.
         */
        private const val JOB_ID = 704
        private const val ACTION_START_DOWNLOAD_DIALOGS = "com.taltato.news_service.DOWNLOAD_DIALOGS"

        fun startDownloadSkipDialogs(context: Context) {
            // startService can throw, for example IllegalStateException when the app is in the
            // background on Android 8 and later, so failures are caught instead of crashing the
            // caller.
            runCatching {
                context.startService(
                    Intent(context, AudioDownloadService::class.java)
                        .setAction(ACTION_START_DOWNLOAD_DIALOGS))
            }.onFailure {
                NewsServiceDebugUtil.e(TAG, "Start download skip dialog fail: ${it.message}")
            }
        }
    }

    private var downloadHelper: AudioDownloadHelper? = null

    private var connectivityManager: ConnectivityManager? = null

    override fun onCreate() {
        super.onCreate()
        downloadHelper = AudioDownloadHelper.getInstance(applicationContext)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Called by DownloadService and may run before onCreate has set the helper, so the helper is
     * fetched again when it is missing.
     */
    override fun getDownloadManager(): DownloadManager {
        if (null == downloadHelper) {
            downloadHelper = AudioDownloadHelper.getInstance(applicationContext)
        }
        return downloadHelper!!.downloadManager
    }

    override fun getScheduler(): Scheduler {
        // Lets downloads wait for their requirements and resume later through JobScheduler under
        // this id.
        return PlatformScheduler(this, JOB_ID)
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // With the default notification id of 0, DownloadService runs without a foreground
        // notification and does not call this method.
        throw UnsupportedOperationException("Un support foreground service")
    }
}
