/*
 * Returns a cold Flow that decodes the audio at uri into chunks and emits each chunk's non-empty
 * transcription in order.
 */
package com.taltato.nt_whisper

import android.content.Context
import android.net.Uri
import com.whispercpp.whisper.WhisperContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun transcribeLocalFlow(
    application: Context,
    uri: Uri?,
    tailHint: Ref.ObjectRef<String?>,
    whisper: WhisperContext,
    language: String,
): Flow<String> = flow {
    val chunks = WhisperFloatStreamDecoder.decodeAudioToWhisperFloatChunks(
        application,
        uri!!,
        30000,
        1000,
    )
    for (chunk in chunks) {
        // The hint is read again for each chunk, so a collector that updates tailHint carries
        // context from one chunk to the next, and blank hints are passed as null.
        val hint = tailHint.element?.takeIf { it.isNotBlank() }
        val part = whisper.transcribeData(chunk, false, language, hint).orEmpty()
        if (part.isNotEmpty()) {
            emit(part)
        }
    }
}
