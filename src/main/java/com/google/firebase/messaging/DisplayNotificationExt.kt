/*
 * Builds the library's notification info from the message parameters, may wait on an image
 * download to set the large icon, and posts the result through NotificationManager under the
 * info's tag and id. The download runs on the given executor while the calling thread blocks on
 * it. On the main thread Tasks.await throws at once, and the catch turns that into a notification
 * without the image.
 */
package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Shows a notification message as the library's DisplayNotification does, but also while the app is in the
 * foreground. The image, if the message names one, is fetched on [networkIoExecutor] for at most five seconds.
 */
class DisplayNotificationExt(
    private val context: Context,
    private val params: NotificationParams,
    private val networkIoExecutor: ExecutorService
) {
    /** True when the message is handled here (shown, or marked to show no UI). */
    fun handleNotification(): Boolean {
        if (params.getBoolean(Constants.MessageNotificationKeys.NO_UI)) return true
        val info = CommonNotificationBuilder.createNotificationInfo(context, params)
        // When create returns null the block is skipped. Otherwise use closes the download once
        // the wait ends, whatever its outcome.
        ImageDownload.create(params.getString(Constants.MessageNotificationKeys.IMAGE_URL))?.use { download ->
            download.start(networkIoExecutor)
            try {
                // A timeout, a failed download or an interruption throws into the catch, so the
                // notification is still posted, just without the large icon.
                val bitmap = Tasks.await(download.task, 5, TimeUnit.SECONDS)
                info.notificationBuilder.setLargeIcon(bitmap)
            } catch (e: Exception) {
                Log.w("DisplayNotificationExt", "notification image not shown: $e")
            }
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(info.tag, info.id, info.notificationBuilder.build())
        return true
    }
}
