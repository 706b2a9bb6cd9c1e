package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothSocket

/**
 * Notifies [onRecordingError] with a generic error when no acknowledgment of
 * `startRecording` was received, then passes [socket] to the manager.
 */
internal class StartAckMissingReporter(
    private val manager: FenbenoHearableImpl,
    private val socket: BluetoothSocket
) : (FenbenoHearable.RecordingCallback) -> Unit {
    /**
     * The error is reported before the socket is handed back, so the callback sees the failure
     * first.
     */
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        // A code of -1 is used because no device status exists here.
        cb.onRecordingError("Failed to receive start recording acknowledgment", -1)
        manager.bindSocket(socket)
    }
}
