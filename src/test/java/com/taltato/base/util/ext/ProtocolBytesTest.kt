/*
 * Checks the byte helpers directly on small arrays, with no Android runtime.
 */
package com.taltato.base.util.ext

import com.taltato.base.protocol.entity.BasicBoolean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The byte rules the earbud protocols rest on: little-endian numbers, bounds, version order. */
class ProtocolBytesTest {

    @Test
    fun numbersAreLittleEndianAndStopAtTheEndOfThePayload() {
        val data = byteArrayOf(0x01, 0x34, 0x12, 0xFF.toByte(), 0x7F)
        // Reading from index 1 takes two bytes: 0x34 then 0x12 give 0x1234.
        assertEquals(0x1234, data.toInt(1))
        // The end index is inclusive, so bytes 3 and 4 (0xFF then 0x7F) give 0x7FFF, and equal
        // start and end indices read one byte.
        assertEquals(0x7FFF, data.toInt(3, 4))
        assertEquals(0x7F, data.toInt(4, 4))
        // The byte is read unsigned, so 0xFF is 255, not -1. Index 5 is past the end, so the next
        // call gives null.
        assertEquals(0xFF, data.getIntOrZero(3))
        assertNull(data.getIntOrNull(5))
        assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12), 0x12345678.toByteArray())
        // Only the low four bytes of the Long are written, so 0x99 is dropped.
        assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12), 0x9912345678L.toByteArray())
        assertTrue(data.startWith(byteArrayOf(0x01, 0x34)))
        // A prefix longer than the array gives false rather than throwing.
        assertFalse(byteArrayOf(0x01).startWith(byteArrayOf(0x01, 0x34)))
    }

    @Test
    fun switchPayloadRoundTripsAndShortPayloadReadsOff() {
        val packet = BasicBoolean.obtainDataPacket(true, false)
        val parsed = BasicBoolean(packet)
        assertTrue(parsed.open)
        assertFalse(parsed.head)
        assertArrayEquals(packet, parsed.obtainDataPacket())
        // An empty payload does not throw and reads as off.
        assertFalse(BasicBoolean(byteArrayOf()).open)
    }

    @Test
    fun versionsCompareByNumberPartNotByText() {
        // Parts are compared as numbers, so 100 > 54. Equal versions also give true, so the result
        // means first >= second.
        assertTrue(compareVersion("1.0.1.100", "1.0.1.54"))
        assertTrue(compareVersion("1.0.1.54", "1.0.1.54"))
        assertFalse(compareVersion("1.0.1.9", "1.0.1.54"))
        assertTrue("1.0.2".compareVersion("1.0.1.95"))
        // An empty or null first version gives false.
        assertFalse(compareVersion("", "0.0.7.8"))
        assertFalse(compareVersion(null, "0.0.7.8"))
    }
}
