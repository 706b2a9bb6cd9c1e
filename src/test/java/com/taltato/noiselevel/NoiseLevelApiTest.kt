/*
 * Checks that the noise-level meter turns microphone samples into dBFS and sends each reading to
 * Dart. Each test feeds Robolectric's AudioRecord a constant sample and builds a bare Flutter
 * engine with NoiseLevelHostApi wired in by hand. It then sends start, waits for the first level
 * on NoiseLevelFlutterApi and sends stop.
 */
package com.taltato.noiselevel

import android.app.Application
import android.media.AudioManager
import com.taltato.generate.NoiseLevelFlutterApi
import com.taltato.generate.NoiseLevelHostApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper

/** A phone's audio service reports its output sample rate; Robolectric's has none. */
@Implements(AudioManager::class)
class OutputRateAudioManager : ShadowAudioManager() {
    /**
     * Answers only the output sample rate property, with 48000; any other key gets null.
     */
    @Implementation
    protected fun getProperty(key: String): String? =
        if (key == AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE) "48000" else null
}

/** J31: Dart starts the noise-level meter, which reports the microphone level in dBFS until stopped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OutputRateAudioManager::class])
class NoiseLevelApiTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    /**
     * Polls for up to five seconds, idling the main looper between 20 ms sleeps so messages posted
     * to it reach the handler. On timeout it simply returns, and the later levels.first() throws
     * on the empty list.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun meterWith(sample: Short): Pair<DartExecutor, MutableList<Double>> {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Every read is filled completely with the same sample, so each reading sees a steady
            // level.
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                data.fill(sample, offset, offset + size)
                return size
            }
        })
        // The false argument stops the engine from registering plugins automatically; the host API
        // is set up by hand below.
        val engine = FlutterEngine(app, null, false)
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        val messenger = engine.dartExecutor
        // As NtEarPlugin sets it up on its engine.
        NoiseLevelHostApi.setUp(messenger, NoiseLevelApi(app, NoiseLevelFlutterApi(messenger)))
        val levels = mutableListOf<Double>()
        BasicMessageChannel<Any?>(
            messenger.dartSideMessenger,
            "dev.flutter.pigeon.noise_level.NoiseLevelFlutterApi.noiseLevelStatusChanged",
            NoiseLevelFlutterApi.codec
        ).setMessageHandler { message, reply ->
            levels.add((message as List<*>)[0] as Double)
            // A void Pigeon method is answered with an empty list.
            reply.reply(listOf<Any?>())
        }
        return messenger to levels
    }

    private fun call(messenger: DartExecutor, method: String, args: Any?) {
        BasicMessageChannel<Any?>(
            messenger.dartSideMessenger, "dev.flutter.pigeon.noise_level.NoiseLevelHostApi.$method", NoiseLevelHostApi.codec
        ).send(args) {}
    }

    @Test
    fun halfScaleInputIsReportedAsMinusSixDb() {
        // 16384 is half of 16-bit full scale: 20 times log10(0.5) is about -6.02 dB.
        val (messenger, levels) = meterWith(16384)
        call(messenger, "start", null)
        waitFor { levels.isNotEmpty() }
        call(messenger, "stop", listOf(true))
        assertEquals(-6.02, levels.first(), 0.01)
    }

    @Test
    fun silenceIsReportedAsTheFloor() {
        val (messenger, levels) = meterWith(0)
        call(messenger, "start", null)
        waitFor { levels.isNotEmpty() }
        call(messenger, "stop", listOf(true))
        // All-zero input has no finite dB value, so the meter reports its -120 floor, and this is
        // matched exactly.
        assertEquals(-120.0, levels.first(), 0.0)
    }
}
