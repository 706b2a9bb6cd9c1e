/*
 * Decodes fixed byte arrays with DeviceBattery, BaseFirmwareVersion and FirmwareVersion and checks
 * each field against the bytes given; nothing here touches Android.
 */
package com.taltato.earbase.ota.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J19: battery and firmware version payloads that the update screens read from the earbuds. */
class DeviceBatteryTest {

    @Test
    fun batteryPayloadKeepsEachPartAndItsChargingBit() {
        // Count 3, then part 2 at 80, part 3 at 45 with the high bit set for charging, and part 4
        // at 100; no stereo part is given.
        val battery = DeviceBattery(byteArrayOf(3, 2, 80, 3, (0x80 or 45).toByte(), 4, 100))
        assertEquals(80, battery.left?.battery)
        assertFalse(battery.left!!.isRecharging)
        assertEquals(45, battery.right?.battery)
        assertTrue(battery.right!!.isRecharging)
        assertEquals(100, battery.case?.battery)
        assertNull(battery.stereo)
        // Encoding and decoding again keeps the packet length.
        assertEquals(battery.obtainDataPacket().size, DeviceBattery(battery.obtainDataPacket()).obtainDataPacket().size)
    }

    @Test
    fun truncatedBatteryPayloadStopsAtTheLastWholePart() {
        // The count says 2, but only part 2 has its level; part 3 has none, so right stays null.
        val battery = DeviceBattery(byteArrayOf(2, 2, 50, 3))
        assertEquals(50, battery.left?.battery)
        assertNull(battery.right)
    }

    @Test
    fun firmwareVersionChecksOnlySameProductAndBaseband() {
        // 215 splits into b 2 and cc 15. A version is accepted only if it keeps 1.215 and is
        // later, so an equal version and any 1.216 are refused.
        val version = BaseFirmwareVersion(1, 215, 3, 4)
        assertEquals(2, version.b)
        assertEquals(15, version.cc)
        assertTrue(version.checkVersion("1.215.3.5"))
        assertTrue(version.checkVersion("1.215.4.0"))
        assertFalse(version.checkVersion("1.215.3.4"))
        assertFalse(version.checkVersion("1.216.9.9"))
        // The version bytes are read back as text.
        assertEquals("1.0.1.64", FirmwareVersion("1.0.1.64".toByteArray()).version)
    }
}
