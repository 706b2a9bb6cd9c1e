/*
 * Writes queued frames to the exporter until the scope ends, or the done flag is set and the queue
 * is empty, posting throttled dB levels and recycling each buffer.
 */
package com.taltato.earbase.essential

import kotlinx.coroutines.isActive

class NormalWriterJob(
    private val model: AudioRecordViewModel,
    private val queue: java.util.concurrent.ArrayBlockingQueue<AudioRecordViewModel.Frame>,
    private val exporter: kotlin.jvm.internal.Ref.ObjectRef<com.taltato.protocol.device.entity.VoiceExporter>,
    private val lastDbTs: kotlin.jvm.internal.Ref.LongRef,
    private val framePool: kotlin.collections.ArrayDeque<ByteArray>
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        while (scope.isActive && (!model.writerDone.get() || !queue.isEmpty())) {
            val f = queue.poll()
            // Polls rather than blocks, sleeping 5 ms so the done flag and cancellation are
            // rechecked.
            if (f == null) { kotlinx.coroutines.delay(5); continue }
            // The pool gets the buffer back even if writing throws.
            try {
                exporter.element.writeData(f.buf, f.len)
                val now = android.os.SystemClock.uptimeMillis()
                // Post dB level at most every 50 ms
                if (now - lastDbTs.element >= 50) {
                    model.dbValue.postValue(AudioRecordViewModel.NormalRecorder.computeDb(model, f.buf, f.len))
                    lastDbTs.element = now
                }
            } finally { AudioRecordViewModel.NormalRecorder.recycleBuf(framePool, f.buf) }
        }
    } }
