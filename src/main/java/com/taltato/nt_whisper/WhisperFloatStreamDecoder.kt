/*
 * Decodes the first audio track of a Uri with MediaCodec into mono float samples, then resamples
 * them to 16 kHz by linear interpolation and cuts the result into overlapping fixed-length chunks.
 * Both stages are lazy sequences, so extraction and decoding move forward only as the caller pulls
 * chunks. The decoder yields each PCM segment paired with the sample rate in force at that moment.
 * The resampler compares that rate with the previous one and recomputes its step when it differs.
 */
package com.taltato.nt_whisper

import android.content.ContentResolver
import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.nio.ByteBuffer
import java.nio.ByteOrder

object WhisperFloatStreamDecoder {

    /**
     * Content Uri (SAF) must open with “r”.
     * Returns a sequence of 16 kHz mono float chunks (30 seconds with 1 second overlap by default).
     */
    fun decodeAudioToWhisperFloatChunks(
        context: Context,
        uri: Uri,
        chunkMs: Int = 30_000,
        overlapMs: Int = 1_000
    ): Sequence<FloatArray> =
        resampleAndChunk(
            upstream = decodeAudioToMonoFloatStream(context, uri),
            targetSr = 16_000,
            chunkMs = chunkMs,
            overlapMs = overlapMs
        )

