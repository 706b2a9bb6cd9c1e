/*
 * Delivers one chunk to a recording callback with the flag true. The raw samples, with size, go
 * first, then the clean samples at the same offset and count.
 */
package ai.fenbeno.hearable_duo_sdk

class NotifyAudioData(
    private val rawAudio: ShortArray,
    private val offset: Int,
    private val count: Int,
    private val size: Int,
    private val cleanAudio: ShortArray
) {
    fun notifyAudioData(cb: FenbenoHearable.RecordingCallback) {
        // Provide raw callbacks
        cb.onRawAudioData(rawAudio, offset, count, size, true)
        // Also provide the enhanced audio
        cb.onEnhancedAudioData(cleanAudio, offset, count, true)
    }
}
