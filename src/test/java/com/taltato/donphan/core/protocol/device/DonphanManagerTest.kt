/*
 * Registers two devices with IOTDeviceManager and switches SpUtils.selectDeviceMac between them.
 * This checks that DonphanManager.getDeviceMac reads the selection at call time instead of keeping
 * the first answer.
 */
package com.taltato.donphan.core.protocol.device

import com.taltato.base.router.RouterFactory
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The model's manager answers for the earbuds selected now, also after another pair is selected. */
@RunWith(RobolectricTestRunner::class)
class DonphanManagerTest {

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(FIRST)
        IOTDeviceManager.removeMacAddressDevice(SECOND)
    }

    @Test
    fun theManagerFollowsTheSelectedEarbuds() {
        RouterFactory.initDeviceRouter()
        // Both devices exist before either is selected, so the answer can only come from the
        // selection.
        IOTDeviceManager.getAndCreateIOTDevice(FIRST, "150A27")
        IOTDeviceManager.getAndCreateIOTDevice(SECOND, "ACCE54")

        SpUtils.selectDeviceMac = FIRST
        assertEquals(FIRST, DonphanManager.getDeviceMac())

        // Changing the stored selection alone, with no call into DonphanManager, must change what
        // it reports.
        SpUtils.selectDeviceMac = SECOND
        assertEquals(SECOND, DonphanManager.getDeviceMac())
    }

    companion object {
        private const val FIRST = "2C:BE:EB:00:00:3D"
        private const val SECOND = "2C:BE:EB:00:00:3E"
    }
}
