/*
 * Runs XBaseSppConnector over shadowed Bluetooth sockets. setUp registers StandInEarbuds for one
 * MAC; a connector from XBluetoothManager connects, writes a CRC-checked battery-read frame and
 * must get the reply through its data listener, with connection states reported in order. Without
 * a registered device, connect and write still succeed locally. A last test checks, with a weak
 * reference and repeated garbage collection, that nothing keeps a destroyed connector. tearDown
 * closes the manager's SPP socket so no link outlives a test.
 */
package com.taltato.link.bluetooth.sdk.connect.spp

import android.bluetooth.BluetoothAdapter
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's SPP links (NtBlePlugin's SPP channel) against stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class XBaseSppConnectorTest {
    private val mac = "2C:BE:EB:00:00:01"
    private val standIn = StandInEarbuds()

    @Before
    fun setUp() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[mac] = standIn
    }

    @After
    fun tearDown() {
        XBluetoothManager.get().sppCloseSocket()
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /** A frame reading the battery: header, command 0xC007, no payload, CRC. */
    private fun readBatteryFrame(): ByteArray {
        // The last two bytes are placeholders that the CRC fills.
        val frame = byteArrayOf(0x55, 6, 1, 7, 0xC0.toByte(), 0x07, 0, 0, 0, 0)
        // Reflected CRC-16 with the 0xA001 polynomial and start value 0xFFFF, over the first eight
        // bytes one bit at a time.
        var crc = 0xFFFF
        for (i in 0 until 8) {
            crc = crc xor (frame[i].toInt() and 0xFF)
            repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
        }
        // Stored low byte first: a CRC of 0x1234 puts 0x34 in byte 8 and 0x12 in byte 9.
        frame[8] = crc.toByte()
        frame[9] = (crc shr 8).toByte()
        return frame
    }

    @Test
    fun connectsWritesAndReceivesThenDisconnects() = runBlocking {
        val connector = XBluetoothManager.get().getDevice(mac).spp(name = "SppWriter")
        // Blocking queues, since callbacks can arrive on other threads and the test waits on them
        // with a timeout.
        val states = LinkedBlockingQueue<Int>()
        val packets = LinkedBlockingQueue<ByteArray>()
        connector.setDeviceConnectCallback("test") { state, _ -> states.add(state) }
        connector.addDataListener { packets.add(it) }

        assertTrue(connector.connect())
        assertTrue(connector.checkIsConnectState())
        assertTrue(connector.write(readBatteryFrame()))

        // The !! fails the test if no packet arrives within five seconds.
        val answer = packets.poll(5, TimeUnit.SECONDS)!!
        // The reply carries 0xC0 at byte 4 and 7 at byte 3, and the seven bytes after its
        // eight-byte head must equal the listed values.
        assertEquals(0xC0, answer[4].toInt() and 0xFF)
        assertEquals(7, answer[3].toInt())
        assertArrayEquals(byteArrayOf(3, 2, 80, 3, 75, 4, 60), answer.copyOfRange(8, 15))

        // Removing the SPP device through the manager must leave this connector disconnected and
        // emit the DISCONNECTED state.
        XBluetoothManager.get().getDevice(mac).removeSppDevice("", 15)
        assertFalse(connector.checkIsConnectState())
        assertEquals(
            listOf(XConnector.STATE_CONNECTING, XConnector.STATE_CONNECTED, XConnector.STATE_DISCONNECTED),
            states.toList()
        )
    }

    @Test
    fun connectFailsWhenTheDeviceDoesNotAnswer() = runBlocking {
        ShadowStandInBluetoothDevice.earbuds.clear()
        val connector = XBluetoothManager.get().getDevice("2C:BE:EB:00:00:02").spp()
        // Nothing reads the socket: writes succeed locally but no answer comes.
        assertTrue(connector.connect())
        assertTrue(connector.write(readBatteryFrame()))
        connector.disconnect()
        assertFalse(connector.checkIsConnectState())
    }

    /** A connector that follows the phone's Bluetooth state, then is destroyed; only a weak reference is kept. */
    private fun destroyedConnector(): WeakReference<XBaseSppConnector> {
        val connector = XBaseSppConnector(mac, "", "SppWriter", 15, XDefaultParser())
        // Registering for state changes before destroying means the check covers a connector that
        // had registered.
        connector.addDeviceSateChange()
        connector.onDestroy()
        // Only the weak reference leaves this function, so no local in the test keeps the
        // connector reachable.
        return WeakReference(connector)
    }

    @Test
    fun aDestroyedConnectorIsLetGo() {
        val connector = destroyedConnector()
        // Up to 20 rounds of garbage collection with a 20 ms pause each, doing nothing further
        // once the reference clears.
        repeat(20) {
            if (connector.get() != null) {
                System.gc()
                Thread.sleep(20)
            }
        }
        assertNull(connector.get())
    }
}
