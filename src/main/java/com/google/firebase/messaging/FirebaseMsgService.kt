/*
 * Intercepts incoming cloud-message intents ahead of the messaging service's own handling, so that
 * notifications can be filtered before they are shown. handleIntent sends the two receive actions
 * to handleMessageIntentExt. That method clears shown notifications and keeps only messages of the
 * MESSAGE type. For topic messages it also drops the message unless brand, model and
 * firmware-version checks against the locally stored devices pass. Messages that survive go to
 * dispatchMessageExt, which builds NotificationParams and shows them through
 * DisplayNotificationExt on a short-lived executor. The other callbacks only log, except that
 * onSendError also calls the base handler.
 */
package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.PhoneUtil
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import java.util.concurrent.ExecutorService

class FirebaseMsgService : FirebaseMessagingService() {
    /**
     * The token is only logged; nothing here stores or forwards it.
     */
    override fun onNewToken(token: String) {
        Log.i(
            "FirebaseMsgService",
            "token --> \n" + token + "\n   -->"
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        com.taltato.base.util.Logger.i("FirebaseMsgService ,onMessageReceived  -->  ${remoteMessage.notification}")
    }

    override fun onMessageSent(msgId: String) {
        com.taltato.base.util.Logger.i("FirebaseMsgService ,onMessageSent  -->  $msgId")
    }

    override fun onDeletedMessages() {
        com.taltato.base.util.Logger.i("FirebaseMsgService ,onDeletedMessages  --> ")
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        com.taltato.base.util.Logger.i("FirebaseMsgService ,onSendError  --> $msgId ," + exception.message)
    }


    override fun handleIntent(intent: Intent?) {
        // Message intents are filtered and displayed below; every other intent goes to the
        // standard handling.
        val action = intent?.action
        com.taltato.base.util.Logger.i("FirebaseMsgService ,handleIntent $intent")

        // Only these two actions are intercepted; a non-null action implies a non-null intent,
        // which is why intent!! below cannot throw.
        if (("com.google.android.c2dm.intent.RECEIVE" == action) ||
            "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == action
        ) {
            handleMessageIntentExt(intent!!)
            com.taltato.base.util.Logger.i("FirebaseMsgService ,handleMessageIntentExt done!")
        } else {
            com.taltato.base.util.Logger.i("FirebaseMsgService ,parent call")
            super.handleIntent(intent)
        }
    }

    private fun handleMessageIntentExt(intent: Intent) {
        // With no extras the intent is dropped: no notification is cleared and nothing is
        // dispatched.
        val extras = intent.extras ?: return

        // Clear notifications here,
        // if message contains attribute to clear notifications on click
        val notificationManager =
            (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val tag = extras.getString("gcm.notification.tag")
        // With a tag, only the notification posted under that tag and id 0 is cancelled; otherwise
        // every notification of this app is cancelled.
        if (!tag.isNullOrEmpty()) {
            notificationManager.cancel(tag, 0)
        } else {
            notificationManager.cancelAll()
        }

        // If notification is present for this message, then auto-display is enabled.
        var messageType = extras.getString(Constants.MessagePayloadKeys.MESSAGE_TYPE)
        // A payload without a type counts as a regular message; any other type skips the block
        // below and is never dispatched.
        if (messageType == null) {
            messageType = Constants.MessageTypes.MESSAGE
        }
        com.taltato.base.util.Logger.i("FirebaseMsgService ,dispatchMessageExt messageType ${messageType}")

        if (messageType == Constants.MessageTypes.MESSAGE) {
            val from = if (extras.containsKey(Constants.MessagePayloadKeys.FROM)) {
                extras.getString(Constants.MessagePayloadKeys.FROM)
            } else {
                null
            }
            // A message with no sender, or a sender not under /topics, goes straight to dispatch
            // without any filtering.
            if (from != null) {
                var deviceItemCache: DeviceItem? = null
                if (from.startsWith("/topics")) {
                    // devices in the local cache
                    val localDeviceList: List<DeviceItem> =
                        DatabaseUtils.getDeviceDao().getAllDeviceItem()
                    // Topic messages are dropped when no device is stored locally, even if they
                    // carry no firmware key.
                    if (localDeviceList.isEmpty()) {
                        return
                    }
                    Log.d("FirebaseMsgService", "from topic " + intent.extras)
                    val brandName: String =
                        extras.getString(REMOTE_BRAND_NAME).toString() + ""
                    // The model check sits inside this branch, so a model name sent without a
                    // brand name is ignored; a missing key would read as the text "null", but each
                    // check runs only when its key exists.
                    if (extras.containsKey(REMOTE_BRAND_NAME)) {
                        //check brand
                        if (brandName != PhoneUtil.getBrandName()) {
                            return
                        }
                        val modeName: String =
                            extras.getString(REMOTE_MODE_NAME).toString() + ""
                        val modelName = PhoneUtil.getModelName()
                        //check mode name
                        if (extras.containsKey(REMOTE_MODE_NAME) && modeName != modelName) {
                            return
                        }
                    }
//                    check available version
                    if (extras.containsKey(REMOTE_FIRMWARE_KEY) && (extras.getString(
                            REMOTE_FIRMWARE_KEY
                        ).toString() + "").length > 0
                    ) {
                        // Reached only for a non-empty firmware version; without one, a topic
                        // message that passed the brand checks goes straight to dispatch.
                        val topicStr = extras.getString(Constants.MessagePayloadKeys.FROM)
                        val devicePushVersion: String =
                            extras.getString(REMOTE_FIRMWARE_KEY).toString() + ""
                        // initTopics is requested before deviceModelToTopicMap is read whenever
                        // the topic list is empty.
                        if (FirebaseMessageUtil.topics.size == 0) {
                            RouterFactory.getHomeRouter().initTopics()
                        }
                        // The first device whose model topic appears in the sender and whose
                        // stored version is older than the pushed one is kept, and the scan stops;
                        // devices with a null or empty version never match.
                        for (i in localDeviceList.indices) {
                            val deviceItem = localDeviceList[i]
                            com.taltato.base.util.Logger.i(
                                "check version: ${deviceItem.deviceVersion},push version:${devicePushVersion},topicStr:${topicStr},modelId:${deviceItem.modelId},modelIdToPush:${FirebaseMessageUtil.deviceModelToTopicMap.get(deviceItem.modelId)}"
                            )
                            // these two models are skipped
                            if (deviceItem.modelId == "31D53D" || deviceItem.modelId == "624011") {
                                continue
                            }
                            if (topicStr != null) {
                                val modelTopic: String =
                                    (FirebaseMessageUtil.deviceModelToTopicMap.get(deviceItem.modelId) ?: "")
                                // A model absent from the map yields an empty string, which every
                                // topic contains, so such a device matches any topic.
                                if (topicStr.contains(modelTopic)) {
                                    val deviceVersion: String? = deviceItem.deviceVersion
                                    // Versions are compared part by part, numerically where both
                                    // parts are numbers: "1.9.0" counts as older than "1.10.0".
                                    if (deviceVersion != null && deviceVersion.length > 0 && compareVersion(deviceItem.deviceVersion + "",
                                            devicePushVersion
                                        ) < 0
                                    ) {
                                        deviceItemCache = deviceItem
                                        break
                                    }
                                }
                            }
                        }
                        // With no older matching device the notification is dropped, so a phone
                        // whose devices are all up to date never shows it.
                        if (deviceItemCache == null) {
                            com.taltato.base.util.Logger.w("already is new version or no device! " + intent.extras)
                            return
                        } else {
                            com.taltato.base.util.Logger.i("receive new version! " + intent.extras + ",topic:" + topicStr)
                        }
                    }
                }
            }
            dispatchMessageExt(intent)
        }
    }

    /**
     * Returns negative, zero or positive in the manner of compareTo. Missing trailing parts count
     * as "0", so "1.2" equals "1.2.0". A part that is not a number on both sides falls back to
     * string order, so "2a" against "10" compares character codes and "1.2a" ranks above "1.10".
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i) ?: "0"
            val y = pb.getOrNull(i) ?: "0"
            val nx = x.toIntOrNull()
            val ny = y.toIntOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    private fun dispatchMessageExt(intent: Intent) {
        var data = intent.extras
        if (data == null) {
            data = Bundle()
        }
        com.taltato.base.util.Logger.i("FirebaseMsgService ,dispatchMessageExt $data")

        // remove the wake lock id extra
        data.remove("androidx.content.wakelockid")

        // The permission result is only logged; display is not gated on it here.
        val permission = FirebaseMessageUtil.hasPostNotificationPermission(applicationContext)
        val isNotify = NotificationParams.isNotification(data)
        Log.w("FirebaseMsgService", "permission " + permission + ",isNotify:" + isNotify)
        // Payloads that are not notifications stop here, with nothing shown and nothing logged to
        // analytics.
        if (isNotify) {
            val params = NotificationParams(data)
            // A fresh executor is made for each message and shut down in finally, whether
            // handleNotification returns or throws.
            val executor: ExecutorService = FcmExecutors.newNetworkIOExecutor()
            val displayNotificationExt: DisplayNotificationExt =
                DisplayNotificationExt(this, params, executor)
            try {
                if (displayNotificationExt.handleNotification()) {
                    return
                }
            } finally {
                executor.shutdown()
            }
            // Foreground analytics are logged only when handleNotification returned false.
            if (MessagingAnalytics.shouldUploadScionMetrics(intent)) {
                MessagingAnalytics.logNotificationForeground(intent)
            }
        }
    }

    companion object {

        /**
         * Payload keys read by handleMessageIntentExt for brand, model and firmware filtering.
         */
        const val REMOTE_FIRMWARE_KEY: String = "firmware_version"
        const val REMOTE_BRAND_NAME: String = "brand_name"
        const val REMOTE_MODE_NAME: String = "mode_name"
        const val REMOTE_PHONE_TYPE: String = "phone_type"

        const val DEVICE_LIST: String = "Device_list"
        const val DEVICE_IS_BOUND: String = "Device_is_bound"
    }
}
