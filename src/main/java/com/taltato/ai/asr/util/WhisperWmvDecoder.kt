/*
 * Converts an audio Uri into a 16 kHz mono 16-bit PCM WAV file, optionally limited to a
 * millisecond range, and tests whether a Uri already has that exact format. decodeToWavFile first
 * tries the MediaExtractor/MediaCodec path and, if that throws, reparses the stream as a RIFF WAV.
 * Both paths average each frame's channels into one sample, pass it through
 * StreamingLinearResampler, and write little-endian samples after a 44-byte placeholder that
 * writeWavHeader overwrites afterwards. Output goes to a .tmp sibling, which ensureWavHeader
 * checks before it is renamed over the target. Both paths cap the payload at the 32-bit RIFF size
 * and throw when the cap is reached.
 */
package com.taltato.ai.asr.util

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only constants and functions; each call keeps its state in locals, so calls share nothing.
 */
object WhisperWmvDecoder {

    private const val TARGET_RATE = 16_000
    private const val TARGET_CHANNELS = 1
    private const val TARGET_BITS = 16
    private const val BYTES_PER_SAMPLE = TARGET_BITS / 8
    /**
     * Largest value a 32-bit RIFF size field holds; divided by BYTES_PER_SAMPLE it allows
     * 2,147,483,647 samples, about 134,218 seconds at 16 kHz.
     */
    private const val RIFF_MAX_DATA = 0xFFFF_FFFFL

    /* ---------------- Public APIs ---------------- */

