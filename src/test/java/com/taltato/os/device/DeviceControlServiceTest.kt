/*
 * Binds DeviceControlService the way Settings does and watches what it reports through an
 * IDeviceServiceCallBack. bindService checks that the manifest maps the bind action to the
 * service, creates the service with Robolectric and registers an Answers recorder; waitUntil pumps
 * the main looper until a condition holds. One test feeds bonded pods a scanned proximity advert
 * and a connection broadcast, then reads their battery answer. The other checks the permission
 * row's state before and after the Bluetooth permissions are granted. tearDown destroys the
 * service and switches the pods setting back off.
 */
package com.taltato.os.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ParcelUuid
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.os.device.earpods.core.PodsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * J30: Settings binds the device service by its action and registers a callback. For AirPods-like
 * pods that connect, the service scans their proximity advertisement and answers their battery
 * levels; it asks for the Bluetooth permission row until the permission is granted.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val bind = Intent("com.taltato.os.device.intent.action.BIND_DEVICE_SERVICE").setPackage(app.packageName)
    private var controller: ServiceController<DeviceControlService>? = null

    /**
     * Records each callback three ways: calls as short strings for order checks, bundles keyed by
     * order where the last one wins, and answered as every order and bundle pair.
     */
    private class Answers : IDeviceServiceCallBack.Stub() {
        val calls = mutableListOf<String>()
        val bundles = mutableMapOf<Int, Bundle>()
        /**
         * Copy-on-write, so that fromAdvert can iterate it while onSuccess appends from another
         * thread without a ConcurrentModificationException.
         */
        val answered = java.util.concurrent.CopyOnWriteArrayList<Pair<Int, Bundle>>()
        override fun onSuccess(order: Int, bundle: Bundle) {
            calls += "ok $order ${bundle.getBoolean("KEY_VALUE_BOOLEAN")}"
            bundles[order] = bundle
            answered += order to bundle
        }
        override fun onFail(order: Int, code: Int) {
            calls += "fail $order $code"
        }
    }

    private fun bindService(answers: Answers): IDeviceService {
        // Fails if the manifest no longer resolves the bind action to DeviceControlService.
        assertEquals(DeviceControlService::class.java.name, app.packageManager.resolveService(bind, 0)!!.serviceInfo.name)
        controller = Robolectric.buildService(DeviceControlService::class.java, bind).create()
        // asInterface on a local binder returns the stub itself, so calls through it run directly
        // on the service object.
        return IDeviceService.Stub.asInterface(controller!!.get().onBind(bind)).apply { registerCallBack(answers) }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Asserts at the end, so a condition still false after 5 s fails the test.
        assertTrue(condition())
    }

    @After
    fun tearDown() {
        controller?.destroy()
        // The switch is a system setting that outlives the test; it is put back to 0 and read
        // again by PodsUtil so that the next test does not start with it on.
        Settings.System.putInt(app.contentResolver, PodsUtil.NT_AIRPODS_SWITCH, 0)
        PodsUtil.readAirpodsSwitch()
    }

    @Test
    fun connectedPodsAdvertGivesTheirBatteryLevels() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        Settings.System.putInt(app.contentResolver, PodsUtil.NT_AIRPODS_SWITCH, 1)
        // The adapter is enabled first because the LE scanner is only handed out while Bluetooth
        // is on.
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        val pods = adapter.getRemoteDevice(PODS)
        shadowOf(pods).setUuids(arrayOf(ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a")))
        shadowOf(pods).setBondState(BluetoothDevice.BOND_BONDED)
        // Nearby, the pods advertise (manufacturer 76): AirPods Pro (0E20), left primary, left 7,
        // right 9, case 5 tenths and charging.
        val advert = byteArrayOf(0x1E, 0xFF.toByte(), 0x4C, 0, 0x07, 0x19, 0x01, 0x0E, 0x20, 0x2B, 0x97.toByte(), 0x45) + ByteArray(19)
        val scanner = adapter.bluetoothLeScanner
        // The advert comes from an address other than PODS, with RSSI -50, yet the answer is
        // expected under PODS, so the service has to tie the advert to the connected pods.
        shadowOf(scanner).addScanResult(ScanResult(adapter.getRemoteDevice("5A:11:22:33:44:55"), ScanRecord.parseFromBytes(advert), -50, 0))

        val answers = Answers()
        val service = bindService(answers)
        service.setModelIdAndDevice("", pods)
        // The system's broadcast that the pods connected, as the app's Bluetooth receiver gets it
        // (sent again until the service, which registers for it from the IO thread, has heard it).
        val connected = Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, pods)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
        // The answer from the advert carries the charging states; one from the levels' cache (levels
        // only) may come before or after it.
        fun fromAdvert() = answers.answered.firstOrNull { it.first == PODS_BATTERY && it.second.containsKey("KEY_CHARGING_CASE") }?.second
        // Each pass resends the connection broadcast only while no scan callback is registered,
        // because the service's receiver may not be listening yet; once scanning has started the
        // loop just waits for the advert's answer.
        waitUntil {
            if (shadowOf(scanner).scanCallbacks.isEmpty()) BluetoothBroadcast.instance.helper!!.onReceive(app, connected)
            fromAdvert() != null
        }

        val battery = fromAdvert()!!
        assertEquals(PODS, battery.getString("device_address"))
        assertEquals("airpodspro", battery.getString("KEY_MODEL_ID"))
        // Each reported tenth becomes level × 10 + 5: left 7 gives 75, right 9 gives 95 and case 5
        // gives 55.
        assertEquals(listOf(75, 95, 55), listOf("LEFT", "RIGHT", "CASE").map { battery.getInt("KEY_BATTERY_$it") })
        // Only the case is charging, matching the advert.
        assertEquals(listOf(false, false, true), listOf("LEFT", "RIGHT", "CASE").map { battery.getBoolean("KEY_CHARGING_$it") })
    }

    @Test
    fun serviceAsksForThePermissionRowUntilGranted() {
        val answers = Answers()
        val service = bindService(answers)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02")

        // Without the Bluetooth permissions this call answers fail for order 2 with code -1, then
        // order 740 with false and a DeviceFunctionItem whose own order is also 740.
        service.setModelIdAndDevice("AE35FD", device)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail 2 -1", "ok 740 false"), answers.calls)
        assertEquals(740, answers.bundles[740]!!.getParcelable<DeviceFunctionItem>("KEY_FUNCTION_ITEM")!!.order)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // After the grant the same call answers order 740 again, now with true; only the last
        // entry is checked because the earlier answers stay in calls.
        service.setModelIdAndDevice("AE35FD", device)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ok 740 true", answers.calls.last())
    }

    companion object {
        const val PODS = "F4:AF:E7:10:20:30"
        /**
         * Callback order of the battery answers that fromAdvert filters for.
         */
        const val PODS_BATTERY = 4
    }
}
