/*
 * Delivers raw then clean samples to a recording callback with the flag false. The offset is read
 * from a shared IntRef at call time, so its latest value is used.
 */
package ai.fenbeno.hearable_duo_sdk

import kotlin.jvm.internal.Ref

class NotifyCleanAudio(
    private val rawAudio: ShortArray,
    private val offset: Ref.IntRef,
    private val count: Int,
    private val size: Int,
    private val cleanAudio: ShortArray
) {
    fun notifyCleanAudio(cb: FenbenoHearable.RecordingCallback) {
        // Provide raw callback
        cb.onRawAudioData(rawAudio, offset.element, count, size, false)
        // Also provide the clean audio
        cb.onEnhancedAudioData(cleanAudio, offset.element, count, false)
    }
}
