/*
 * Callbacks through which enhanced recording passes each 16-bit PCM chunk, and its single end or
 * failure, to the recording page.
 */
package com.taltato.earbase.essential.fenbeno

/** What the Fenbeno (enhanced voice) recorder hands to the recording page. */
interface FenbeNoRecorderInterface {
    /** One chunk of enhanced 16-bit PCM. */
    fun onEnhancedAudioData(audioData: ShortArray, sequenceNumber: Int, sampleRate: Int)

    fun onRecordingError(error: String)
}
