package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

/**
 * Notifies [onAuthenticationFailed] with the exception message, or a default
 * message when the exception has none.
 */
internal class AuthenticationFailedNotifier(
    private val device: BluetoothDevice,
    private val error: Exception,
    private val canRetry: Boolean
) : (FenbenoHearable.ConnectionCallback) -> Unit {
    /**
     * A null exception message is replaced by the default text, so listeners never receive null.
     */
    override fun invoke(cb: FenbenoHearable.ConnectionCallback) =
        cb.onAuthenticationFailed(device, error.message ?: "Authentication failed", canRetry)
}
