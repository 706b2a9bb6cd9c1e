/*
 * Bound-only service. onBind returns one binder whose getService hands clients the instance, so a
 * client can call showNotification directly. Posting the notification is left to that call, and
 * onUnbind removes it by the same id.
 */
package com.taltato.walktalk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.taltato.ear.R

/**
 * Runs while the earbuds' walk-talk mode is on: WalkieTalkieHelper binds it when the device reports
 * walkTalEnable and unbinds it when the mode goes off. While bound it shows an ongoing notification
 * whose tap asks the app to switch walk-talk off (com.taltato.ACTION_REQUEST_UNBIND, which
 * WalkieTalkieHelper receives).
 */
class WalkieTalkieService : Service() {
    companion object {
        private const val CHANNEL_ID = "walkie_talkie"
        private const val NOTIFICATION_ID = 0x7A1C
        const val ACTION_REQUEST_UNBIND = "com.taltato.ACTION_REQUEST_UNBIND"
    }

    /**
     * Local binder; getService works only for clients in this process, where the IBinder they
     * receive is this same object.
     */
    inner class WalkieTalkieBinder : Binder() {
        fun getService(): WalkieTalkieService = this@WalkieTalkieService
    }

    private val binder = WalkieTalkieBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    fun showNotification() {
        // Without a NotificationManager the method returns before posting anything.
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Creating a channel that already exists keeps a single channel, so this may run on every
        // call.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.walkie_talkie_on_title), NotificationManager.IMPORTANCE_LOW)
        )
        // setPackage limits the broadcast to this app's receivers, and FLAG_IMMUTABLE stops
        // whoever fires the PendingIntent from filling in the intent.
        val turnOff = PendingIntent.getBroadcast(
            this, 0, Intent(ACTION_REQUEST_UNBIND).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(getString(R.string.walkie_talkie_on_title))
            .setContentText(getString(R.string.walkie_talkie_on_desc))
            .setContentIntent(turnOff)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        getSystemService(NotificationManager::class.java)?.cancel(NOTIFICATION_ID)
        // Returning false asks for no onRebind call on later binds.
        return false
    }
}
