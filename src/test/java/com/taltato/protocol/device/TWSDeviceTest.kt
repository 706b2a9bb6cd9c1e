/*
 * Exercises TWSDevice against StandInEarbuds reached through the shadowed BluetoothDevice. setUp
 * registers TestProduct, whose TestProtocol and device list let getAndCreateIOTDevice(MAC,
 * MODEL_ID) build a device. connectedDevice registers the callback, connects and waits for
 * "connected". The tests cover activation and the version read, a setting written and read back,
 * an earbud event updating cached battery data, requests refused after disconnect, and a pending
 * reply ended by disconnect. tearDown removes the device and earbuds so each test reconnects from
 * scratch.
 */
package com.taltato.protocol.device

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.taltato.base.router.device.DeviceColor
import com.taltato.core.ext.battery
import com.taltato.core.ext.dual
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The device side of the earbud jobs: a registered product's paired device opens its control link
 * to (stand-in) earbuds, activates it, reads the firmware version, writes and reads settings, and
 * hears the earbuds' events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class TWSDeviceTest {

    /** A model's protocol, as each model's ProtocolModel defines one. */
    class TestProtocol : ProtocolModel() {
        /**
         * Set by connected; a non-null value shows the activation reply was passed on.
         */
        var activeMessage: Message? = null
        override fun getDeviceType(): Int = 6
        /**
         * Activation is command 0xC001 with no payload, which the earbuds must receive first.
         */
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun isNeedActivate(): Boolean = true
        override fun connected(activeMessage: Message?) {
            this.activeMessage = activeMessage
        }
    }

    /**
     * The model entry that ties MODEL_ID to PRODUCT_ID; lookups by model id go through the
     * product's device list.
     */
    class TestEarbudsWhite : IOTDevice(DeviceColor.WHITE, MODEL_ID, PRODUCT_ID)

    class TestProduct : IOTProductDevice() {
        init {
            productId = PRODUCT_ID
            protocol = TestProtocol()
            deviceList.add(TestEarbudsWhite())
        }
    }

    private val standIn = StandInEarbuds(firmwareVersion = "1.215.3.7")
    private val events = mutableListOf<String>()
    private val callback = object : TWSDevice.Callback {
        override fun onConnected() { events.add("connected") }
        override fun onDisconnected() { events.add("disconnected") }
        override fun onError(code: Int, message: String?) { events.add("error $code") }
        // Records the command in lowercase hex without prefix, so 0xE001 becomes "update e001".
        override fun onUpdate(cmdType: Int, data: Message) { events.add("update ${Integer.toHexString(cmdType)}") }
    }

    @Before
    fun setUp() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        IOTDeviceManager.addProductDevice(TestProduct())
    }

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Polls up to 5000 ms, idling the main looper every 10 ms; on timeout it returns quietly and
     * the assertions that follow fail.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The callback is registered before connect so the connected event cannot be missed.
     */
    private fun connectedDevice(): TWSDevice {
        val twsDevice = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)?.twsDevice
        assertNotNull(twsDevice)
        twsDevice!!.register(callback)
        twsDevice.connect()
        waitUntil { events.contains("connected") }
        return twsDevice
    }

    @Test
    fun connectActivatesReadsVersionAndKeepsWrittenSettings() = runBlocking {
        val twsDevice = connectedDevice()

        assertTrue(twsDevice.isConnected())
        // Activation must come before any other request, such as the version read.
        assertEquals(0xC001, standIn.received.first())
        assertNotNull((twsDevice.protocol as TestProtocol).activeMessage)
        assertEquals("1.215.3.7", twsDevice.version)

        // dual(1) writes byte 1 under 0xC018; syncSend reads the same command back, and the
        // payload must round-trip.
        assertTrue(twsDevice.dual(1).setSync())
        assertArrayEquals(byteArrayOf(1), standIn.settings[0xC018])
        val read = twsDevice.syncSend(0xC018)
        assertArrayEquals(byteArrayOf(1), read?.payload)
    }

    @Test
    fun eventsOfTheEarbudsUpdateTheCachedSetting() {
        val twsDevice = connectedDevice()
        val battery = twsDevice.battery().liveData

        // The earbuds change 0xC007 themselves and announce it with event 0xE001; the cached
        // battery liveData must then carry the new three bytes.
        standIn.changeOnDevice(0xC007, byteArrayOf(50, 45, 30), 0xE001)
        waitUntil { battery.value != null }

        assertArrayEquals(byteArrayOf(50, 45, 30), battery.value?.payload)
        assertTrue(events.contains("update e001"))
    }

    @Test
    fun afterDisconnectRequestsAreNotSentAndListenersAreTold() = runBlocking {
        val twsDevice = connectedDevice()

        // Once disconnected, syncSend returns null and sendMessage returns false instead of
        // sending.
        twsDevice.disconnect()
        waitUntil { events.contains("disconnected") }

        assertFalse(twsDevice.isConnected())
        assertNull(twsDevice.syncSend(0xC007))
        assertFalse(twsDevice.sendMessage(0xC007))
    }

    @Test
    fun aLinkClosedWhileWaitingForTheReplyGivesNull() = runBlocking {
        val twsDevice = connectedDevice()
        // The earbuds answer a log packet request with an event, not a reply to the frame.
        val reply = async(Dispatchers.IO) { twsDevice.syncSend(StandInEarbuds.LOG_PACKET, ByteArray(4), 5000) }
        // Disconnecting only after the earbuds have the request means the link closes while the
        // reply is awaited.
        waitUntil { standIn.received.contains(StandInEarbuds.LOG_PACKET) }

        twsDevice.disconnect()

        assertNull(reply.await())
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:30"
        const val MODEL_ID = "AB12CD"
        const val PRODUCT_ID = "B999"
    }
}
