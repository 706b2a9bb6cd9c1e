/*
 * Singleton that sends incoming notifications to registered listeners and caches the ones that can
 * be replied to. A later reply is sent through a cached notification's remote-input actions.
 * updateReceiveNotify first drops a notification that echoes the reply last sent by
 * sendSupportReplayMessage, which records that reply's message, text and time for the check.
 * Otherwise it clears that record, caches a replyable notification under its key, and notifies
 * every listener. The cache keeps insertion order and is capped at 30 entries.
 * removeReceiveNotifyMessage drops entries whose key starts with a given package name.
 */
package com.taltato.nt_system_runtime.notify

import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.service.notification.StatusBarNotification

import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_system_runtime.utils.SensitiveFilter

import java.util.ArrayList
import java.util.LinkedHashMap

import unnamed.NtNotificationInfo

object NothingNotificationManager {
    val listeners = ArrayList<StatusBarNotificationListener>()
    /**
     * LinkedHashMap keeps insertion order, so the first entry is the oldest and is the one
     * evicted. Putting a key that is already present keeps its original position.
     */
    val replyStatusBarNotifications = LinkedHashMap<String, StatusBarNotification>()

    fun registerNotifyListener(listener: StatusBarNotificationListener) {
        listeners.add(listener)
    }

    fun unRegisterNotifyListener(listener: StatusBarNotificationListener) {
        listeners.remove(listener)
    }

    /**
     * These three fields are set together by sendSupportReplayMessage and cleared together when a
     * notification is not an echo.
     */
    var lastReplyMessage: NtNotificationInfo? = null
    var lastReplyTime: Long = 0
    var lastReplyMsg: String? = null

    fun updateReceiveNotify(
        message: NtNotificationInfo,
        sbn: StatusBarNotification,
        messageTime: Long
    ) {
        Logger.logi(
            "updateReceiveNotify listeners:${listeners.size} " +
                    "packageName:${message.packageName},postTime:${message.postTime} content:${
                        SensitiveFilter.maskAll(message.content)
                    } " +
                    "title:${message.title} isSupportReply:${message.isSupportReply} messageTime=${messageTime}"
        )
        // A notification matching the reply just sent within 1.5 s is its own echo and is skipped
        val result = lastReplyMessage?.run {
            // Example: a reply is recorded at 10000. The same package and text arriving with
            // messageTime 11200 gives 1200 < 1500 and is skipped. At 11600 it is delivered and
            // clears the record. messageTime must use the same clock as System.currentTimeMillis.
            message.packageName == this.packageName && message.content == lastReplyMsg && messageTime - this@NothingNotificationManager.lastReplyTime < 1500
        }
        Logger.logi("updateReceiveNotify  result=$result lastReplyMessage packageName:${lastReplyMessage?.packageName}," +
                "lastReplyTIme:$lastReplyTime content:${SensitiveFilter.maskAll(this.lastReplyMsg)} title:${lastReplyMessage?.title}")
        // result is null when no reply is recorded, so anything other than true is delivered.
        if (result != true) {
            lastReplyMessage = null
            lastReplyTime = 0
            lastReplyMsg = null
            if (message.isSupportReply == true) {
                // Eviction runs before the insert, so the map never exceeds 30 entries. Replacing
                // a key that is already present while at 30 still evicts the oldest.
                runCatching {
                    // Keep at most 30 reply targets by dropping the oldest one
                    if (replyStatusBarNotifications.size >= 30) {
                        val next = replyStatusBarNotifications.entries.first()
                        replyStatusBarNotifications.remove(next.key)
                    }
                }.onFailure {
                    Logger.logi(it.message.orEmpty())
                }

                // A notification without a key still reaches listeners but can't be replied to.
                if (!message.key.isNullOrEmpty()) {
                    Logger.logi("updateReceiveNotify add success!!!")
                    replyStatusBarNotifications[message.key] = sbn
                }
            }

            // Listeners run synchronously, in registration order, on the caller's thread.
            listeners.forEach {
                it.onReceive(message)
            }
        }
    }

    fun hasContainsKey(key: String): Boolean {
        return replyStatusBarNotifications.containsKey(key)
    }

    fun removeReceiveNotifyMessage(packageName: String) {
        try {
            val iterator = replyStatusBarNotifications.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                // Matching is by key prefix, so a package name that is a prefix of another also
                // removes that other package's entries.
                if (key.startsWith(packageName)) {
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendSupportReplayMessage(
        context: Context?,
        message: NtNotificationInfo,
        replyMsg: String?
    ): Boolean {
        // A null context or empty reply returns false before any state changes.
        if (context == null || replyMsg.isNullOrEmpty()) return false

        try {

            val key = message.key?.trim()
            // A null key looks up null, which finds nothing, so the method returns false.
            val statusBarNotification = key.let {
                replyStatusBarNotifications[it]
            } ?: return false
            // The echo record is set before sending, so it stays in place even if sending throws.
            lastReplyMessage = message
            lastReplyTime = System.currentTimeMillis()
            lastReplyMsg = replyMsg
            // Every action that has remote inputs is fired, not just the first one. An exception
            // here is caught and returns false.
            for (action in statusBarNotification.notification.actions) {
                if (action.remoteInputs != null) {
                    val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val dataSet = Bundle()
                    for (content in action.remoteInputs) {
                        // An input with the result key key_dial_number gets no text but is still
                        // passed to addResultsToIntent.
                        if (content.resultKey != "key_dial_number") {
                            dataSet.putCharSequence(content.resultKey, replyMsg)
                        }
                        Logger.logi("sendSupportReplayMessage  it.resultKey=${content.resultKey} replyMsg=${SensitiveFilter.maskAll(replyMsg)}")
                    }
                    RemoteInput.addResultsToIntent(action.remoteInputs, intent, dataSet)
                    Logger.logi("sendSupportReplayMessage  action=${intent.action}")
                    action.actionIntent.send(context, 0, intent)
                }
            }
            // Returns true once the loop ends, even if no action had remote inputs.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Same check as hasContainsKey.
     */
    fun hasSupportRelayMessageKey(key: String): Boolean {
        return replyStatusBarNotifications.containsKey(key)
    }
}
