package xyz.lanreria.audioplayers.player

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.ChannelMixingMatrix
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class AdaptiveChannelMixingAudioProcessorTest {

    @Test
    fun monoIsMixedToStereoInTheReportedFormat() {
        val processor = AdaptiveChannelMixingAudioProcessor()
        processor.putChannelMixingMatrix(ChannelMixingMatrix.create(1, 2))
        val output = processor.configure(AudioProcessor.AudioFormat(44_100, 1, C.ENCODING_PCM_16BIT))
        processor.flush()
        val input = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder())
        input.putShort(1000).putShort(-2000).flip()

        processor.queueInput(input)

        assertEquals(2, output.channelCount)
        val samples = processor.output.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        assertEquals(listOf<Short>(1000, 1000, -2000, -2000), List(samples.remaining()) { samples.get(it) })
    }
}
