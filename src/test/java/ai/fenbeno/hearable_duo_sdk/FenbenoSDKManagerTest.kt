/*
 * Runs the SDK manager under Robolectric against StandInEarbuds, which talk to the phone over the
 * two byte streams of the shadow RFCOMM socket. Each test connects through connect(). It then
 * waits with waitUntil for callback events gathered in events, because connecting, authorizing and
 * streaming audio all finish off the test thread. The three cases are a device with no stored
 * pairing key, which triggers an authorization request and fails, a device with a stored key that
 * records audio, and a run of corrupt frames that ends the recording with an error code.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.AuthorizationRequestInfo
import ai.fenbeno.hearable_duo_sdk.storage.SecureAuthStorage
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.pm.Signature
import com.fenbeno.skybuds.SkybudsProcessor
import com.fenbeno.skybuds.StandInEarbuds
import com.taltato.security.sdk.SecurityConfig
import example.acme.AppAuthorizationServer
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FenbenoSDKManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A remote device from the shadow adapter; its address is the key under which the last two
     * tests store a pairing key in SecureAuthStorage.
     */
    private val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("11:22:33:44:55:66")
    /**
     * A CopyOnWriteArrayList because SDK threads add to it while the test thread reads it and
     * copies it with toList.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val callback = object : FenbenoHearable.ConnectionCallback {
        override fun onConnected(device: BluetoothDevice) { events.add("connected") }
        override fun onDisconnected(device: BluetoothDevice, reason: String) { events.add("disconnected") }
        override fun onConnectionFailed(device: BluetoothDevice, reason: String) { events.add("failed") }
        // Keeps the request info instead of adding an event, so for a device needing authorization
        // events can hold just "failed".
        override fun onAuthorizationRequired(device: BluetoothDevice, info: AuthorizationRequestInfo) { authorization = info }
    }
    /**
     * Set only by onAuthorizationRequired; it stays null when the stored key is enough, which the
     * second test asserts.
     */
    private var authorization: AuthorizationRequestInfo? = null

    /** The SDK manager is a process-wide singleton: each test starts and ends without one. */
    @Before
    @After
    fun clearSdk() {
        // getStaticField gives null when no manager was created, and the ?. call then skips
        // cleanup.
        ReflectionHelpers.getStaticField<FenbenoSDKManager?>(FenbenoSDKManager::class.java, "instance")?.cleanup()
        ReflectionHelpers.setStaticField(FenbenoSDKManager::class.java, "instance", null)
        // Drops the authorization server URL that the first test puts in SecurityConfig, so no
        // later test reaches that server after its use block has closed it.
        SecurityConfig.values.remove("${FenbenoHearableImpl.AUTH_DIR}/key2")
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls for at most 10_000 ms. Idling the main looper runs callbacks posted there, and the
        // 10 ms sleep leaves time for the SDK's own threads.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Connects [device] through the manager and puts the stand-in earbuds on the far end of its RFCOMM socket. */
    private fun connect(): FenbenoDevice {
        val handle = FenbenoSDKManager.getInstance(app).connectAndGetDevice(device, callback)
        var socket: BluetoothSocket? = null
        waitUntil("the RFCOMM socket") {
            // The shadow device keeps the socket it last created in a static field, which is null
            // until the manager opens the RFCOMM connection.
            socket = ReflectionHelpers.getStaticField(ShadowBluetoothDevice::class.java, "bluetoothSocket")
            socket != null
        }
        val ends = Shadow.extract<ShadowBluetoothSocket>(socket)
        // outputStreamSink holds what the phone writes and inputStreamFeeder feeds what the phone
        // reads, so StandInEarbuds reads the phone's writes and answers into the phone's input.
        Thread(StandInEarbuds(ends.outputStreamSink, ends.inputStreamFeeder, 5)).start()
        return handle
    }

    @Test
    fun newDeviceNeedsTheVendorsAuthorizationOfThisApp() {
        // Gives the app a 64-byte signing certificate so its hash is known: the test computes its
        // SHA-256 as lowercase hex and expects that string both in the authorization info and in
        // the server request.
        val certificate = ByteArray(64) { it.toByte() }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(certificate))
        AppAuthorizationServer().use { server ->
            SecurityConfig.values["${FenbenoHearableImpl.AUTH_DIR}/key2"] = server.baseUrl()

            val handle = connect()
            // With no stored key the connection ends in onConnectionFailed. The asserts below
            // expect the server request and the authorization info to be in place once "failed" is
            // reported.
            waitUntil("the connection's end") { "failed" in events }

            val certSha256 = MessageDigest.getInstance("SHA-256").digest(certificate).joinToString("") { "%02x".format(it) }
            assertEquals(AuthorizationRequestInfo(app.packageName, certSha256, 0x0A11, 1), authorization)
            val request = server.received().single()
            assertEquals(app.packageName, request["package_name"].asString)
            assertEquals(certSha256, request["signing_cert_sha256"].asString)
            // The failure is the only event: no connected or disconnected event comes before or
            // after it.
            assertEquals(listOf("failed"), events.toList())
            assertFalse(handle.isConnected())
            // startRecording returns false on a handle whose connection failed.
            assertFalse(handle.startRecording(object : FenbenoHearable.RecordingCallback {
                override fun onRecordingStarted() {}
                override fun onRecordingStopped(reason: String?) {}
                override fun onRecordingError(message: String, code: Int) {}
                override fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean) {}
                override fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean) {}
            }))
            assertFalse(FenbenoSDKManager.getInstance(app).isDevicePreAuthenticated(device))
        }
    }

    @Test
    fun deviceWithStoredPairingKeyConnectsAndRecordsEnhancedAudio() {
        // A 16-byte pairing key stored for this address lets the connection proceed with no
        // authorization request.
        SecureAuthStorage(app).setDeviceAuthenticated(device.address, ByteArray(16) { it.toByte() })
        val samples = AtomicInteger()
        val manager = FenbenoSDKManager.getInstance(app)

        val handle = connect()
        waitUntil("the connection") { "connected" in events }

        assertTrue(handle.startRecording(object : FenbenoHearable.RecordingCallback {
            override fun onRecordingStarted() { events.add("started") }
            override fun onRecordingStopped(reason: String?) { events.add("stopped") }
            override fun onRecordingError(message: String, code: Int) { events.add("error $message") }
            override fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean) {}
            override fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean) {
                samples.addAndGet(audioData.size)
            }
        }))
        // Waits for exactly 5 * 160 = 800 samples; a frame of another size would step past 800 and
        // the wait would time out.
        waitUntil("five audio frames") { samples.get() == 5 * 160 }
        assertTrue(manager.isRecording())
        // sendMessage16 returns 1 for a 16-byte message and -1 for a 3-byte one.
        assertEquals(1, handle.sendMessage16(ByteArray(16)))
        assertEquals(-1, handle.sendMessage16(ByteArray(3)))

        assertTrue(handle.stopRecording())
        waitUntil("the stop") { "stopped" in events }
        // The exact list shows that started and stopped each came once, after connected, with no
        // error reported.
        assertEquals(listOf("connected", "started", "stopped"), events.toList())
        assertTrue(authorization == null)
    }

    @Test
    fun aRunOfUnparseablePacketsStopsTheRecording() {
        SecureAuthStorage(app).setDeviceAuthenticated(device.address, ByteArray(16) { it.toByte() })
        val samples = AtomicInteger()
        val handle = connect()
        waitUntil("the connection") { "connected" in events }
        assertTrue(handle.startRecording(object : FenbenoHearable.RecordingCallback {
            override fun onRecordingStarted() {}
            override fun onRecordingStopped(reason: String?) {}
            override fun onRecordingError(message: String, code: Int) { events.add("error $code") }
            override fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean) {}
            override fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean) {
                samples.addAndGet(audioData.size)
            }
        }))
        waitUntil("five audio frames") { samples.get() == 5 * 160 }

        // The earbuds' audio arrives garbled: each frame's checksum is off by one.
        val socket = ReflectionHelpers.getStaticField<BluetoothSocket>(ShadowBluetoothDevice::class.java, "bluetoothSocket")
        val toPhone = Shadow.extract<ShadowBluetoothSocket>(socket).inputStreamFeeder
        // Exactly MAX_CORRUPT bad audio frames of 8 zero bytes go straight into the phone's input,
        // the count the test expects to end the recording.
        repeat(FenbenoHearableImpl.MAX_CORRUPT) {
            val frame = SkybudsProcessor.frame(SkybudsProcessor.TYPE_AUDIO, ByteArray(8))
            frame[frame.size - 1]++
            toPhone.write(frame)
        }
        // Flushes so the phone's reader sees every frame before the wait starts.
        toPhone.flush()

        // The corruption is reported through onRecordingError with code -1, and recording has
        // stopped by then.
        waitUntil("the corruption error") { "error -1" in events }
        assertFalse(handle.isRecording())
    }
}
