/*
 * Checks that IOTDeviceManager, asked for a device at a known MAC with a different model id,
 * replaces the cached device instead of returning the old one.
 */
package com.taltato.device

import com.taltato.base.router.RouterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Earbuds at an address that is now paired as another colour variant of the product get the
 * device of the new variant.
 */
@RunWith(RobolectricTestRunner::class)
class IOTDeviceManagerTest {

    @After
    fun tearDown() {
        // IOTDeviceManager is used without an instance, so its devices persist across tests unless
        // they are removed here.
        IOTDeviceManager.removeMacAddressDevice(MAC)
    }

    @Test
    fun aNewModelAtTheSameAddressReplacesTheOldDevice() {
        // The device router must exist before getAndCreateIOTDevice can create a device for a
        // model id.
        RouterFactory.initDeviceRouter()
        assertEquals(BLACK, IOTDeviceManager.getAndCreateIOTDevice(MAC, BLACK)!!.modelId)

        assertEquals(WHITE, IOTDeviceManager.getAndCreateIOTDevice(MAC, WHITE)!!.modelId)
        assertEquals(WHITE, IOTDeviceManager.getIOTDeviceByMacAddress(MAC)!!.modelId)
    }

    companion object {
        private const val MAC = "2C:BE:EB:00:00:3C"
        // Donphan black and white.
        private const val BLACK = "150A27"
        private const val WHITE = "ACCE54"
    }
}
