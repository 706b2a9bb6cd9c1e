package com.taltato.hoothoot.core.protocol

import android.bluetooth.BluetoothAdapter
import com.taltato.base.router.RouterFactory
import com.taltato.device.IOTDeviceManager
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J19 for Hoothoot: the product that its router registers makes the firmware process, which sends
 * the downloaded firmware to the earbuds over the OTA link, packet after packet, and ends when the
 * earbuds have taken it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class HoothootOTAProcessTest {

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
        // Clearing the path keeps one test's firmware file from being picked up by the next test.
        OTAFileHelper.setFileMsg("", OTAFileHelper.TYPE_DOWN_URI)
    }

    private val earbuds = StandInEarbuds()

    private fun otaDevice(): Pair<OTADevice, HoothootOTAProcess> {
        BluetoothAdapter.getDefaultAdapter().enable()
        // The earbuds read what the OTA link sends.
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        RouterFactory.initDeviceRouter()
        // The device must exist in the manager before getProductByMacAddress can find its product;
        // the return value itself is not needed.
        IOTDeviceManager.getAndCreateIOTDevice(MAC, "ED5412")
        val process = IOTDeviceManager.getProductByMacAddress(MAC)!!.createOTAProcess() as HoothootOTAProcess
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
        return OTADevice(device, process) to process
    }

    @Test
    fun downloadedFirmwareIsSentToTheEarbuds() {
        val firmware = File(RuntimeEnvironment.getApplication().cacheDir, "hoothoot.bin")
        // Byte values run 1 to 200 and repeat, so no byte is zero and a packet written at the
        // wrong offset changes what otaImage is compared with.
        firmware.writeBytes(ByteArray(1300) { (it % 200 + 1).toByte() })
        OTAFileHelper.setFileMsg(firmware.absolutePath, OTAFileHelper.TYPE_DOWN_URI)
        val (otaDevice, process) = otaDevice()

        // runBlocking holds the test until the suspending transfer returns its result.
        assertTrue(runBlocking { otaDevice.starOTA() })
        // 1300 bytes go in three packets of at most 512 bytes; the last one reports 100 %.
        assertEquals(100, process.getSendProcess())
        assertArrayEquals(firmware.readBytes(), earbuds.otaImage)
    }

    @Test
    fun withoutFirmwareNothingIsSent() {
        // An empty path leaves nothing to send, so starOTA must return false and the progress must
        // stay at 0.
        OTAFileHelper.setFileMsg("", OTAFileHelper.TYPE_DOWN_URI)
        val (otaDevice, process) = otaDevice()

        assertFalse(runBlocking { otaDevice.starOTA() })
        assertEquals(0, process.getSendProcess())
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:70"
    }
}
