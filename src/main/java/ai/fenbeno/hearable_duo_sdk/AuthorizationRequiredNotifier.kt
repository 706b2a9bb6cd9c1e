/*
 * Packages a device and its authorization request so that a connection callback can be told about
 * them later.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.AuthorizationRequestInfo
import android.bluetooth.BluetoothDevice

/**
 * Notifies [onAuthorizationRequired] for [device] with [info].
 */
internal class AuthorizationRequiredNotifier(
    private val device: BluetoothDevice,
    private val info: AuthorizationRequestInfo
) : (FenbenoHearable.ConnectionCallback) -> Unit {
    /**
     * Each call passes the same stored pair on unchanged.
     */
    override fun invoke(cb: FenbenoHearable.ConnectionCallback) =
        cb.onAuthorizationRequired(device, info)
}
