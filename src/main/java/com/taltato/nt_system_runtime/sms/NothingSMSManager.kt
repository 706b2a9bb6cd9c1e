/*
 * Connects Android SMS to a Flutter side: it sends text messages, listens for incoming SMS and MMS
 * broadcasts, and forwards them through the optional flutterApi. When READ_CONTACTS is granted, an
 * incoming SMS resolves its sender to a contact name and records that name in a shared
 * name-to-number map; sendSMS uses that map so a reply addressed to the name reaches the number. A
 * send keeps its callback in a companion slot, and SmsStatusReceiver answers it when the SMS_SENT
 * broadcast arrives. registerSmsReceiver also registers that status receiver, so it must run
 * before sendSMS for the callback to fire. The companion state is shared by every instance.
 */
package com.taltato.nt_system_runtime.sms

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_system_runtime.utils.SensitiveFilter
import unnamed.ContactsUtils
import unnamed.NtSMSInfo
import unnamed.NtSystemRuntimeFlutterApi

class NothingSMSManager(
    private val context: Context,
    private val flutterApi: NtSystemRuntimeFlutterApi?
) {

    /**
     * Each manager creates its receivers once, so unregisterSmsReceiver removes the same instances
     * that registerSmsReceiver added.
     */
    private val smsReceiver = SmsReceiver(flutterApi)
    private val mmsReceiver = MMSReceiver(flutterApi)

    private val smsStatusReceiver = SmsStatusReceiver()

    private fun checkSendPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.SEND_SMS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * If SEND_SMS is missing, this reports false at once. Otherwise the callback is not called
     * here; it is kept in lastCallback until SmsStatusReceiver answers it.
     */
    fun sendSMS(sender: String, message: String, callback: (Result<Boolean>) -> Unit) {
        if (checkSendPermission()) {
            // These broadcasts carry only an action string and no extras, matching the filters set
            // up in registerSmsStatusReceiver.
            val sentIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent("SMS_SENT"),
                PendingIntent.FLAG_IMMUTABLE
            )
            val deliveredIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent("SMS_DELIVERED"),
                PendingIntent.FLAG_IMMUTABLE
            )
            val smsManager = SmsManager.getDefault()

            // A later send replaces any callback that is still waiting, so only the most recent
            // send gets an answer.
            lastCallback = callback

            // The sender may be a contact name remembered from a received SMS
            val phoneNumber = contactPhoneMap[sender] ?: sender
            (Logger).d("[NothingSMSManager] [Native] send sms sender: $sender,phoneNumber : $phoneNumber,message: ${SensitiveFilter.maskAll(message)}")
            // A reply longer than one SMS is divided and sent as a multipart message
            val parts = smsManager.divideMessage(message)
            // Every part gets the same sent and delivered intents. A message divided into three
            // parts can raise three SMS_SENT broadcasts, but only the first one invokes
            // lastCallback, because the slot is cleared after use.
            smsManager.sendMultipartTextMessage(phoneNumber, null, parts, ArrayList(parts.map { sentIntent }), ArrayList(parts.map { deliveredIntent }))
        } else {
            (Logger).d("[NothingSMSManager] [Native] not send sms permission")
            callback(Result.success(false))
        }
    }

    fun registerSmsReceiver() {
        val smsFilter = IntentFilter().apply {
            addAction("android.provider.Telephony.SMS_RECEIVED")
            // SYSTEM_HIGH_PRIORITY puts these receivers ahead of normal-priority ones for ordered
            // broadcasts.
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        }

        val mmsFilter = IntentFilter().apply {
            addAction("android.provider.Telephony.WAP_PUSH_RECEIVED")
            // The MIME type limits WAP pushes to MMS notifications.
            addDataType("application/vnd.wap.mms-message")
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        }

        // The receiver is exported so it can get system broadcasts, and BROADCAST_SMS limits which
        // senders can reach it.
        ContextCompat.registerReceiver(
            context,
            smsReceiver,
            smsFilter,
            Manifest.permission.BROADCAST_SMS,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        ContextCompat.registerReceiver(
            context,
            mmsReceiver,
            mmsFilter,
            Manifest.permission.BROADCAST_WAP_PUSH,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        (Logger).d("[NothingSMSManager] [Native] registerSmsReceiver (SMS & MMS Separated) success")

        registerSmsStatusReceiver()
    }

    fun unregisterSmsReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. It is
        // logged and not rethrown, so a repeated call only logs.
        try {
            context.unregisterReceiver(smsReceiver)
            context.unregisterReceiver(mmsReceiver)
        } catch (e: IllegalArgumentException) {
            (Logger).d("[NothingSMSManager] [Native] SmsReceiver not Register")
        }
        (Logger).d("[NothingSMSManager] [Native] unregisterSmsReceiver (SMS+MMS) success")
        unregisterSmsStatusReceiver()
    }


    fun unregisterSmsStatusReceiver() {
        try {
            context.unregisterReceiver(smsStatusReceiver)
        } catch (e: IllegalArgumentException) {
            (Logger).d("[NothingSMSManager] [Native] SmsStatusReceiver not Register")
        }
    }

    companion object {
        /**
         * Companion fields are shared with the nested receivers, which is how SmsStatusReceiver
         * reaches the pending callback.
         */
        private var lastCallback: ((Result<Boolean>) -> Unit)? = null
        /**
         * The map is keyed by the name sent to Flutter. Entries are never removed, and a later SMS
         * from another number with the same name overwrites the entry.
         */
        private val contactPhoneMap = mutableMapOf<String, String>()
    }

    fun registerSmsStatusReceiver() {
        // One receiver instance is registered for both filters, so the single unregisterReceiver
        // call removes both.
        val sentFilter = IntentFilter("SMS_SENT")
        val deliveredFilter = IntentFilter("SMS_DELIVERED")
        ContextCompat.registerReceiver(
            context,
            smsStatusReceiver,
            sentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        ContextCompat.registerReceiver(
            context,
            smsStatusReceiver,
            deliveredFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        (Logger).d("[NothingSMSManager] [Native] registerSmsStatusReceiver success")
    }


    class SmsStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SMS_SENT" -> {
                    // resultCode is set by the sender of the broadcast. Only -1, which is
                    // Activity.RESULT_OK, reports true; any other code reports false.
                    lastCallback?.invoke(Result.success(resultCode == -1))
                    lastCallback=null
                    (Logger).d("[NothingSMSManager] [Native] sms send status: ${getResultCodeMessage(resultCode)}")
                }
                "SMS_DELIVERED" -> {
                    (Logger).d("[NothingSMSManager] [Native] sms delivered status: ${getResultCodeMessage(resultCode)}")
                }
            }
        }

        private fun getResultCodeMessage(resultCode: Int): String {
            return when (resultCode) {
                Activity.RESULT_OK -> "success"
                Activity.RESULT_CANCELED -> "cancel"
                SmsManager.RESULT_ERROR_GENERIC_FAILURE -> "common failure"
                SmsManager.RESULT_ERROR_RADIO_OFF -> "wireless off"
                SmsManager.RESULT_ERROR_NULL_PDU -> "PDU is null"
                SmsManager.RESULT_ERROR_NO_SERVICE -> "no service"
                else -> "unknown error"
            }
        }
    }

    class SmsReceiver(private val flutterApi: NtSystemRuntimeFlutterApi?) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            (Logger).d("[NothingSMSManager] [Native] receive $action")

            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION == action) {
                // getMessagesFromIntent may return null. It is replaced by an empty array, so the
                // loop is skipped and an empty number and body are passed on.
                val msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: emptyArray()

                var phoneNumber = ""
                val messageBody = StringBuilder()

                // A long SMS arrives as several PDUs. Their bodies are joined in order, and the
                // address of the last one is kept.
                for (msg in msgs) {
                    phoneNumber = msg.displayOriginatingAddress
                    messageBody.append(msg.displayMessageBody)
                }

                // With READ_CONTACTS granted, a number with no matching contact maps to itself;
                // for example, "+123" is stored as key "+123" with value "+123".
                val contactName = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    (ContactsUtils.getContactName(context, phoneNumber) ?: phoneNumber)
                        .also { contactPhoneMap[it] = phoneNumber }
                } else {
                    phoneNumber
                }

                val text = messageBody.toString()
                // The time is in seconds since the epoch, the unit NtSMSInfo receives here.
                val time = System.currentTimeMillis() / 1000

                (Logger).d("[NothingSMSManager] [Native] receive sms: " +
                    "phoneNumber=$phoneNumber, contactName=$contactName, messageBody=${SensitiveFilter.maskAll(text)}")

                // The reply lambda is empty, so nothing is done with the Flutter side's response.
                // With a null flutterApi, the message is only logged.
                flutterApi?.onSMSReceive(
                    NtSMSInfo(time, contactName, phoneNumber, text)
                ) {}
            }
        }
    }

    class MMSReceiver(
        private val flutterApi: NtSystemRuntimeFlutterApi?
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            (Logger).d("[NothingSMSManager] [Native] receive mms $action")

            if ("android.provider.Telephony.WAP_PUSH_RECEIVED" == action) {
                (Logger).d("[NothingSMSManager] [Native] receive mms")

                // MMS content is not read. Flutter gets fixed text plus an extra true argument
                // that the SMS path leaves out.
                val time = System.currentTimeMillis() / 1000
                flutterApi?.onSMSReceive(
                    NtSMSInfo(time, "MMS", "MMS", "[MMS Received]", true)
                ) {}
            }
        }
    }
}
