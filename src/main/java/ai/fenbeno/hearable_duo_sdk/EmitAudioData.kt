/*
 * Hands notifyRecording a bound NotifyAudioData reference that delivers the raw and clean buffers,
 * with the flag set to true.
 */
package ai.fenbeno.hearable_duo_sdk

class EmitAudioData(
    private val impl: FenbenoHearableImpl,
    private val rawAudio: ShortArray,
    private val offset: Int,
    private val count: Int,
    private val size: Int,
    private val cleanAudio: ShortArray
) {
    fun emit() {
        impl.notifyRecording(
                NotifyAudioData(rawAudio, offset, count, size, cleanAudio)::notifyAudioData)
    }
}
