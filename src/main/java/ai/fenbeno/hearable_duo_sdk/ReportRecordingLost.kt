/*
 * Sends the lost-recording error through the implementation's recording notification path.
 */
package ai.fenbeno.hearable_duo_sdk

class ReportRecordingLost(
    private val impl: FenbenoHearableImpl
) {
    fun report() {
        impl.notifyRecording(NotifyRecordingLost::notifyRecordingLost)
    }

}
