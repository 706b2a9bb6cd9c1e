/*
 * Sends the corrupted-packets error through the implementation's recording notification path.
 */
package ai.fenbeno.hearable_duo_sdk

class ReportTooManyCorrupted(
    private val impl: FenbenoHearableImpl
) {
    fun report() {
        impl.notifyRecording(NotifyTooManyCorrupted::notifyTooManyCorrupted)
    }
}
