/*
 * Checks the per-address cache in MacCacheManager in one pass. saveNothingRevers creates an entry,
 * a firmware version is stored and read back, and a changed entity is written with
 * updateNothingEntity and read again. All steps use one address and must run in this order,
 * because each reads what the step before stored.
 */
package com.taltato.earbase.os.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19: what the OS settings remember of earbuds by address: model, firmware version, battery levels. */
@RunWith(RobolectricTestRunner::class)
class MacCacheManagerTest {

    @Test
    fun firmwareVersionAndBatteriesAreKeptPerAddress() {
        val address = "AA:BB:CC:DD:EE:01"
        assertTrue(MacCacheManager.getNothingEar(address) == null)
        // Saving model B181 with 1 creates the entry, which from then on is not undefined.
        MacCacheManager.saveNothingRevers(address, "B181", 1)
        assertEquals("B181", MacCacheManager.getNothingEar(address)?.modelId)
        assertFalse(MacCacheManager.getNothingEar(address)!!.isUndefine)

        assertEquals("1.0.2", MacCacheManager.saveFirmVersion(address, "1.0.2"))
        // An empty version reads back the one stored before.
        assertEquals("1.0.2", MacCacheManager.saveFirmVersion(address, ""))
        assertEquals("1.0.2", MacCacheManager.getFirmVersion(address))

        val entity = MacCacheManager.getNothingEar(address)!!
        // A new entry has no case level yet, so it reads -1 until one is written.
        assertEquals(-1, entity.caseBattery)
        entity.caseBattery = 55
        assertTrue(MacCacheManager.updateNothingEntity(entity))
        assertEquals(55, MacCacheManager.getNothingEar(address)?.caseBattery)
    }
}
