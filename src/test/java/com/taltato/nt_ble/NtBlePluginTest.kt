/*
 * Exercises NtBlePlugin from the Dart side of a bare Flutter engine: a synchronous SPP write, a
 * firmware update through the OTA path, and turning Bluetooth off. ShadowStandInBluetoothDevice
 * hands out the StandInEarbuds registered under the MAC, which record what they receive, so the
 * OTA image can be compared with the file. Replies come back as Pigeon lists: one element for a
 * result, three for an error. The teardown clears the socket, OTA run and device that the shared
 * singletons still hold.
 */
package com.taltato.nt_ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.taltato.device.IOTDeviceManager
import com.taltato.generate.DartPigeonCodec
import com.taltato.generate.NTOtaResultModel
import com.taltato.generate.NTOtaState
import com.taltato.generate.NtBleDevice
import com.taltato.generate.NtChannelPriority
import com.taltato.generate.NtDeviceType
import com.taltato.generate.NtSendKey
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.ota.OTAHelper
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
import org.robolectric.shadows.ShadowApplication

/** J4: Dart writes to earbuds over SPP through NtBlePlugin and its earphone impl, and sends them firmware. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NtBlePluginTest {
    private val mac = "2C:BE:EB:00:00:01"
    /**
     * Pairs each Pigeon class the test sends or receives with a type number; these have to agree
     * with the plugin side for the values to decode.
     */
    private val dart = DartPigeonCodec(
        mapOf(
            NtDeviceType::class.java to 131, NtSendKey::class.java to 132,
            NtChannelPriority::class.java to 136, NTOtaState::class.java to 138, NtBleDevice::class.java to 142,
            NTOtaResultModel::class.java to 144
        )
    )

    @After
    fun tearDown() {
        // XBluetoothManager, OTAHelper and IOTDeviceManager live for the whole process, so their
        // socket, OTA run and device for the MAC are cleared before the next test.
        XBluetoothManager.get().sppCloseSocket()
        ShadowStandInBluetoothDevice.earbuds.clear()
        OTAHelper.cancelOTA()
        OTAHelper.release()
        IOTDeviceManager.removeMacAddressDevice(mac)
    }

    /**
     * Polls until the condition holds or the timeout passes, idling the main looper between 20 ms
     * sleeps so replies posted to it are delivered.
     */
    private fun waitFor(timeout: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun send(engine: FlutterEngine, method: String, args: List<Any?>): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.$method", dart
        ).send(args) { reply = it }
        // Waits up to ten seconds for the reply; if none comes, reply stays null and the cast
        // below throws.
        waitFor(10_000) { reply != null }
        return reply as List<*>
    }

    /**
     * Sends the MAC without colons, SPP only, and the hex string as the frame; the other arguments
     * are the same on every call.
     */
    private fun writeValueSync(engine: FlutterEngine, hex: String): List<*> = send(
        engine, "writeValueSync", listOf(
            mac.replace(":", ""), 5000L, NtDeviceType.EARPHONE, NtSendKey.NORMAL,
            NtChannelPriority.ONLY_SPP, hex, 0L, NtBleDevice("Ear", mac, mac)
        )
    )

    @Test
    fun dartWritesAFrameOverSppAndBadHexFails() {
        BluetoothAdapter.getDefaultAdapter().enable()
        val standIn = StandInEarbuds()
        ShadowStandInBluetoothDevice.earbuds[mac] = standIn
        val engine = FlutterEngine(RuntimeEnvironment.getApplication() as Context, null, false)
        engine.plugins.add(NtBlePlugin())

        // A ten-byte frame: the reply lists the bytes sent.
        assertEquals(listOf(listOf(10L)), writeValueSync(engine, "55060107c00700000000"))

        // An odd number of hex digits is refused, and Dart gets an error reply.
        val error = writeValueSync(engine, "55060")
        // A Pigeon error reply has three items: code, message and details. The message names the
        // even-length rule that five digits break.
        assertEquals(3, error.size)
        assertTrue(error[1].toString().contains("even length"))
    }

    @Test
    fun dartSendsAFirmwareFileToTheEarbudsAndAMissingFileIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        BluetoothAdapter.getDefaultAdapter().enable()
        // Grants the Bluetooth permissions and sets the process name. WorkManager is initialized
        // only if it is not already, because initialize throws when called twice in one process.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        ShadowApplication.setProcessName(context.packageName)
        if (!WorkManager.isInitialized()) WorkManager.initialize(
            context, Configuration.Builder().setDefaultProcessName(context.packageName).build()
        )
        val standIn = StandInEarbuds()
        ShadowStandInBluetoothDevice.earbuds[mac] = standIn
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtBlePlugin())
        engine.plugins.add(NtEarPlugin())
        val states = mutableListOf<NTOtaResultModel>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.nt_ble.NtBleFlutterApi.otaStateChange", dart
        ).setMessageHandler { message, reply ->
            states.add((message as List<*>)[0] as NTOtaResultModel)
            // A void Pigeon callback is answered with a list holding null.
            reply.reply(listOf(null))
        }
        // Writes 5000 bytes cycling through 1 to 251, none of them zero, so an image that is cut
        // short, zero-padded or shifted would not match.
        val firmware = File(context.cacheDir, "ear-1.0.2.10.bin").apply { writeBytes(ByteArray(5000) { (it % 251 + 1).toByte() }) }
        val earbuds = NtBleDevice("Ear (1)", mac, mac.replace(":", ""), "B181", "", "31D53D", NtDeviceType.EARPHONE)

        // The earbuds take the file from their model's own OTA process; Dart hears how it goes.
        assertEquals(listOf(true), send(engine, "startOta", listOf(earbuds, firmware.path, "1.0.2.10")))
        // Waits up to 30 seconds for a SUCCESS state, passing the count of states heard as its
        // measure of progress.
        waitWhileMoving(30_000, { states.size }) { states.any { it.state == NTOtaState.SUCCESS } }
        assertTrue(states.toString(), states.any { it.state == NTOtaState.SUCCESS && it.realMac == mac })
        // Only the first 5000 bytes the earbuds received are compared, the length of the file.
        assertArrayEquals(firmware.readBytes(), standIn.otaImage!!.copyOf(5000))

        // A path with no file behind it is refused with false.
        assertEquals(listOf(false), send(engine, "startOta", listOf(earbuds, "/nonexistent/firmware.bin", "1.0.2.10")))
    }

    @Test
    fun turnOffWithBluetoothAlreadyOffAnswersDart() {
        // The adapter is already off when turnOff is called, and the plugin still answers true.
        BluetoothAdapter.getDefaultAdapter().disable()
        val engine = FlutterEngine(RuntimeEnvironment.getApplication() as Context, null, false)
        engine.plugins.add(NtBlePlugin())

        assertEquals(listOf(true), send(engine, "turnOff", listOf()))
    }
}
