package com.taltato.nt_whisper

import android.content.Context
import com.taltato.generate.NTWhisperNativeApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * J11: without the phone OS's ASR service the app uses the local engine; without a model (and
 * without the native engine) Dart gets an error, never a hang.
 */
@RunWith(RobolectricTestRunner::class)
class NtWhisperPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun call(engine: FlutterEngine, method: String, args: List<Any?>): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_whisper.NTWhisperNativeApi.$method",
            NTWhisperNativeApi.codec
        ).send(args) { reply = it }
        val deadline = System.currentTimeMillis() + 5000
        while (reply == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return reply as List<*>
    }

    @Test
    fun systemAsrAbsentAndLocalModelMissing() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtWhisperPlugin())

        assertEquals(listOf(false), call(engine, "isUseNothingOS", listOf()))

        val audio = File(context.cacheDir, "a.wav").apply { writeBytes(ByteArray(64)) }
        val reply = call(engine, "transcribeAudio", listOf(audio.path, "/no/model.bin", mapOf("sessionId" to "s1")))
        assertEquals(3, reply.size)
    }
}
