/*
 * Stands up XService inside the test process as the system side, binds XServiceManager to it, and
 * checks what the manager learns on connecting and what it answers for each device. The service
 * knows one OUI and one pair of buds; the stranger matches neither. Both recorded callbacks append
 * to one list, so the expected list also fixes the order: three fetch results in request order,
 * then one battery line.
 */
package com.taltato.xservicesdk

import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.android.companiondevicemanager.XService
import com.taltato.xservicecore.DeviceParser
import com.taltato.xservicecore.XDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30 device facts from the OS: XServiceManager bound to the companion device manager's XService. */
@RunWith(RobolectricTestRunner::class)
class XServiceManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
    private val results = mutableListOf<String>()

    private val callback = object : XServiceManager.CallbackWithBatteryInfo2 {
        override fun onCommandExeResult(command: Int, result: Int, message: String?) {}
        override fun onDeviceInfoFetchResult(device: XDevice, code: Int) {
            // modeId prints as null for a device the service does not know, as the stranger's
            // expected line shows.
            results.add("${device.address} ${device.modeId} $code")
        }
        override fun onDeviceBatteryChanged(address: String?, batteryInfo: String?) {}
        override fun onAirpodsBatteryChanged(device: XDevice, batteryInfo: String?, flag: Boolean?) {
            results.add("${device.address} battery $batteryInfo")
        }
    }

    @Test
    fun devicesKnownToTheOsAreAnsweredWithModelAndBatteryUnknownOnesFail() {
        val buds = adapter.getRemoteDevice("AA:BB:CC:00:11:22")
        val stranger = adapter.getRemoteDevice("10:20:30:40:50:60")
        // The companion device manager is a system app with the XService.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = XService.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = XService.PACKAGE; enabled = true }
        })
        // setupService creates the service, so the test can fill in its OUIs and devices before
        // anything binds.
        val os = Robolectric.setupService(XService::class.java)
        os.setOUIs(listOf("AA:BB:CC"))
        // Left 80 and right 75 come back in the battery line as "L 80% • R 75%".
        os.addDevice(XDevice(buds.address, buds, modeId = "A1B2C3", leftBattery = 80, rightBattery = 75))
        // Any bindService to this component gets the XService's own binder, so the manager talks
        // to the instance set up above.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(XService.PACKAGE, XService.CLASS), os.onBind(Intent())
        )

        val manager = XServiceManager.getXService(context)
        manager.onCreate()
        // Idling delivers the queued service connection, after which isXServiceValid holds.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isXServiceValid)
        // The OS's OUI list is merged with the built-in one.
        assertTrue(DeviceParser.isNothingDevice(buds.address))
        // This check uses an OUI absent from the service's list, so it can pass only through the
        // built-in one.
        assertTrue(DeviceParser.isNothingDevice("2C:BE:EB:00:00:01"))
        assertFalse(DeviceParser.isNothingDevice(stranger.address))

        manager.setCallback(callback)
        manager.getXDeviceForBT(buds)
        manager.getXDeviceForBT(stranger)
        // The third call asks about the buds again, this time with true; its fetch result repeats
        // the first.
        manager.getXDeviceForBT(buds, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(
                "AA:BB:CC:00:11:22 A1B2C3 ${XServiceManager.CODE_GET_X_DEVICE_SUCCESS}",
                "10:20:30:40:50:60 null ${XServiceManager.CODE_GET_X_DEVICE_FAIL}",
                "AA:BB:CC:00:11:22 A1B2C3 ${XServiceManager.CODE_GET_X_DEVICE_SUCCESS}",
                "AA:BB:CC:00:11:22 battery L 80% \u2022 R 75%",
            ),
            results,
        )
    }
}
