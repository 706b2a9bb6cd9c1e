/*
 * Checks two paths of the OS router. The first opens Settings' Bluetooth detail page for the
 * earbuds saved as selected. The second checks that the headset profile proxy is closed once the
 * active-device lookup is done. In that test the shadow adapter gets a headset proxy with nothing
 * connected, so the lookup finds no device.
 */
package com.taltato.os.device.router

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.os.IBinder
import com.taltato.base.router.RouterFactory
import com.taltato.database.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30: the OS router opens Settings' detail page of the earbuds chosen in the app. */
@RunWith(RobolectricTestRunner::class)
class LauncherRouterTest {

    @Test
    fun deviceDetailOpensSettingsForSelectedEarbuds() {
        val app = RuntimeEnvironment.getApplication()
        // startToDeviceDetail reads this saved address, so it has to be set before the call.
        SpUtils.setSelectDeviceMac("2C:BE:EB:10:20:46")

        assertTrue(RouterFactory.getOsRouter().startToDeviceDetail(app))

        val intent = shadowOf(app).nextStartedActivity
        // Settings is reached by its action alone, with the address passed as device_address.
        assertEquals("com.android.settings.BLUETOOTH_DEVICE_DETAIL_SETTINGS", intent.action)
        assertEquals("2C:BE:EB:10:20:46", intent.getStringExtra("device_address"))
    }

    @Test
    fun headsetProxyIsClosedAfterTheActiveDeviceLookup() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // The phone's headset profile, with no headset connected.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, object : BluetoothProfile {
            override fun getConnectedDevices(): List<BluetoothDevice> = emptyList()
            override fun getDevicesMatchingConnectionStates(states: IntArray?): List<BluetoothDevice> = emptyList()
            override fun getConnectionState(device: BluetoothDevice?): Int = BluetoothProfile.STATE_DISCONNECTED
            override fun onServiceConnected(service: IBinder?) {}
            override fun onServiceDisconnected() {}
            override fun getAdapter(): BluetoothAdapter = adapter
        })

        // runBlocking waits for the suspending lookup, so the check below sees its end state.
        runBlocking { LauncherRouter.getActiveDeviceOrSavedService(app) }

        // The proxy has to be closed after the lookup, even though no headset was found.
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.HEADSET))
    }
}
