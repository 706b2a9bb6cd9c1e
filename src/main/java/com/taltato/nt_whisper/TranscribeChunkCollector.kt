/*
 * Takes each recognition response for one session, forwards its text to the plugin through
 * emitChunk, and appends it to a shared StringBuilder held in a Ref, the same kind of buffer
 * TranscribeSuccessCallback reads to build the final text.
 */
package com.taltato.nt_whisper

import com.taltato.ai.asr.model.SharedAsrResponse
import com.taltato.link.bluetooth.sdk.util.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 单次语音识别的文本片段收集器
 *
 */
internal class TranscribeChunkCollector(
    private val splitWords: Boolean,
    private val plugin: NtWhisperPlugin,
    private val sessionId: String,
    private val delayMs: Long,
    private val buffer: Ref.ObjectRef<StringBuilder>
) : FlowCollector<SharedAsrResponse> {

    /**
     * 转发识别片段并追加到结果中
     */
    override suspend fun emit(value: SharedAsrResponse) {
        val piece = value.text
        Logger.i { "SharedAsrClient requestAsrFlow sessionId=${sessionId} piece: $piece" }
        // Without splitting, the whole piece goes out as one chunk, so "hello" makes one emitChunk
        // call.
        if (!splitWords) {
            plugin.emitChunk(sessionId, piece)
            buffer.element.append(piece)
        } else {
            // emit character by character, optionally delayed
            for (part in piece) {
                plugin.emitChunk(sessionId, part.toString())
                // With delayMs 50 and piece "abc", three chunks are sent with about 150 ms of
                // suspension in total; zero or a negative value sends them back to back.
                if (delayMs > 0) kotlinx.coroutines.delay(delayMs)
            }
            // The whole piece is appended once, after its characters are sent, so both branches
            // leave the same text in the buffer.
            buffer.element.append(piece)
        }
    }
}
