/*
 * Reports a recording error for a device lost mid-recording, using code -1.
 */
package ai.fenbeno.hearable_duo_sdk

object NotifyRecordingLost {
    fun notifyRecordingLost(cb: FenbenoHearable.RecordingCallback) {
        cb.onRecordingError(
            "Device disconnected during recording",
            -1
        )
    }
}
