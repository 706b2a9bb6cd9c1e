package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothSocket

/**
 * Notifies [onRecordingError] with the status code that caused `startRecording`
 * to fail, then passes [socket] to the manager.
 */
internal class StartRecordingFailureReporter(
    private val status: Byte,
    private val manager: FenbenoHearableImpl,
    private val socket: BluetoothSocket
) : (FenbenoHearable.RecordingCallback) -> Unit {
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        // The raw status byte is passed through as a signed Int, so bytes above 0x7F become
        // negative codes.
        cb.onRecordingError("Start recording failed with status: $status", status.toInt())
        manager.bindSocket(socket)
    }
}
