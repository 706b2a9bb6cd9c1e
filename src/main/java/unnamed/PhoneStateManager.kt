/*
 * Watches the device call state and, when an incoming call rings from a number that resolves to a
 * contact name, sends the current time, that name and the number to the Flutter side through
 * flutterApi. registerPhoneStateListener checks READ_PHONE_STATE, clears any earlier subscription,
 * then gets the TelephonyManager and subscribes the one shared phoneStateListener.
 * unRegisterPhoneStateListener reuses the stored manager to stop call-state updates, so before any
 * successful registration it only logs.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.taltato.link.bluetooth.sdk.util.Logger

class PhoneStateManager(
    val context: Context,
    val flutterApi: NtSystemRuntimeFlutterApi?,
) {
    /**
     * Set only by registerPhoneStateListener; it stays null when permission is missing, which
     * makes unregistering a no-op.
     */
    private var telephonyManager: TelephonyManager? = null

    /**
     * A single listener instance is kept so that the same object passed to listen can later be
     * unsubscribed.
     */
    val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)

            Logger.logger(1, "PhoneStateManager phoneNumber=$phoneNumber state=$state")
            // Only the ringing state leads to any action; other states are just logged.
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    // With a null number nothing is sent.
                    phoneNumber?.let { number->
                        val name = ContactsUtils.getContactName(context, number)
                        Logger.logger(1, "PhoneStateManager contactName=$name $flutterApi")
                        // Callers with no matching contact name are not forwarded, and nothing is
                        // sent when flutterApi is null.
                        name?.let { contactName->
                            flutterApi?.let { api ->
                                val callInfo = NtCallInfo(
                                    System.currentTimeMillis(),
                                    contactName,
                                    number
                                )
                                api.onCallReceive(callInfo) { result: Result<Unit> ->
                                    Logger.logger(1, "PhoneStateManager setCallReminderNotes success")
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private fun checkPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun registerPhoneStateListener(){
        // Returning here leaves any earlier subscription in place, because unregistering comes
        // after this check.
        if (!checkPermission()) {
            Logger.logger(1, "PhoneStateManager READ_PHONE_STATE false")
            return
        }
        // Unsubscribing through the previously stored manager first keeps repeated calls from
        // leaving an extra subscription on an older manager.
        unRegisterPhoneStateListener()
        Logger.logger(1, "PhoneStateManager registerPhoneStateListener")
        // A failed service lookup or cast is caught and logged, and no listener is subscribed.
        try {
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.let {
                it.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logger(1, "PhoneStateManager e:${e.printStackTrace()}")
        }
    }

    fun unRegisterPhoneStateListener(){
        telephonyManager?.let {
            // telephonyManager is not cleared afterwards, so calling this again just repeats the
            // LISTEN_NONE call.
            it.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        Logger.logger(1, "PhoneStateManager unRegisterPhoneStateListener")
    }
}
