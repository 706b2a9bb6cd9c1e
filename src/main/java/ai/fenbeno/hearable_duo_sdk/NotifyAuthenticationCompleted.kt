/*
 * Reports authentication completion with the info converted to its public form, then reports
 * onConnected. A listener therefore learns of the connection after the authentication event.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.InternalDeviceInfo
import android.bluetooth.BluetoothDevice

class NotifyAuthenticationCompleted(
    private val device: BluetoothDevice,
    private val info: InternalDeviceInfo
) {
    fun notifyAuthenticationCompleted(cb: FenbenoHearable.ConnectionCallback) {
        cb.onAuthenticationCompleted(device, info.toPublicDeviceInfo())
        // Also notify onConnected after auth completes
        cb.onConnected(device)
    }

}
