package com.taltato.nt_ear_ota

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import com.taltato.base.router.RouterFactory
import com.taltato.device.IOTDeviceManager
import com.taltato.generate.DartPigeonCodec
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J13: Dart drives the earbud OTA bridge: device check, transports, and the SDK transfer with its events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NtEarOtaPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Pairs each Pigeon class with a type number; these have to agree with the plugin side for the
     * values to decode.
     */
    private val dart = DartPigeonCodec(mapOf(NtEarOtaSdkEventKind::class.java to 129, NtEarOtaSdkEvent::class.java to 132,
        NtEarOtaTransportKind::class.java to 130, NtEarOtaPrepareDeviceArgs::class.java to 131,
        NtEarOtaSdkStartArgs::class.java to 133, NtEarOtaTransportOpenArgs::class.java to 134,
        NtEarOtaTransportWriteArgs::class.java to 135))

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Sends the argument as a one-element Pigeon list and returns the reply that has arrived by
     * the time send returns, or null if there is none.
     */
    private fun call(engine: FlutterEngine, method: String, arg: Any?): Any? {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ear_ota.NtEarOtaNativeHost.$method",
            dart
        ).send(listOf(arg)) { reply = it }
        return reply
    }

    @Test
    fun deviceCheckTransportsAndSdkTransfer() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtEarOtaPlugin())
        val events = mutableListOf<NtEarOtaSdkEvent>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ear_ota.NtEarOtaFlutterCallbacks.onSdkEvent",
            dart
        ).setMessageHandler { message, reply ->
            events.add((message as List<*>)[0] as NtEarOtaSdkEvent)
            reply.reply(listOf(null))
        }

        val firmware = File(context.cacheDir, "fw.bin").apply { writeBytes(ByteArray(5000) { (it % 251 + 1).toByte() }) }
        // An existing file with a well-formed MAC passes; a missing file or a malformed MAC each
        // gives false.
        assertEquals(listOf(true), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs(MAC, firmware.path, "1.0.1")))
        assertEquals(listOf(false), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs(MAC, "/no/such.bin", "1.0.1")))
        assertEquals(listOf(false), call(engine, "prepareDevice", NtEarOtaPrepareDeviceArgs("not-a-mac", firmware.path, "1.0.1")))

        // Only the earbuds' SPP link is a transport here; a write to no open session fails.
        assertEquals(listOf(false), call(engine, "openTransport", NtEarOtaTransportOpenArgs("s1", MAC, NtEarOtaTransportKind.CASE_BLE)))
        assertEquals(listOf(false), call(engine, "writeTransport", NtEarOtaTransportWriteArgs("s1", listOf(1L, 2L))))

        // Ear (1) earbuds take the file from their model's own OTA process; Dart hears the progress, then the success.
        BluetoothAdapter.getDefaultAdapter().enable()
        val earbuds = StandInEarbuds()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        RouterFactory.initDeviceRouter()
        IOTDeviceManager.getAndCreateIOTDevice(MAC, "31D53D")
        assertEquals(listOf(true), call(engine, "startSdk", NtEarOtaSdkStartArgs(MAC, firmware.path)))
        // Waits up to 20 seconds for the first event that is not PROGRESS, using the event count
        // as its measure of progress.
        waitWhileMoving(20_000, { events.size }) { events.any { it.kind != NtEarOtaSdkEventKind.PROGRESS } }
        assertTrue(events.toString(), events.first().kind == NtEarOtaSdkEventKind.PROGRESS)
        // PROGRESS comes first and SUCCESS last; the events text serves as the failure message.
        assertEquals(events.toString(), NtEarOtaSdkEventKind.SUCCESS, events.last().kind)
        // The earbuds hold at least the file's 5000 bytes, and those bytes must equal the file.
        assertArrayEquals(firmware.readBytes(), earbuds.otaImage!!.copyOf(5000))

        // A missing file starts nothing and says why.
        assertEquals(listOf(false), call(engine, "startSdk", NtEarOtaSdkStartArgs(MAC, "/no/such.bin")))
        // Idling the main looper delivers the FAIL event before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NtEarOtaSdkEventKind.FAIL, events.last().kind)
    }

    companion object {
        /**
         * Shared by the test and the teardown, which removes the device made for it.
         */
        const val MAC = "2C:BE:EB:40:50:64"
    }
}