    /** Low-level MediaCodec decode that emits normalized mono PCM frames. */
    private fun decodeAudioToMonoFloatStream(
        context: Context,
        uri: Uri
    ): Sequence<Pair<FloatArray, Int>> = sequence {
        // The sequence body starts on the first element request, so the source is opened then; the
        // outer finally releases the extractor.
        val extractor = MediaExtractor()
        try {
            // Content URIs go through an asset file descriptor; other schemes go straight to the extractor
            if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
                // use closes the descriptor once setDataSource returns; a null descriptor fails
                // through requireNotNull.
                context.contentResolver.openAssetFileDescriptor(uri, "r").use { afd ->
                    requireNotNull(afd) { "Cannot open AFD: $uri" }
                    extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                }
            } else {
                extractor.setDataSource(context, uri, null)
            }

            // Select the first audio/* track
            val trackIndex = (0 until extractor.trackCount).firstOrNull { idx ->
                extractor.getTrackFormat(idx).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IllegalArgumentException("No audio track found")
            // Selecting the track makes readSampleData return only this track's samples.
            extractor.selectTrack(trackIndex)

            val inputFormat = extractor.getTrackFormat(trackIndex)
            val mime = inputFormat.getString(MediaFormat.KEY_MIME) ?: throw IllegalArgumentException("MIME missing")
            val codec = MediaCodec.createDecoderByType(mime)
            try {
            codec.configure(inputFormat, /*surface*/ null, /*crypto*/ null, 0)
            codec.start()

            var inputDone = false
            var outputDone = false

            // These start from the container format and are replaced when the decoder reports its
            // real output format.
            var channels = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            var sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            // A missing KEY_PCM_ENCODING is treated as 16-bit PCM.
            var pcmEnc = if (inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING))
                inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)
            else
                AudioFormat.ENCODING_PCM_16BIT

            // Legacy input buffer array, fetched once after start()
            @Suppress("DEPRECATION")
            val inputBuffers: Array<ByteBuffer> = codec.inputBuffers

            // Downmixes one output buffer by averaging each frame's channels. For example, stereo
            // 16-bit with size 4096 gives 4096/2/2 = 1024 frames, and samples 16384 and -16384
            // average to 0.
            fun readPcm(ptr: ByteBuffer, size: Int, outIdx: Int): FloatArray {
                // slice starts at the position the caller set to info.offset, so indexing begins
                // at the valid data.
                val bb = ptr.slice().order(ByteOrder.LITTLE_ENDIAN)
                return when {
                    pcmEnc == AudioFormat.ENCODING_PCM_FLOAT -> {
                        val frames = size / 4 / channels
                        FloatArray(frames) {
                            var acc = 0f
                            repeat(channels) { acc += bb.float }
                            (acc / channels).coerceIn(-1f, 1f)
                        }
                    }
                    // Any encoding whose size is a multiple of channels*2 is also read as 16-bit
                    // shorts.
                    pcmEnc == AudioFormat.ENCODING_PCM_16BIT || size % (channels * 2) == 0 -> {
                        val frames = size / 2 / channels
                        FloatArray(frames) {
                            var acc = 0f
                            repeat(channels) { acc += (bb.short.toFloat() / Short.MAX_VALUE.toFloat()) }
                            (acc / channels).coerceIn(-1f, 1f)
                        }
                    }
                    else -> {
                        // The buffer is returned before throwing; the finally below then stops and
                        // releases the codec.
                        codec.releaseOutputBuffer(outIdx, false)
                        error("Unsupported PCM encoding: $pcmEnc")
                    }
                }
            }

            // Each pass feeds at most one input buffer and drains at most one output, each waiting
            // up to 50,000 microseconds; a negative input index just retries on the next pass.
            while (!outputDone) {
                if (!inputDone) {
                    val inIdx = codec.dequeueInputBuffer(50_000)
                    if (inIdx >= 0) {
                        val inBuf = codec.getInputBuffer(inIdx)
                        inBuf?.clear()
                        val sampleSize = if (inBuf != null) extractor.readSampleData(inBuf, 0) else -1
                        if (sampleSize < 0) {
                            // An empty buffer with the end-of-stream flag makes the decoder flag
                            // its last output the same way.
                            codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            // The sample time in microseconds becomes the buffer's presentation
                            // time.
                            val pts = extractor.sampleTime
                            codec.queueInputBuffer(inIdx, 0, sampleSize, pts, 0)
                            extractor.advance()
                        }
                    }
                }

                val info = MediaCodec.BufferInfo()
                // Other negative indices, such as try-again-later, reach else and are skipped by
                // the outIdx >= 0 check.
                when (val outIdx = codec.dequeueOutputBuffer(info, 50_000)) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val out = codec.outputFormat
                        channels = out.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        sampleRate = out.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        pcmEnc = if (out.containsKey(MediaFormat.KEY_PCM_ENCODING))
                            out.getInteger(MediaFormat.KEY_PCM_ENCODING)
                        else
                            AudioFormat.ENCODING_PCM_16BIT
                    }
                    else -> {
                        if (outIdx >= 0) {
                            val outBuf = codec.getOutputBuffer(outIdx)
                            // The flag is read before the data because the final buffer can still
                            // carry samples.
                            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
                            if (info.size > 0 && outBuf != null) {
                                // Position and limit bound the valid bytes that readPcm slices.
                                outBuf.position(info.offset)
                                outBuf.limit(info.offset + info.size)
                                val mono = readPcm(outBuf, info.size, outIdx)
                                // yield suspends while this output buffer is still held; it is
                                // released only when the consumer asks for the next element.
                                yield(mono to sampleRate)
                            }
                            codec.releaseOutputBuffer(outIdx, false)
                        }
                    }
                }
            }

            } finally {
                // The codec and the extractor are released whether decoding ends normally or not.
                runCatching { codec.stop() }
                codec.release()
            }
        } finally {
            extractor.release()
        }
    }

    /** Resample to targetSr and cut into chunks with configurable overlap. */
    private fun resampleAndChunk(
        upstream: Sequence<Pair<FloatArray, Int>>,
        targetSr: Int = 16_000,
        chunkMs: Int = 30_000,
        overlapMs: Int = 1_000
    ): Sequence<FloatArray> = sequence {

        // With defaults, 30000*16000/1000 = 480000 samples. The product chunkMs*targetSr is
        // computed in Int, so it must fit below 2^31.
        val chunkSamples: Int = (chunkMs * targetSr / 1000)
        val overlapSamples: Int = (targetSr * overlapMs / 1000)
        // With defaults, 480000 - 16000 = 464000 new samples per chunk after the first.
        val hopSamples: Int = chunkSamples - overlapSamples

        // This one buffer is reused for every chunk, so each emitted chunk is a copy.
        val out = FloatArray(chunkSamples)

        // source state
        var srcRate = -1
        // For 44100 Hz input, step = 44100/16000 = 2.75625 source samples per output sample.
        var step = 1.0                 // source position increment
        var it = upstream.iterator()
        var src = FloatArray(0)
        // The position is relative to idx0. Drops subtract at most floor(pos), so it never goes
        // negative.
        var pos = 0.0                  // fractional source position
        var idx0 = 0                   // read offset into the current segment

        // boundary state for continuity
        var haveLast = false
        var lastSample = 0f

        // Returns the interpolated sample at offset d from idx0, or null when the current segment
        // lacks the needed left sample. The caller takes null as a request for the next segment.
        fun linearAt(d: Double): Float? {
            // split the position into integer index and fraction
            val i = d.toInt()
            val frac = (d - i).toFloat()

            val a: Float = when {
                i == -1 && haveLast -> lastSample
                i >= 0 && (idx0 + i) < src.size -> src[idx0 + i]
                i >= 0 && (idx0 + i) == src.size && haveLast -> lastSample
                else -> return null
            }

            // At the segment's last sample the right neighbour is missing, so the value holds at
            // a.
            val b: Float = when {
                (i + 1) == 0 && haveLast -> src.getOrNull(idx0) ?: return null
                (idx0 + i + 1) < src.size -> src[idx0 + i + 1]
                else -> a
            }

            // For example, a = 0.2, b = 0.6 and frac = 0.75 give 0.05 + 0.45 = 0.5.
            val y = a * (1f - frac) + b * frac
            return y.coerceIn(-1f, 1f)
        }

        // Pulls the next decoded segment and reports whether one existed.
        fun readNextSrc(): Boolean {
            if (!it.hasNext()) return false
            val (seg, sr) = it.next()

            // A new rate restarts the fractional position at 0 and forgets the boundary sample,
            // since old-rate positions no longer apply.
            if (srcRate != sr) {
                srcRate = sr
                step = srcRate.toDouble() / targetSr.toDouble()
                pos = 0.0
                haveLast = false
            }

            // cache last sample from previous segment (skipped while it is empty)
            if (src.isNotEmpty()) {
                lastSample = src.last()
                haveLast = true
            }

            // fresh segment anchored at zero
            src = seg
            idx0 = 0
            return true
        }

        var first = true
        var done = false

        while (!done) {
            // prepare next output chunk
            var filled = 0

            // sliding window overlap
            if (!first) {
                // Moves the last overlapSamples of the previous chunk to the front. Filling then
                // resumes after them.
                System.arraycopy(out, hopSamples, out, 0, overlapSamples)
                filled = overlapSamples
            }
            first = false

            // produce samples
            while (filled < chunkSamples) {
                // The current segment is used up, so the next one is pulled. When upstream is
                // empty, the partial chunk is still emitted below.
                if (idx0 >= src.size) {
                    if (!readNextSrc()) {
                        // no more upstream: emit what is left, then stop
                        done = true
                        break
                    }
                }

                while (filled < chunkSamples) {
                    // null means this segment cannot supply the next position. The outer loop then
                    // drops it and pulls another.
                    val tmp = linearAt(pos) ?: break
                    out[filled++] = tmp

                    // advance fractional read position
                    pos += step
                    // drop consumed source samples (keep pos within current window)
                    val drop = floorDivSafe(pos.toInt(), 1)
                    if (drop > 0) {
                        // Near the segment end the drop is capped. The rest stays in pos and
                        // carries into the next segment, whose index 0 follows the old end.
                        val actualDrop = minOf(drop, src.size - idx0)
                        idx0 += actualDrop
                        pos -= actualDrop.toDouble()
                    }
                }

                // current segment used up: drop it so the next one is pulled
                if (idx0 >= src.size) {
                    // keep boundary sample for interpolation across segments
                    haveLast = true
                    // pos is left unchanged here, so interpolation continues at the same
                    // fractional offset into the next segment.
                    lastSample = if (src.isNotEmpty()) src.last() else lastSample
                    src = FloatArray(0)
                    idx0 = 0
                }
            }

            // Nothing was produced: stop.
            if (filled <= 0) break

            // Emit the filled part of the chunk
            yield(out.copyOf(filled))

            // The next loop keeps the last 'overlapSamples' of this chunk and continues filling.
        }
    }

    /**
     * Returns floor(a/b), or 0 when b is 0; for example, (-3, 2) gives -2 and (5, 1) gives 5.
     */
    internal fun floorDivSafe(a: Int, b: Int): Int {
        if (b == 0) return 0
        return Math.floor(a.toDouble() / b).toInt()
    }
}
