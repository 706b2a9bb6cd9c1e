/*
 * Reports a recording error for too many corrupted packets to a recording callback, using code -1.
 */
package ai.fenbeno.hearable_duo_sdk

object NotifyTooManyCorrupted {
    fun notifyTooManyCorrupted(cb: FenbenoHearable.RecordingCallback) {
        cb.onRecordingError(
            "Too many corrupted packets - possible connection issues",
            -1
        )
    }
}
