/*
 * Checks two rules of the OTAHelper singleton with a TestProcess that records the OTADevice it
 * receives. The first is which OTADevice is kept when setOTADevice is called again. The second is
 * how OTADevice callbacks reach a registered TransferInterface. The listener is registered before
 * each test, and after each test it is removed and OTAHelper released, so no device or listener
 * carries over.
 */
package com.taltato.ota

import android.bluetooth.BluetoothAdapter
import com.taltato.ota.callback.TransferInterface
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The firmware-transfer rules of OTAHelper (J19): which device transfers, and what listeners hear. */
@RunWith(RobolectricTestRunner::class)
class OTAHelperTest {

    /** A model's firmware-send process, as each model's OTAProcess defines one. */
    class TestProcess : OTAProcess() {
        /**
         * Stays null unless OTAHelper hands this process a device, which is how the tests tell
         * whether the process was attached.
         */
        var device: OTADevice? = null
        override fun setOTADevice(otaDevice: OTADevice) {
            device = otaDevice
        }
        override suspend fun process(): Boolean = true
        override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")
        override fun getSendProcess(): Int = 0
    }

    /**
     * Listener calls in arrival order, as strings such as "progress 40" or "fail 0".
     */
    private val events = mutableListOf<String>()
    private val listener = object : TransferInterface {
        override fun transfer(progress: Int) { events.add("progress $progress") }
        override fun transferSuccess() { events.add("success") }
        override fun transferFail(errorCode: Int, errorMsg: String?) { events.add("fail $errorCode") }
    }

    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun setUp() {
        OTAHelper.registerTransfer(listener)
    }

    @After
    fun tearDown() {
        OTAHelper.unregisterTransfer(listener)
        OTAHelper.release()
    }

    @Test
    fun aNewAddressReplacesTheTransferDeviceButTheSameAddressKeepsIt() {
        val first = TestProcess()
        // First call for an address: OTAHelper builds an OTADevice and passes it to the process.
        OTAHelper.setOTADevice(adapter.getRemoteDevice("2C:BE:EB:00:00:0A"), first)
        val device = OTAHelper.getOTADevice()
        assertSame(device, first.device)

        val ignored = TestProcess()
        // Same address again: the existing device stays and the new process is never given one.
        OTAHelper.setOTADevice(adapter.getRemoteDevice("2C:BE:EB:00:00:0A"), ignored)
        assertSame(device, OTAHelper.getOTADevice())
        assertNull(ignored.device)

        val other = TestProcess()
        // A different address replaces the device, attaches the new process, and no work is
        // running for it yet.
        OTAHelper.setOTADevice(adapter.getRemoteDevice("2C:BE:EB:00:00:0B"), other)
        assertNotSame(device, OTAHelper.getOTADevice())
        assertEquals("2C:BE:EB:00:00:0B", OTAHelper.getOTADevice()?.address)
        assertSame(OTAHelper.getOTADevice(), other.device)
        assertFalse(OTAHelper.workRunning("2C:BE:EB:00:00:0B"))
    }

    @Test
    fun progressReachesListenersAndFailuresOnlyWhenNoRetryIsPending() {
        OTAHelper.setOTADevice(adapter.getRemoteDevice("2C:BE:EB:00:00:0C"), TestProcess())
        val device = OTAHelper.getOTADevice()!!

        // Trace: progress 40 is reported; the first onFail is silent because a retry is pending;
        // the second reports error code 0; onSuccess reports success. The result is exactly three
        // events.
        device.updateProcess(40)
        device.setOTATryAgain(true)
        device.onFail()
        device.setOTATryAgain(false)
        device.onFail()
        device.onSuccess()

        assertEquals(listOf("progress 40", "fail 0", "success"), events)
    }
}
