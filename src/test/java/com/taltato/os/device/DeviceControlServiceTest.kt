package com.taltato.os.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * J30: Settings binds the device service by its action and registers a callback; the service
 * answers the device it is handed with the Bluetooth permission state, and asks for the
 * permission row until it is granted.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private class Answers : IDeviceServiceCallBack.Stub() {
        val calls = mutableListOf<String>()
        val bundles = mutableMapOf<Int, Bundle>()
        override fun onSuccess(order: Int, bundle: Bundle) {
            calls += "ok $order ${bundle.getBoolean("KEY_VALUE_BOOLEAN")}"
            bundles[order] = bundle
        }
        override fun onFail(order: Int, code: Int) {
            calls += "fail $order $code"
        }
    }

    @Test
    fun deviceServiceAnswersPermissionStateOfHandedDevice() {
        val bind = Intent("com.taltato.os.device.intent.action.BIND_DEVICE_SERVICE").setPackage(app.packageName)
        val component = app.packageManager.resolveService(bind, 0)!!.serviceInfo
        assertEquals(DeviceControlService::class.java.name, component.name)
        val binder = Robolectric.buildService(DeviceControlService::class.java, bind).create().get().onBind(bind)
        val service = IDeviceService.Stub.asInterface(binder)
        val answers = Answers()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02")

        service.registerCallBack(answers)
        service.setModelIdAndDevice("AE35FD", device)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("fail 2 -1", "ok 740 false"), answers.calls)
        val row = answers.bundles[740]!!.getParcelable<DeviceFunctionItem>("KEY_FUNCTION_ITEM")
        assertNotNull(row)
        assertEquals(740, row!!.order)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        service.setModelIdAndDevice("AE35FD", device)
        ShadowLooper.idleMainLooper()
        assertEquals("ok 740 true", answers.calls.last())
    }
}
