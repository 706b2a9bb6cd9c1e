/*
 * Checks that PodsManager can start an LE scan after a start and a stop made while Bluetooth was
 * off. Both of those calls come first, with the adapter disabled. After the adapter is enabled, a
 * second start must leave exactly one scan callback registered.
 */
package com.taltato.os.device.earpods.core

import android.Manifest
import android.bluetooth.BluetoothManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30: DeviceControlService's pods scanner, started when the screen turns on and stopped when it turns off. */
@RunWith(RobolectricTestRunner::class)
class PodsManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanStartsAfterAStopWhileBluetoothWasOff() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.disable()
        val pods = PodsManager().apply { initAdapter(app, adapter) }
        pods.startScanner(app)
        pods.stopScanner(app)

        adapter.enable()
        pods.startScanner(app)

        // Exactly one: the start made while Bluetooth was off registered nothing, and the new
        // start is not skipped.
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
    }
}
