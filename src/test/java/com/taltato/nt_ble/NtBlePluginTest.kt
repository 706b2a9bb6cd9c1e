package com.taltato.nt_ble

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import com.taltato.generate.DartPigeonCodec
import com.taltato.generate.NtBleDevice
import com.taltato.generate.NtChannelPriority
import com.taltato.generate.NtDeviceType
import com.taltato.generate.NtSendKey
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4: Dart writes to earbuds over SPP through NtBlePlugin and its earphone impl. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NtBlePluginTest {
    private val mac = "2C:BE:EB:00:00:01"
    private val dart = DartPigeonCodec(
        mapOf(
            NtDeviceType::class.java to 131, NtSendKey::class.java to 132,
            NtChannelPriority::class.java to 136, NtBleDevice::class.java to 142
        )
    )

    @After
    fun tearDown() {
        XBluetoothManager.get().sppCloseSocket()
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun writeValueSync(engine: FlutterEngine, hex: String): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ble.NtBleNativeApi.writeValueSync",
            dart
        ).send(
            listOf(
                mac.replace(":", ""), 5000L, NtDeviceType.EARPHONE, NtSendKey.NORMAL,
                NtChannelPriority.ONLY_SPP, hex, 0L, NtBleDevice("Ear", mac, mac)
            )
        ) { reply = it }
        val end = System.currentTimeMillis() + 10_000
        while (reply == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reply as List<*>
    }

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
        assertEquals(3, error.size)
        assertTrue(error[1].toString().contains("even length"))
    }
}
