// Stand-in for whisper.cpp's Android binding (com.whispercpp.whisper.WhisperContext over the native
// libwhisper), which no registry serves. There is no speech model here: a model file that exists loads
// (its contents are not read), a missing one fails as whisper.cpp does. transcribeData recognises no
// speech; it answers what it measured of the 16 kHz samples it was given: "[S.SS s of audio, peak
// P.P dBFS]" (length in seconds, loudest sample), "[S.SS s of silence]" when every sample is 0, and
// "" for no samples.
package com.whispercpp.whisper

import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.log10

class WhisperContext private constructor(private val modelPath: String) {

    /** Describes the 16 kHz mono samples it is given (see the top of this file). */
    suspend fun transcribeData(data: FloatArray, printTimestamp: Boolean, language: String, initialPrompt: String?): String? {
        // printTimestamp is ignored here; whisper.cpp's binding prefixes each segment with its
        // times when it is true.
        if (data.isEmpty()) return ""
        val seconds = data.size / 16000.0
        val peak = data.maxOf { abs(it) }
        if (peak == 0f) return String.format(Locale.ROOT, "[%.2f s of silence]", seconds)
        return String.format(Locale.ROOT, "[%.2f s of audio, peak %.1f dBFS]", seconds, 20 * log10(peak))
    }

    /**
     * Empty here; whisper.cpp's frees the native context.
     */
    suspend fun release() {}

    companion object {
        /** Loads the model at [filePath]; a path that is no file fails, as in whisper.cpp. */
        fun createContextFromFile(filePath: String): WhisperContext {
            if (!File(filePath).isFile) throw RuntimeException("Couldn't create context with path $filePath")
            return WhisperContext(filePath)
        }
    }
}
