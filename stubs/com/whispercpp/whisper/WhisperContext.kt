// Stand-in for whisper.cpp's Android binding (com.whispercpp.whisper.WhisperContext over the native
// libwhisper), which no registry serves. There is no native speech model here: loading a model fails
// the way a missing libwhisper would, and NtWhisperPlugin reports that failure to Dart.
package com.whispercpp.whisper

import java.io.File

class WhisperContext private constructor(private val modelPath: String) {

    /** Transcribes 16 kHz mono samples; needs the native engine, which this build lacks. */
    suspend fun transcribeData(data: FloatArray, printTimestamp: Boolean, language: String, initialPrompt: String?): String? {
        throw UnsupportedOperationException("libwhisper is not available in this build")
    }

    suspend fun release() {}

    companion object {
        /** Checks the model file, then fails: the native whisper library is not part of this build. */
        fun createContextFromFile(filePath: String): WhisperContext {
            if (!File(filePath).isFile) throw RuntimeException("Couldn't create context with path $filePath")
            throw IllegalStateException("libwhisper is not available in this build")
        }
    }
}
