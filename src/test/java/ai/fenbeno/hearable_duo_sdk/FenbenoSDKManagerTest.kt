package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import com.fenbeno.skybuds.StandInEarbuds
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FenbenoSDKManagerTest {

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun connectsAuthenticatesAndRecordsEnhancedAudio() {
        val app = RuntimeEnvironment.getApplication()
        val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("11:22:33:44:55:66")
        val events = CopyOnWriteArrayList<String>()
        val samples = AtomicInteger()
        val manager = FenbenoSDKManager.getInstance(app)

        val handle = manager.connectAndGetDevice(device, object : FenbenoHearable.ConnectionCallback {
            override fun onConnected(device: BluetoothDevice) { events.add("connected") }
            override fun onDisconnected(device: BluetoothDevice, reason: String) { events.add("disconnected") }
        })
        var socket: BluetoothSocket? = null
        waitUntil("the RFCOMM socket") {
            socket = ReflectionHelpers.getStaticField(ShadowBluetoothDevice::class.java, "bluetoothSocket")
            socket != null
        }
        val ends = Shadow.extract<ShadowBluetoothSocket>(socket)
        val earbuds = StandInEarbuds(ends.outputStreamSink, ends.inputStreamFeeder, 5)
        Thread(earbuds).start()
        waitUntil("the connection") { "connected" in events }
        assertTrue(manager.isDevicePreAuthenticated(device))

        assertTrue(handle.startRecording(object : FenbenoHearable.RecordingCallback {
            override fun onRecordingStarted() { events.add("started") }
            override fun onRecordingStopped(reason: String?) { events.add("stopped") }
            override fun onRecordingError(message: String, code: Int) { events.add("error $message") }
            override fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean) {}
            override fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean) {
                samples.addAndGet(audioData.size)
            }
        }))
        waitUntil("five audio frames") { samples.get() == 5 * 160 }
        assertTrue(manager.isRecording())
        assertEquals(1, handle.sendMessage16(ByteArray(16)))
        assertEquals(-1, handle.sendMessage16(ByteArray(3)))

        assertTrue(handle.stopRecording())
        waitUntil("the stop") { "stopped" in events }
        assertEquals(listOf("connected", "started", "stopped"), events.toList())
    }
}
