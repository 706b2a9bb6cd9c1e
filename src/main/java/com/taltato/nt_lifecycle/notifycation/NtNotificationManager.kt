/*
 * Builds and posts the app's notifications on three channels: one that alerts, one that stays
 * quiet and one for progress. Each show method makes sure its channel exists, builds the
 * notification and posts it through notify, which drops it if permission is missing. A
 * notification and its tap intent share the caller's id. Posting again with the same id replaces
 * both, and cancelNotification with that id removes it.
 */
package com.taltato.nt_lifecycle.notifycation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.taltato.nt_lifecycle.R

/**
 * Posts the notifications Dart asks for (NtLifecyclePlugin). Tapping one opens the app with the
 * route index, device address, source and extras as intent extras, the way MainActivity reads
 * them to push the Flutter page.
 */
object NtNotificationManager {
    const val CHANNEL_RING = "nt_lifecycle_ring"
    const val CHANNEL_SILENT = "nt_lifecycle_silent"
    const val CHANNEL_PROGRESS = "nt_lifecycle_progress"

    fun showCommonNotification(
        context: Context,
        title: String,
        content: String,
        address: String,
        routeIndex: Int,
        notificationId: Int,
        source: Int,
        extras: Map<String?, String?>,
        ring: Boolean
    ) {
        // The ring flag picks the channel, and on Android 8 and later it is the channel's
        // importance, not the builder, that decides whether the alert is loud.
        val channel = if (ring) CHANNEL_RING else CHANNEL_SILENT
        ensureChannel(context, channel)
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setOnlyAlertOnce(!ring)
            .setContentIntent(openAppIntent(context, address, routeIndex, notificationId, source, extras))
        notify(context, notificationId, builder)
    }

    fun showProgressNotification(
        context: Context,
        title: String,
        content: String,
        address: String,
        routeIndex: Int,
        progress: Int,
        notificationId: Int,
        source: Int,
        extras: Map<String?, String?>
    ) {
        ensureChannel(context, CHANNEL_PROGRESS)
        // Out-of-range input is clamped: 130 shows as 100 and is no longer ongoing, and -5 shows
        // as 0.
        val value = progress.coerceIn(0, 100)
        val builder = NotificationCompat.Builder(context, CHANNEL_PROGRESS)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(content)
            .setOnlyAlertOnce(true)
            // Ongoing until the progress is complete, then it can be swiped away.
            .setOngoing(value < 100)
            .setProgress(100, value, false)
            .setContentIntent(openAppIntent(context, address, routeIndex, notificationId, source, extras))
        notify(context, notificationId, builder)
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    private fun notify(context: Context, id: Int, builder: NotificationCompat.Builder) {
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build())
        } catch (e: SecurityException) {
            // The caller checks the grant first; a revoke in between only drops this notification.
        }
    }

    private fun openAppIntent(
        context: Context,
        address: String,
        routeIndex: Int,
        notificationId: Int,
        source: Int,
        extras: Map<String?, String?>
    ): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        // SINGLE_TOP lets an activity already on top receive the extras as a new intent instead of
        // being stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("routeIndex", routeIndex)
        intent.putExtra("address", address)
        intent.putExtra("source", source)
        intent.putExtra("notificationId", notificationId)
        // Caller extras are put last, so a key such as "address" overrides the fixed extra;
        // entries with a null key are skipped.
        extras.forEach { (key, value) -> if (key != null) intent.putExtra(key, value) }
        // Using the notification id as the request code keeps one PendingIntent per notification,
        // and UPDATE_CURRENT refreshes its extras when the id is reused.
        return PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun ensureChannel(context: Context, id: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left as it is, so changing a name or importance below has no
        // effect on phones that already created it.
        if (manager.getNotificationChannel(id) != null) return
        val (name, importance) = when (id) {
            CHANNEL_RING -> context.getString(R.string.notify_channel_ring) to NotificationManager.IMPORTANCE_HIGH
            CHANNEL_SILENT -> context.getString(R.string.notify_channel_silent) to NotificationManager.IMPORTANCE_LOW
            else -> context.getString(R.string.notify_channel_progress) to NotificationManager.IMPORTANCE_LOW
        }
        manager.createNotificationChannel(NotificationChannel(id, name, importance))
    }
}
