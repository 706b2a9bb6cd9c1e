package xyz.lanreria.audioplayers.player

import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.BaseAudioProcessor
import androidx.media3.common.audio.ChannelMixingMatrix
import java.nio.ByteBuffer

/**
 * An [AudioProcessor] which converts audio to a specific channel count using a multi-channel mix.
 * The output channel count does not need to be specified up front and is instead derived from the
 * input audio format's channel count at configuration time. [ChannelMixingMatrix]s are supplied
 * per input channel count. If no matrix is supplied for a given input channel count then the audio
 * will be passed through unmodified.
 *
 *
 * The matrices supplied should take into account clipping and the relative magnitudes of the
 * input and output channels. For maximum valid input of `1.0`, the sum of the magnitudes of
 * values in column `c` must be `<= 1.0` to avoid clipping the output in channel `c`.
 */
internal class AdaptiveChannelMixingAudioProcessor : BaseAudioProcessor() {
    /**
     * Keyed by input channel count, so registering a second matrix with the same count replaces
     * the first.
     */
    private val matrixByInputChannelCount: SparseArray<ChannelMixingMatrix> = SparseArray()

    /**
     * Registers a mixing matrix for audio with the matrix's input channel count.
     *
     * @param matrix The mixing matrix.
     */
    fun putChannelMixingMatrix(matrix: ChannelMixingMatrix) {
        matrixByInputChannelCount.put(matrix.inputChannelCount, matrix)
    }

    @Throws(AudioProcessor.UnhandledAudioFormatException::class)
    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            // Channel mixing only supports 16-bit integer PCM.
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        }
        // The reported format carries the matrix's output channel count when mixing applies.
        val mixingMatrix = matrixByInputChannelCount.get(inputAudioFormat.channelCount)
        if (mixingMatrix == null || mixingMatrix.isIdentity) {
            return inputAudioFormat
        }
        return AudioFormat(inputAudioFormat.sampleRate, mixingMatrix.outputChannelCount, C.ENCODING_PCM_16BIT)
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        // No matrix for this channel count means the audio passes through untouched.
        val mixingMatrix =  matrixByInputChannelCount.get(inputAudioFormat.channelCount)
        if (mixingMatrix == null || mixingMatrix.isIdentity) {
            // Pass through, no modifications required.
            val buffer = replaceOutputBuffer(inputBuffer.remaining())
            if (inputBuffer.hasRemaining()) {
                buffer.put(inputBuffer)
            }
            buffer.flip()
            return
        }

        val buffer = replaceOutputBuffer(inputBuffer.remaining() / mixingMatrix.inputChannelCount * mixingMatrix.outputChannelCount)
        val inputChannelCount = mixingMatrix.inputChannelCount
        val outputChannelCount = mixingMatrix.outputChannelCount
        val accumulators = FloatArray(outputChannelCount)
        // Each iteration consumes one whole frame of inputChannelCount 16-bit samples.
        while (inputBuffer.hasRemaining()) {
            for (inputChannelIndex in 0 until inputChannelCount) {
                val inSample = inputBuffer.short
                for (outputChannelIndex in 0 until outputChannelCount) {
                    // With two inputs at 0.5 each into one output, samples 1000 and 3000 mix to
                    // 2000.
                    accumulators[outputChannelIndex] += inSample * mixingMatrix.getMixingCoefficient(inputChannelIndex, outputChannelIndex)
                }
            }

            for (outputChannelIndex in 0 until outputChannelCount) {
                // Clip to the 16-bit range without dithering.
                val accumulator = accumulators[outputChannelIndex]
                // toInt truncates toward zero before clamping, so 40000.7 becomes 32767.
                val clipped = accumulator.toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                // Written little-endian, low byte first, so 0x1234 is emitted as 0x34 then 0x12.
                buffer.put(clipped.toByte())
                buffer.put((clipped.toInt() shr 8).toByte())
                // Reset so the next frame does not accumulate onto this one.
                accumulators[outputChannelIndex] = 0f
            }
        }
        buffer.flip()
    }
}
