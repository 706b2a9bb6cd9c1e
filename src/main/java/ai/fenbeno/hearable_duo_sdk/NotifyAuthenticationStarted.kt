/*
 * Holds a device and its internal info so a connection callback can be told authentication
 * started, with the info in public form.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.InternalDeviceInfo
import android.bluetooth.BluetoothDevice

class NotifyAuthenticationStarted(
    private val device: BluetoothDevice,
    private val info: InternalDeviceInfo
) {
    fun notifyAuthenticationStarted(cb: FenbenoHearable.ConnectionCallback) {
        cb.onAuthenticationStarted(device, info.toPublicDeviceInfo())
    }
}