    suspend fun isWhisperWav(context: Context, uri: Uri): Boolean =
        withContext(Dispatchers.IO) {
            // Returns true only for mono, 16 kHz, 16-bit audio in either format 1 or extensible
            // format with a PCM subtype, plus a data chunk of nonzero size. A null descriptor
            // gives false. Chunks are walked in file order, so a fmt chunk placed after data is
            // never seen.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { fis ->
                    DataInputLE(BufferedInputStream(fis)).use { din ->
                        val riff = din.readAscii(4); if (riff != "RIFF") return@withContext false
                        // The RIFF size is read only to advance; the chunk sizes alone steer
                        // parsing.
                        din.readUInt32()
                        val wave = din.readAscii(4); if (wave != "WAVE") return@withContext false

                        // The -1 sentinels mean no fmt chunk was seen, which leaves fmtOk false.
                        var audioFormat = -1
                        var numChannels = -1
                        var sampleRate = -1
                        var bitsPerSample = -1
                        var dataSize = -1L
                        var validBitsPerSample = -1
                        var subFormatIsPcm = false

                        // Normally exits through the break at the data chunk; the readers set the
                        // flag only while throwing EOFException.
                        while (!din.reachedEof()) {
                            val chunkId = din.readAscii(4)
                            val chunkSize = din.readUInt32()
                            when (chunkId) {
                                "fmt " -> {
                                    // The fmt body holds format, channels, rate, byte rate, block
                                    // align and bits; byte rate and block align are read only to
                                    // advance.
                                    audioFormat = din.readUInt16()
                                    numChannels = din.readUInt16()
                                    sampleRate = din.readUInt32()
                                    din.readUInt32()
                                    din.readUInt16()
                                    bitsPerSample = din.readUInt16()
                                    // rem is the fmt length past its 16 base bytes: 16 gives 0, 18
                                    // gives cbSize alone, 40 gives cbSize plus 22 extensible
                                    // bytes.
                                    var rem = chunkSize - 16
                                    if (rem > 0) {
                                        val cbSize = din.readUInt16(); rem -= 2
                                        // The extensible extension holds valid bits, a 4-byte
                                        // channel mask and a 16-byte SubFormat GUID.
                                        if (audioFormat == 0xFFFE && cbSize >= 22 && rem >= 22) {
                                            validBitsPerSample = din.readUInt16(); rem -= 2
                                            din.readUInt32(); rem -= 4
                                            val sub = ByteArray(16); din.readFully(sub, 0, 16); rem -= 16
                                            // Only the GUID's first field is compared, read
                                            // little-endian; it equals 1 for the PCM subtype.
                                            val d1 = ((sub[3].toInt() and 0xFF) shl 24) or
                                                    ((sub[2].toInt() and 0xFF) shl 16) or
                                                    ((sub[1].toInt() and 0xFF) shl 8) or
                                                    (sub[0].toInt() and 0xFF)
                                            val pcmGuid = 0x00000001
                                            subFormatIsPcm = (d1 == pcmGuid && validBitsPerSample == 16)
                                        }
                                        // Skipping the rest keeps the next chunk header aligned.
                                        if (rem > 0) din.skipFully(rem.toLong())
                                    }
                                    // RIFF pads an odd-sized chunk with one byte that its size
                                    // does not count.
                                    if (chunkSize and 1 == 1) din.skipFully(1)
                                }
                                "data" -> {
                                    // The payload is not read, because only its declared size
                                    // matters here.
                                    dataSize = chunkSize.toLong()
                                    break
                                }
                                else -> {
                                    din.skipFully(chunkSize.toLong())
                                    if (chunkSize and 1 == 1) din.skipFully(1)
                                }
                            }
                        }

                        // For extensible format, subFormatIsPcm has already required 16 valid
                        // bits.
                        val fmtOk =
                            (audioFormat == 1 || (audioFormat == 0xFFFE && subFormatIsPcm)) &&
                                    numChannels == TARGET_CHANNELS &&
                                    sampleRate == TARGET_RATE &&
                                    bitsPerSample == TARGET_BITS
                        fmtOk && dataSize > 0
                    }
                }
            } ?: false
        }

    /**
     * Decode [startMs]..[endMs] into a 16 kHz mono PCM16 WAV file at [outputFile].
     * Strategy: MediaCodec first. If that fails, parse a PCM WAV stream.
     * The output is limited to ~4 GiB payload (RIFF 32-bit sizes).
     */
    suspend fun decodeToWavFile(
        context: Context,
        uri: Uri,
        outputFile: File,
        startMs: Long = 0L,
        endMs: Long = Long.MAX_VALUE
    ): Boolean = withContext(Dispatchers.IO) {
        // An endMs of Long.MAX_VALUE means the range runs to the end of the stream. In that case
        // the size pre-check and the end bound are skipped.
        val isOpen = endMs == Long.MAX_VALUE
        // An invalid range throws instead of returning false.
        if (!isOpen && endMs <= startMs) throw IllegalArgumentException("endMs must be greater than startMs")

        // Pre-check projected size against the 4 GiB RIFF limit
        if (!isOpen) {
            // Example: 60,000 ms gives 60,000 × 16,000 × 2 / 1000 = 1,920,000 bytes. Only ranges
            // longer than about 134,218 s pass the limit.
            val projectedBytes = (endMs - startMs) * TARGET_RATE * BYTES_PER_SAMPLE / 1000L
            if (projectedBytes > RIFF_MAX_DATA) {
                throw IllegalArgumentException("Output WAV would exceed ~4GB RIFF limit; split into segments instead.")
            }
        }

        // A path with no parent puts the temp file in cacheDir.
        val parentDir = outputFile.parentFile ?: context.cacheDir
        if (!parentDir.exists()) parentDir.mkdirs()
        // Writing to a sibling temp file means the target is replaced only by a finished file.
        val tmp = File(parentDir, outputFile.name + ".tmp")
        if (tmp.exists()) tmp.delete()

        // A) Try MediaCodec first
        val codecOk = runCatching {
            convertViaMediaCodec(context, uri, tmp, startMs, endMs, isOpen)
            true
        }.getOrDefault(false)

        val ok = if (codecOk) true else {
            // B) Fallback: parse PCM WAV in stream mode
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                runCatching {
                    convertWavStreamToWhisperWav(FileInputStream(pfd.fileDescriptor), tmp, startMs, endMs, isOpen)
                    true
                }.getOrDefault(false)
            } ?: false
        }

        // On failure of both paths the temp file is removed and the call returns false.
        if (!ok) { runCatching { tmp.delete() }; return@withContext false }

        // Header sanity
        runCatching { ensureWavHeader(tmp) }.onFailure { runCatching { tmp.delete() }; return@withContext false }

        // Replace the output file
        if (outputFile.exists()) outputFile.delete()
        // By this point any earlier outputFile has already been deleted.
        if (!tmp.renameTo(outputFile)) { runCatching { tmp.delete() }; return@withContext false }
        true
    }

    /* ---------------- A) MediaCodec path (handles seek & bounds) ---------------- */

    private fun convertViaMediaCodec(
        context: Context,
        uri: Uri,
        outFile: File,
        startMs: Long,
        endMs: Long,
        isOpen: Boolean
    ) {
        // Decodes the first audio track, downmixes, resamples and streams samples to outFile, and
        // throws on any failure so the caller can fall back. Decoder output is read as interleaved
        // 16-bit shorts, so frameBytes is channels × 2.
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        try {
            extractor.setDataSource(context, uri, null)
            // The first track whose MIME type starts with audio/ is used.
            val trackIndex = (0 until extractor.trackCount).firstOrNull { idx ->
                extractor.getTrackFormat(idx).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IllegalArgumentException("No audio track found")

            extractor.selectTrack(trackIndex)
            val format = extractor.getTrackFormat(trackIndex)
            val mime = format.getString(MediaFormat.KEY_MIME) ?: throw IllegalArgumentException("MIME is null")
            // These are vars because an output format change replaces them.
            var inRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            var inCh = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)

            val codec = MediaCodec.createDecoderByType(mime).also {
                it.configure(format, null, null, 0); it.start()
            }
            decoder = codec

            val startUs = startMs * 1000L
            val endUs = if (isOpen) Long.MAX_VALUE else endMs * 1000L
            // Example: 1,000–2,500 ms gives 1,500,000 µs × 16,000 / 1,000,000 = 24,000 output
            // samples.
            val maxOutSamplesUser =
                if (isOpen) Long.MAX_VALUE else ((endUs - startUs).coerceAtLeast(0) * TARGET_RATE) / 1_000_000L

            // The seek lands on a sync point at or before startUs, so the leading frames must be
            // dropped through skipFrames.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            var frameBytes = inCh * 2

            var writtenOut = 0L
            var didStart = false
            var skipFrames = 0L
            // Counts every decoded frame, including skipped ones, and serves as the resampler's
            // position origin.
            var globalFrameCursor = 0L

            // The 44 zero bytes reserve header space. The real header is written only after both
            // streams close and flush.
            FileOutputStream(outFile, false).use { fos ->
                fos.write(ByteArray(44))
                BufferedOutputStream(fos).use { bos ->
                    var res = StreamingLinearResampler(inRate)
                    val bufferInfo = MediaCodec.BufferInfo()
                    var sawEos = false
                    var outEos = false

                    // Remaining 16-bit samples that still fit into the RIFF payload
                    fun riffSamplesLeft(): Long = RIFF_MAX_DATA / BYTES_PER_SAMPLE - writtenOut

                    // Runs once per decoded output buffer and reads it entirely, unless a cap is
                    // hit first.
                    fun consumeMonoFromPcm(buf: ByteBuffer, size: Int, ptsUs: Long) {
                        buf.order(ByteOrder.LITTLE_ENDIAN)
                        val inFrames = size / frameBytes
                        var i = 0
                        if (!didStart) {
                            // Example: a first buffer at 900,000 µs, with startUs 1,000,000 and
                            // 44,100 Hz, skips 100,000 × 44,100 / 1,000,000 = 4,410 frames, which
                            // may span several buffers.
                            if (ptsUs < startUs) skipFrames = ((startUs - ptsUs) * inRate) / 1_000_000L
                            // The first buffer fixes the resampler origin at the current cursor.
                            res.resetAt(globalFrameCursor); didStart = true
                        }
                        if (skipFrames > 0 && inFrames > 0) {
                            val toSkip = minOf(skipFrames, (inFrames - i).toLong()).toInt()
                            repeat(toSkip) { _ ->
                                repeat(inCh) { buf.short }
                                i++; globalFrameCursor++
                            }
                            skipFrames -= toSkip
                            // Restarting at the first kept frame makes output sample 0 line up
                            // with startUs.
                            if (toSkip > 0) res.resetAt(globalFrameCursor)
                        }
                        // Integer division truncates toward zero, so L=3 and R=-2 average to 0.
                        val readMono = {
                            if (i >= inFrames) null else {
                                var sum = 0
                                repeat(inCh) { sum += buf.short.toInt() }
                                i++; globalFrameCursor++
                                sum / inCh
                            }
                        }
                        // EDGE TRIGGER CAP
                        val perCallLimit = minOf(maxOutSamplesUser - writtenOut, riffSamplesLeft())
                        // Returns without reading the buffer; the main loop condition then ends
                        // decoding.
                        if (perCallLimit <= 0) return
                        writtenOut += res.consume(readMono, { s -> writeLE16(bos, s) }, perCallLimit)
                    }

                    // Ends on decoder EOS, the user cap or the RIFF cap; a cap stops decoding
                    // without draining the decoder.
                    while (!outEos && writtenOut < maxOutSamplesUser && riffSamplesLeft() > 0) {
                        if (!sawEos) {
                            // Both dequeues wait 10,000 µs. When no input buffer is free, the
                            // iteration just polls output.
                            val inIdx = decoder!!.dequeueInputBuffer(10_000)
                            if (inIdx >= 0) {
                                val inBuf = decoder.getInputBuffer(inIdx)!!
                                val sz = extractor.readSampleData(inBuf, 0)
                                val ptsUs = extractor.sampleTime
                                // Either the end of the extractor or the first sample past endUs
                                // queues an empty EOS buffer. The decoder then emits its remaining
                                // output and, last, the EOS flag.
                                if (sz < 0 || (!isOpen && ptsUs > endUs)) {
                                    decoder.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    sawEos = true
                                } else {
                                    decoder.queueInputBuffer(inIdx, 0, sz, ptsUs, 0)
                                    extractor.advance()
                                }
                            }
                        }
                        val outIdx = decoder!!.dequeueOutputBuffer(bufferInfo, 10_000)
                        when {
                            outIdx >= 0 -> {
                                val outBuf = decoder.getOutputBuffer(outIdx)
                                if (outBuf != null) {
                                    // offset and size bound the valid PCM, and the slice puts that
                                    // region at position 0.
                                    outBuf.position(bufferInfo.offset)
                                    outBuf.limit(bufferInfo.offset + bufferInfo.size)
                                    val slice = outBuf.slice()
                                    val size = bufferInfo.size
                                    // Buffers that start after endUs are dropped. A buffer
                                    // starting before endUs is trimmed by maxOutSamplesUser.
                                    if (size > 0 && (isOpen || bufferInfo.presentationTimeUs <= endUs)) {
                                        consumeMonoFromPcm(slice, size, bufferInfo.presentationTimeUs)
                                    }
                                }
                                // Each buffer is released whether or not it was consumed, so the
                                // codec can reuse it.
                                decoder.releaseOutputBuffer(outIdx, false)
                                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outEos = true
                            }
                            outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                                // The resampler is rebuilt at the current cursor for the new rate,
                                // which drops its held previous sample.
                                val outFormat = codec.outputFormat
                                inRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                                inCh = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                                frameBytes = inCh * 2
                                res = StreamingLinearResampler(inRate).apply { resetAt(globalFrameCursor) }
                            }
                            // Other negative codes fall through this when unhandled as well.
                            outIdx == MediaCodec.INFO_TRY_AGAIN_LATER -> { /* continue */ }
                        }
                    }
                    // Edge-trigger guard
                    if (riffSamplesLeft() <= 0) {
                        // Reaching the cap exactly also counts. No header is written, and the
                        // caller falls back.
                        throw IOException("Output WAV would exceed ~4GB RIFF limit; please split.")
                    }
                }
            }
            // The header's data size is the sample count × 2 bytes.
            RandomAccessFile(outFile, "rw").use { writeWavHeader(it, writtenOut * BYTES_PER_SAMPLE) }
        } finally {
            // Each cleanup step is wrapped separately, so a failing stop still lets release run.
            runCatching { decoder?.stop() }
            runCatching { decoder?.release() }
            runCatching { extractor.release() }
        }
    }

    /**
     * Converts a mono Int stream at inSampleRate to TARGET_RATE by linear interpolation. Position
     * and the last sample persist across consume calls, so buffer boundaries do not break
     * continuity.
     */
    private class StreamingLinearResampler(private val inSampleRate: Int) {
        /**
         * Input frames per output sample: 48,000 Hz gives 3.0, 44,100 Hz gives 2.75625, and 8,000
         * Hz gives 0.5.
         */
        private val stepInPerOut = inSampleRate.toDouble() / TARGET_RATE.toDouble()
        private var havePrev = false
        private var prevSample = 0
        /**
         * The position of the next output sample, in input-frame units.
         */
        private var nextOutPosInInput = 0.0
        /**
         * The index of the current sample; prevSample sits at globalInIndex − 1.
         */
        private var globalInIndex = 0L
        /**
         * After a reset, the first sample read only primes prevSample.
         */
        fun resetAt(startGlobalInputIndex: Long) {
            nextOutPosInInput = startGlobalInputIndex.toDouble()
            globalInIndex = startGlobalInputIndex
            havePrev = false; prevSample = 0
        }
        /**
         * Returns the number of samples written. Example at 48 kHz after resetAt(0): s0 primes; s1
         * writes s0 and moves the position to 3; s2 writes nothing; s3 gives frac 1 and writes s3.
         */
        fun consume(readMono: () -> Int?, write: (Int) -> Unit, maxOutSamples: Long): Long {
            var curOpt = readMono()
            var wrote = 0L
            while (curOpt != null && wrote < maxOutSamples) {
                val cur = curOpt
                if (!havePrev) {
                    prevSample = cur; havePrev = true
                    globalInIndex += 1
                    curOpt = readMono(); continue
                }
                // When upsampling from 8 kHz, one input step writes several outputs: positions 0,
                // 0.5 and 1 give s0, the midpoint, and s1.
                while (nextOutPosInInput <= globalInIndex && wrote < maxOutSamples) {
                    // The clamp keeps interpolation between prev and cur, even when a reset leaves
                    // the position behind.
                    val frac = (nextOutPosInInput - (globalInIndex - 1)).coerceIn(0.0, 1.0)
                    val interp = prevSample + (cur - prevSample) * frac
                    write(interp.roundToInt()); wrote++
                    nextOutPosInInput += stepInPerOut
                }
                prevSample = cur; globalInIndex += 1
                curOpt = readMono()
            }
            return wrote
        }
    }

    /* ---------------- B) PCM WAV stream parser + time-range conversion ---------------- */

    private data class WavFmt(val audioFormat: Int, val numChannels: Int, val sampleRate: Int, val bitsPerSample: Int, val dataSize: Long)

    /**
     * Expects the stream at the RIFF header. It skips to the start frame, decodes whole frames in
     * batches of 4096, and writes resampled samples and then the header. Every error throws.
     */
    private fun convertWavStreamToWhisperWav(
        input: InputStream,
        outFile: File,
        startMs: Long,
        endMs: Long,
        isOpen: Boolean
    ) {
        DataInputLE(BufferedInputStream(input)).use { din ->
            val fmt = parseWavHeader(din)
            val inRate = fmt.sampleRate
            val inCh = fmt.numChannels
            val inBits = fmt.bitsPerSample
            // Format 3 is IEEE float; every other code is decoded as integer PCM by its bit depth.
            val isFloat = fmt.audioFormat == 3

            val bytesPerSample = when (inBits) {
                8 -> 1; 16 -> 2; 24 -> 3; 32 -> 4
                else -> throw IOException("Unsupported bitsPerSample: $inBits")
            }
            val frameBytes = inCh * bytesPerSample

            val startUs = startMs * 1000L
            val endUs = if (isOpen) Long.MAX_VALUE else endMs * 1000L
            val dataBytes = fmt.dataSize
            val totalInFrames = dataBytes / frameBytes

            // Example: 2,000 ms at 44,100 Hz gives frame 88,200; stereo 16-bit frames of 4 bytes
            // mean 352,800 bytes are skipped.
            val startFrame = ((startUs * inRate) / 1_000_000L).coerceAtLeast(0L)
            val endFrame = ((endUs * inRate) / 1_000_000L).coerceAtLeast(0L)
            // The bounded count is capped at totalInFrames, and the loop also stops when a read
            // returns nothing.
            var framesToRead = if (isOpen) (totalInFrames - startFrame).coerceAtLeast(0) else (endFrame - startFrame).coerceAtLeast(0).coerceAtMost(totalInFrames)

            val startBytes = startFrame * frameBytes
            // A start beyond the stream makes the skip throw EOFException.
            din.skipFully(startBytes)

            val maxOutSamplesUser = if (isOpen) Long.MAX_VALUE else ((endUs - startUs).coerceAtLeast(0) * TARGET_RATE) / 1_000_000L

            var writtenOutSamples = 0L
            FileOutputStream(outFile, false).use { fos ->
                fos.write(ByteArray(44))
                BufferedOutputStream(fos).use { bos ->
                    val res = StreamingLinearResampler(inRate).apply { resetAt(0) }
                    val batchFrames = 4096
                    val frameBuf = ByteArray(batchFrames * frameBytes)

                    // Float input is accepted only at 32 bits.
                    val readFrameToI16Mono: (ByteArray, Int, Int, Int) -> Int = when {
                        isFloat && inBits == 32 -> ::readFrameFloat32ToMonoI16
                        !isFloat && inBits == 8 -> ::readFramePcm8ToMonoI16
                        !isFloat && inBits == 16 -> ::readFramePcm16ToMonoI16
                        !isFloat && inBits == 24 -> ::readFramePcm24ToMonoI16
                        !isFloat && inBits == 32 -> ::readFramePcm32ToMonoI16
                        else -> throw IOException("Unsupported WAV format: format=${fmt.audioFormat}, bps=$inBits")
                    }

                    // Remaining 16-bit samples that still fit into the RIFF payload
                    fun riffSamplesLeft(): Long = RIFF_MAX_DATA / BYTES_PER_SAMPLE - writtenOutSamples

                    // Holds the bytes of a partial frame left from the last read, kept at the
                    // start of frameBuf.
                    var carry = 0
                    while (framesToRead > 0 && writtenOutSamples < maxOutSamplesUser && riffSamplesLeft() > 0) {
                        // Reads at most 4096 frames at a time, counting bytes carried over from
                        // the previous read.
                        val cap = framesToRead.coerceAtMost(batchFrames.toLong()).toInt() * frameBytes
                        // cap − carry stays positive, since carry < frameBytes ≤ cap.
                        val n = din.read(frameBuf, carry, cap - carry)
                        if (n <= 0) break
                        // A short read that ends partway through a frame keeps those trailing
                        // bytes, which the next read completes.
                        val total = carry + n
                        // Example: with frameBytes 4, carry 2 and n 4095, total is 4097, which
                        // gives 1024 frames and carry 1.
                        val got = total / frameBytes
                        var idx = 0
                        val readMono = { if (idx >= got) null else { val v = readFrameToI16Mono(frameBuf, idx, inCh, inBits); idx++; v } }
                        val perBatchLimit = minOf(maxOutSamplesUser - writtenOutSamples, riffSamplesLeft())
                        if (perBatchLimit <= 0) break
                        writtenOutSamples += res.consume(readMono, { s -> writeLE16(bos, s) }, perBatchLimit)
                        // Only whole frames are counted, so the carried bytes are counted once
                        // they complete.
                        framesToRead -= got
                        carry = total - got * frameBytes
                        if (carry > 0) System.arraycopy(frameBuf, got * frameBytes, frameBuf, 0, carry)
                    }
                    if (riffSamplesLeft() <= 0) throw IOException("Output WAV would exceed ~4GB RIFF limit; please split.")
                }
            }
            RandomAccessFile(outFile, "rw").use { writeWavHeader(it, writtenOutSamples * BYTES_PER_SAMPLE) }
        }
    }

    /**
     * Leaves the stream at the first payload byte. Reaching EOF before a data chunk throws
     * EOFException, and a missing fmt or an empty data size throws IllegalArgumentException.
     */
    private fun parseWavHeader(din: DataInputLE): WavFmt {
        val riff = din.readAscii(4); if (riff != "RIFF") throw IllegalArgumentException("Not a RIFF file")
        din.readUInt32()
        val wave = din.readAscii(4); if (wave != "WAVE") throw IllegalArgumentException("Not a WAVE file")

        var audioFormat = -1; var numChannels = -1; var sampleRate = -1; var bitsPerSample = -1; var dataSize = -1L
        while (true) {
            val chunkId = din.readAscii(4)
            val chunkSize = din.readUInt32()
            when (chunkId) {
                "fmt " -> {
                    audioFormat = din.readUInt16(); numChannels = din.readUInt16(); sampleRate = din.readUInt32()
                    din.readUInt32(); din.readUInt16(); bitsPerSample = din.readUInt16()
                    // Extensible fields are skipped unread, so the subformat is not checked on
                    // this path.
                    val rem = chunkSize - 16; if (rem > 0) din.skipFully(rem.toLong())
                    if (chunkSize and 1 == 1) din.skipFully(1)
                }
                "data" -> { dataSize = chunkSize.toLong(); break }
                else -> { din.skipFully(chunkSize.toLong()); if (chunkSize and 1 == 1) din.skipFully(1) }
            }
        }
        if (audioFormat == -1 || numChannels <= 0 || sampleRate <= 0 || bitsPerSample <= 0) throw IllegalArgumentException("Invalid WAV fmt")
        if (dataSize <= 0) throw IllegalArgumentException("Invalid WAV data size")
        return WavFmt(audioFormat, numChannels, sampleRate, bitsPerSample, dataSize)
    }

    /* ---------------- PCM → mono PCM16 LE ---------------- */

    private fun readFramePcm16ToMonoI16(buf: ByteArray, frameIndex: Int, ch: Int, bps: Int): Int {
        // The low byte is masked and toShort sign-extends; the channel sum is averaged with
        // truncation.
        val base = frameIndex * ch * 2; var sum = 0
        for (c in 0 until ch) { val off = base + c * 2; val v = (buf[off].toInt() and 0xFF) or (buf[off + 1].toInt() shl 8); sum += v.toShort().toInt() }
        return sum / ch
    }
    private fun readFramePcm8ToMonoI16(buf: ByteArray, frameIndex: Int, ch: Int, bps: Int): Int {
        val base = frameIndex * ch; var sum = 0
        // Unsigned 8-bit is centred on 128 and scaled by 256: 0 becomes −32768, 128 becomes 0, and
        // 255 becomes 32512.
        for (c in 0 until ch) sum += ((buf[base + c].toInt() and 0xFF) - 128) shl 8
        return sum / ch
    }
    private fun readFramePcm24ToMonoI16(buf: ByteArray, frameIndex: Int, ch: Int, bps: Int): Int {
        val base = frameIndex * ch * 3; var sum = 0
        // The signed top byte gives sign; shifting left 8 and then arithmetic right 16 keeps the
        // high 16 bits. Example: bytes 00 80 7F give 32640.
        for (c in 0 until ch) { val off = base + c * 3; val v24 = (buf[off].toInt() and 0xFF) or ((buf[off + 1].toInt() and 0xFF) shl 8) or (buf[off + 2].toInt() shl 16); val s32 = v24 shl 8; sum += s32 shr 16 }
        return sum / ch
    }
    private fun readFramePcm32ToMonoI16(buf: ByteArray, frameIndex: Int, ch: Int, bps: Int): Int {
        val base = frameIndex * ch * 4; var sum = 0
        // The arithmetic shift by 16 keeps the high 16 bits of each signed 32-bit sample.
        for (c in 0 until ch) { val off = base + c * 4; val v32 = (buf[off].toInt() and 0xFF) or ((buf[off + 1].toInt() and 0xFF) shl 8) or ((buf[off + 2].toInt() and 0xFF) shl 16) or (buf[off + 3].toInt() shl 24); sum += (v32 shr 16) }
        return sum / ch
    }
    private fun readFrameFloat32ToMonoI16(buf: ByteArray, frameIndex: Int, ch: Int, bps: Int): Int {
        val base = frameIndex * ch * 4; var sum = 0.0
        for (c in 0 until ch) {
            val off = base + c * 4
            val bits = (buf[off].toInt() and 0xFF) or ((buf[off + 1].toInt() and 0xFF) shl 8) or ((buf[off + 2].toInt() and 0xFF) shl 16) or (buf[off + 3].toInt() shl 24)
            val f = java.lang.Float.intBitsToFloat(bits).toDouble()
            // NaN counts as 0, and values are clamped to [−1, 1] before averaging.
            sum += if (f.isNaN()) 0.0 else if (f > 1.0) 1.0 else if (f < -1.0) -1.0 else f
        }
        val mono = sum / ch
        // Scaling by 32767 maps −1.0 to −32767; 0.5 rounds 16383.5 up to 16384.
        return (mono * 32767.0).roundToInt().coerceIn(-32768, 32767)
    }

    /* ---------------- Header writer (32-bit RIFF) ---------------- */

    private fun ensureWavHeader(file: File) {
        // Checks only that the file has at least 44 bytes and carries the RIFF/WAVE magic; sizes
        // and the fmt chunk are not validated.
        RandomAccessFile(file, "r").use { raf ->
            if (raf.length() < 44L) throw IOException("WAV too small (<44B)")
            val h = ByteArray(12); raf.seek(0); raf.readFully(h)
            val riff = String(h, 0, 4, Charsets.US_ASCII)
            val wave = String(h, 8, 4, Charsets.US_ASCII)
            if (riff != "RIFF" || wave != "WAVE") throw IOException("Invalid WAV header")
        }
    }

    private fun writeWavHeader(
        raf: RandomAccessFile, dataBytes: Long, sampleRate: Int = TARGET_RATE, channels: Int = TARGET_CHANNELS, bitsPerSample: Int = TARGET_BITS
    ) {
        // The defaults give a byte rate of 32,000 and a block align of 2.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            // putInt writes the low 32 bits little-endian, so sizes up to 0xFFFFFFFF keep their
            // unsigned bit pattern.
            put("RIFF".toByteArray(Charsets.US_ASCII)); putInt((36 + dataBytes).toInt()); put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII)); putInt(16); putShort(1); putShort(channels.toShort()); putInt(sampleRate)
            putInt(byteRate); putShort((channels * bitsPerSample / 8).toShort()); putShort(bitsPerSample.toShort())
            put("data".toByteArray(Charsets.US_ASCII)); putInt(dataBytes.toInt())
        }.array()
        raf.seek(0); raf.write(header)
    }

    private fun writeLE16(bos: BufferedOutputStream, s: Int) {
        // Clamps and writes the low byte and then the high byte; −1 is written as FF FF.
        val v = s.coerceIn(-32768, 32767)
        bos.write(v and 0xFF); bos.write((v ushr 8) and 0xFF)
    }

    /* ---------------- DataInput without RandomAccessFile ---------------- */

    private class DataInputLE(private val input: InputStream) : Closeable {
        /**
         * Set on every end-of-stream read; only isWhisperWav queries it.
         */
        private var eof = false
        fun reachedEof(): Boolean = eof
        fun readAscii(n: Int): String { val b = ByteArray(n); readFully(b, 0, n); return String(b, Charsets.US_ASCII) }
        /**
         * A −1 from either read makes the OR negative, which signals end of stream.
         */
        fun readUInt16(): Int { val b0 = input.read(); val b1 = input.read(); if (b0 or b1 < 0) { eof = true; throw EOFException() }; return (b0 and 0xFF) or ((b1 and 0xFF) shl 8) }
        /**
         * The result is an Int, so field values of 2^31 or more come back negative.
         */
        fun readUInt32(): Int { val b0 = input.read(); val b1 = input.read(); val b2 = input.read(); val b3 = input.read(); if (b0 or b1 or b2 or b3 < 0) { eof = true; throw EOFException() }; return (b0 and 0xFF) or ((b1 and 0xFF) shl 8) or ((b2 and 0xFF) shl 16) or ((b3 and 0xFF) shl 24) }
        /**
         * Unlike the other readers, this returns −1 at the end instead of throwing.
         */
        fun read(buf: ByteArray, off: Int, len: Int): Int { val n = input.read(buf, off, len); if (n < 0) eof = true; return n }
        fun readFully(buf: ByteArray, off: Int, len: Int) { var read = 0; while (read < len) { val n = input.read(buf, off + read, len - read); if (n < 0) { eof = true; throw EOFException() }; read += n } }
        /**
         * When skip makes no progress, one byte is read to advance the stream or to detect its
         * end.
         */
        fun skipFully(n: Long) { var remain = n; while (remain > 0) { val s = input.skip(remain); if (s <= 0) { if (input.read() < 0) { eof = true; throw EOFException() }; remain -= 1 } else remain -= s } }
        override fun close() = input.close()
    }
}
