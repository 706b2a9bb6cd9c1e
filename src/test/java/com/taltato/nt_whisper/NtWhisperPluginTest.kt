/*
 * Tests speech to text through the whisper plugin's Pigeon channel, awaiting each reply by idling
 * the main looper for up to ten seconds. Helpers build 16-bit little-endian PCM of a 440 Hz tone
 * and wrap it in a 44-byte WAV header. One test sends a model path that does not exist and expects
 * an error reply; one binds the system ASR service in process and sends a WAV; one registers a
 * Dart handler on the stream channel, sends listen, gives the media extractor a raw PCM track and
 * checks that the streamed chunks join to the final text.
 */
package com.taltato.nt_whisper

import android.content.ComponentName
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import com.taltato.ai.asr.SharedAsrService
import com.taltato.generate.NTWhisperNativeApi
import com.taltato.generate.NtWhisperResult
import com.taltato.user.feedback.clearFileProviderRoots
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * J11: speech to text through the phone OS's ASR service or the local engine; without a model
 * Dart gets an error, never a hang.
 */
@RunWith(RobolectricTestRunner::class)
class NtWhisperPluginTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun call(engine: FlutterEngine, method: String, args: List<Any?>): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_whisper.NTWhisperNativeApi.$method",
            NTWhisperNativeApi.codec
        ).send(args) { reply = it }
        val deadline = System.currentTimeMillis() + 10000
        while (reply == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // A one-element reply is a result; a three-element reply is an error's code, message and
        // details.
        return reply as List<*>
    }

    private fun engine() = FlutterEngine(context, null, false).also { it.plugins.add(NtWhisperPlugin()) }

    /** 16-bit PCM samples of [seconds] of a 440 Hz tone at [rate] Hz on [channels] channels. */
    private fun pcm(rate: Int, channels: Int, seconds: Double): ByteArray {
        // Frames are counted per channel: 16000 Hz for 2.5 s gives 40000 frames, each taking
        // channels times 2 bytes.
        val frames = (rate * seconds).toInt()
        val buffer = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN)
        repeat(frames) { i ->
            val v = (8000 * sin(2 * Math.PI * 440 * i / rate)).toInt().toShort()
            repeat(channels) { buffer.putShort(v) }
        }
        return buffer.array()
    }

    private fun wav(name: String, rate: Int, channels: Int, seconds: Double): File {
        val data = pcm(rate, channels, seconds)
        // The header is 44 bytes: the RIFF chunk, a 16-byte fmt chunk and the data chunk's id and
        // size.
        val buffer = ByteBuffer.allocate(44 + data.size).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        buffer.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
        // Format 1 is PCM; byte rate is rate times channels times 2, block align is channels times
        // 2 and 16 is bits per sample, so 16 kHz mono gives 32000 bytes per second.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort()).putInt(rate)
            .putInt(rate * channels * 2).putShort((channels * 2).toShort()).putShort(16)
        buffer.put("data".toByteArray()).putInt(data.size).put(data)
        return File(context.cacheDir, name).apply { writeBytes(buffer.array()) }
    }

    @Test
    fun localModelMissingAnswersAnError() {
        val engine = engine()
        assertEquals(listOf(false), call(engine, "isUseNothingOS", listOf()))

        val audio = File(context.cacheDir, "a.wav").apply { writeBytes(ByteArray(64)) }
        val reply = call(engine, "transcribeAudio", listOf(audio.path, "/no/model.bin", mapOf("sessionId" to "s1")))
        // Three elements is the error shape, so Dart gets an answer rather than waiting forever.
        assertEquals(3, reply.size)
    }

    @Test
    fun aWhisperWavIsSentToTheSystemAsrServiceAndAnswered() {
        val service = Robolectric.setupService(SharedAsrService::class.java)
        // Binding the service's component returns the in-process service's binder, so the plugin
        // talks to it directly.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(SharedAsrService.PACKAGE, SharedAsrService::class.java.name), service.onBind(Intent())
        )
        clearFileProviderRoots()
        // 2.5 s of 16 kHz mono gives 80000 bytes of samples after the header.
        val audio = wav("speech.wav", 16000, 1, 2.5)

        val reply = call(engine(), "transcribeAudioWithSdk", listOf(audio.path, mapOf("sessionId" to "s2")))
        assertEquals(true, (reply.single() as NtWhisperResult).success)
    }

    @Test
    fun localTranscriptionStreamsItsChunksAndAnswersTheText() {
        val engine = engine()
        val chunks = StringBuilder()
        // Each stream event decodes to a map with sessionId and text; the handler checks the
        // session and appends the text in arrival order.
        engine.dartExecutor.setDartMessageHandler("nt_whisper/stream") { message, reply ->
            val event = StandardMethodCodec.INSTANCE.decodeEnvelope(message!!) as Map<*, *>
            assertEquals("s3", event["sessionId"])
            chunks.append(event["text"])
            reply.reply(null)
        }
        // Sending listen from the Dart side opens the stream, so the plugin has a listener for
        // chunks before transcription starts.
        engine.dartExecutor.sendFromDart("nt_whisper/stream",
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("listen", null)), null)

        // The phone's media extractor reads the recording as one 16 kHz mono PCM track.
        val audio = File(context.cacheDir, "note.m4a").apply { writeBytes(ByteArray(16)) }
        // The extractor is given samples for this file's URI, so decoding reads 2 s of tone from
        // them instead of the 16 bytes on disk.
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(context, Uri.fromFile(audio), null),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 16000, 1),
            pcm(16000, 1, 2.0)
        )
        val model = File(context.filesDir, "ggml-base.bin").apply { writeBytes(ByteArray(16)) }

        val reply = call(engine, "transcribeAudio", listOf(audio.path, model.path, mapOf("sessionId" to "s3")))
        val result = reply.single() as NtWhisperResult
        assertEquals(true, result.success)
        // The final text must equal all streamed chunks joined in order.
        assertEquals(chunks.toString(), result.result)
    }
}
