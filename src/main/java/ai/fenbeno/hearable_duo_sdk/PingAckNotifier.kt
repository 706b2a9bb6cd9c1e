package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

/**
 * Notifies [onPingAck] when an inbound ping ACK arrives.
 */
internal class PingAckNotifier(
    private val device: BluetoothDevice
) : (FenbenoHearable.ConnectionCallback) -> Unit {
    /**
     * Only the device is reported; a ping ACK carries no other data.
     */
    override fun invoke(cb: FenbenoHearable.ConnectionCallback) = cb.onPingAck(device)
}
