package io.mimi.hte

import io.mimi.hte.standin.HearingTestEngineStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowHTENativeWrapper::class, HTETest.ShadowAudioOutput::class],
    instrumentedPackages = ["io.mimi.hte"]
)
class HTETest {

    /**
     * The device's primary audio output, which AudioManager's output properties report. It extends
     * Robolectric's own AudioSystem shadow, whose sample-rate bounds AudioRecord and AudioFormat check.
     */
    @Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
    class ShadowAudioOutput : org.robolectric.shadows.ShadowAudioSystem() {
        companion object {
            @JvmStatic @Implementation fun getPrimaryOutputSamplingRate(): Int = 48000
            @JvmStatic @Implementation fun getPrimaryOutputFrameCount(): Int = 256
        }
    }

    private val statuses = LinkedBlockingQueue<TestStatusType>()

    @Before
    fun fastTones() {
        HearingTestEngineStandIn.toneMillis = 20
        HTE.testStatusChangedListener = { statuses.add(it) }
    }

    @After
    fun shutdown() = HTE.shutdown()

    private fun runUntilFinished(respond: Boolean) {
        assertTrue(HTE.start())
        while (true) {
            if (respond) HTE.setIsResponding(true)
            val status = statuses.poll(1, TimeUnit.MILLISECONDS) ?: continue
            if (status == TestStatusType.FINISHED) return
        }
    }

    @Test
    fun pttTestReportsThresholdsFromTheResponses() {
        HTE.initOrThrow(RuntimeEnvironment.getApplication(), TestScriptType.PTT, EarSideType.LEFT)
        assertEquals(48000.0, HTE.getEngineSampleRate(), 0.0)
        runUntilFinished(respond = true)

        val thresholds = HTE.getMeasurements().getJSONArray("thresholds")
        assertEquals(listOf(500, 1000, 2000, 4000, 8000), (0 until thresholds.length()).map { thresholds.getJSONObject(it).getInt("frequency") })
        // Every tone heard, down to the lowest level.
        (0 until thresholds.length()).forEach { assertEquals(-10.0, thresholds.getJSONObject(it).getDouble("threshold"), 0.0) }
        assertEquals(1f, HTE.getProgress())
        assertEquals(TestStatusType.FINISHED, HTE.getCurrentTestStatus())
    }

    @Test
    fun unansweredTonesEndAtTheHighestLevel() {
        HTE.initOrThrow(RuntimeEnvironment.getApplication(), TestScriptType.MT, EarSideType.RIGHT, frequency = 3000)
        assertEquals(0f, HTE.getProgress())
        runUntilFinished(respond = false)

        val threshold = HTE.getMeasurements().getJSONArray("thresholds").getJSONObject(0)
        assertEquals(3000, threshold.getInt("frequency"))
        assertEquals(90.0, threshold.getDouble("threshold"), 0.0)
    }

    @Test
    fun ambientMonitorRatesAndReportsTheNoise() {
        assertTrue(HTE.setupAmbientMonitor(RuntimeEnvironment.getApplication(), null))
        HearingTestEngineStandIn.ambientDbSpl = 70f
        assertTrue(HTE.startMonitoring())
        HTE.startRecording()
        assertEquals(AmbientLoudnessRating.LOUD, HTE.getLoudnessRating())
        HTE.getLoudnessLevel()
        HTE.stopRecording()
        assertEquals(70.0, HTE.getReports()!!.getDouble("averageDbSpl"), 0.01)
        assertTrue(HTE.stopMonitoring())
        assertFalse(HTE.isMonitoring())
        HTE.clearReports()
        assertEquals(null, HTE.getReports())
        HearingTestEngineStandIn.ambientDbSpl = 35f
        assertNotNull(HTE.getVersion())
    }
}
