/*
 * Checks that ControlConfigurationEntity survives a round trip through its device packet, and that
 * reading a payload keeps only whole operations.
 */
package com.taltato.earbase.control.entity

import org.junit.Assert.assertEquals
import org.junit.Test

/** J17: the gesture configuration written to and read from the earbuds. */
class ControlConfigurationEntityTest {

    @Test
    fun operationsSurviveTheDevicePayload() {
        val written = ControlConfigurationEntity(
            mutableListOf(
                ControlConfigurationEntity.Operation(2, 1, 2, 11),
                ControlConfigurationEntity.Operation(3, 1, 7, 10)
            )
        )
        val read = ControlConfigurationEntity(written.obtainDataPacket())
        assertEquals(written.operations, read.operations)
    }

    @Test
    fun shortPayloadGivesOnlyWholeOperations() {
        // Trace: the leading 2 is not part of any operation, the next four bytes form Operation(6,
        // 10, 7, 11), and the trailing 3 is too short to form a second one.
        val read = ControlConfigurationEntity(byteArrayOf(2, 6, 10, 7, 11, 3))
        assertEquals(listOf(ControlConfigurationEntity.Operation(6, 10, 7, 11)), read.operations)
    }
}
