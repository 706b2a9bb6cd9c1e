/*
 * Firebase messaging service whose only effective work is saving a new push token under
 * "PUSH_TOKEN" in the AppSettings shared preferences. The message, deletion, send and error
 * callbacks do nothing.
 */
package com.taltato.smart.index

import android.util.Log
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.common.settings.AppSettings

class CloudMsgService : FirebaseMessagingService() {
    override fun onMessageReceived(p0: RemoteMessage) {
        val sentTime: Long = p0.sentTime

        // The message text is built but not written to the log.
        "onMessageReceived->${sentTime}"
    }

    override fun onDeletedMessages() {
    }

    override fun onNewToken(p0: String) {
        AppSettings.get(applicationContext).apply {
            // An empty token is skipped, so a previously stored token stays in place.
            if (p0.isNotEmpty()) {
                sp.edit {
                    putString("PUSH_TOKEN", p0)
                }
            }
        }
        Log.e("Push", "onNewToken")
    }

    override fun onMessageSent(p0: String) {
    }

    override fun onSendError(p0: String, p1: Exception) {
    }

    override fun onCreate() {
        super.onCreate()
    }
}
