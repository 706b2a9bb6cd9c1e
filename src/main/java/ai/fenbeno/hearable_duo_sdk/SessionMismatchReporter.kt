package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothSocket

/**
 * Notifies [onRecordingError] of a session ID mismatch, then passes [socket]
 * to the manager.
 */
internal class SessionMismatchReporter(
    private val manager: FenbenoHearableImpl,
    private val socket: BluetoothSocket
) : (FenbenoHearable.RecordingCallback) -> Unit {
    /**
     * The code is -1 because a mismatch carries no device status; the socket is still handed back
     * to the manager.
     */
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        cb.onRecordingError("Session ID mismatch", -1)
        manager.bindSocket(socket)
    }
}
