/*
 * Collects transcribed chunks: each is appended to the shared buffer, its tail becomes the next
 * prompt hint, success is flagged, and the text is forwarded to the plugin under sessionId.
 */
package com.taltato.nt_whisper

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TranscribeEmitCollector(
    private val sb: StringBuilder,
    private val tailHint: Ref.ObjectRef<String?>,
    private val success: Ref.BooleanRef,
    private val splitWords: Boolean,
    private val plugin: NtWhisperPlugin,
    private val sessionId: String,
    private val delayMs: Long,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        sb.append(value)
        // The last 120 characters serve as the prompt hint for the next chunk
        tailHint.element = value.takeLast(120)
        success.element = true
        if (!splitWords) {
            plugin.emitChunk(sessionId, value)
            return
        }
        // With splitWords, each character goes out in its own emitChunk call, with a delayMs pause
        // after each when delayMs is positive.
        var i = 0
        while (i < value.length) {
            val part = value[i].toString()
            plugin.emitChunk(sessionId, part)
            if (delayMs > 0) delay(delayMs)
            i++
        }
    }
}
