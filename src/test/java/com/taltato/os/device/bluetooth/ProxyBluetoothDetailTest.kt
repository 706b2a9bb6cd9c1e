/*
 * Runs ProxyBluetoothDetailActivity for earbuds registered in ShadowStandInBluetoothDevice.earbuds
 * under MAC; their settings map records what the app writes. The first test goes from a bonded,
 * connected device through BluetoothLaunchUtils to the detail page and its noise-control tab. The
 * second feeds profile and header bundles into the fragment's proxy view model. The third has the
 * device come from the XService companion service and checks that the fragment's callback is
 * removed on destroy. waitUntil pumps the main looper, and tearDown clears the device registry and
 * earbuds map that the tests share.
 */
package com.taltato.os.device.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.companiondevicemanager.XService
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_NOISE_REDUCTION
import com.taltato.device.IOTDeviceManager
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.xservice.BluetoothLaunchUtils
import com.taltato.xservice.ProfileItemInfo
import com.taltato.xservicecore.ServiceBinderHandler
import com.taltato.xservicecore.XDevice
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J30: Settings opens the detail page of connected Corsola earbuds (BluetoothLaunchUtils, action BLUETOOTH_DETAIL);
 * it lists their noise control, and choosing "Off" there writes the mode to the earbuds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class ProxyBluetoothDetailTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = StandInEarbuds(firmwareVersion = "1.0.0")

    /**
     * Idles the main looper in 10 ms steps until the condition holds or 5 seconds pass, then idles
     * once more. It returns silently on timeout, so each test asserts afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // IOTDeviceManager is static, so the device created for MAC would otherwise be found by
        // the next test.
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    @Test
    fun settingsOpensDetailAndNoiseOffReachesEarbuds() {
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are the runtime permissions that Android 12 and
        // later check for scanning and connecting.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        shadowOf(adapter.getRemoteDevice(MAC)).setBondState(BluetoothDevice.BOND_BONDED)
        RouterFactory.initDeviceRouter()
        // MODEL_ID decides what kind of device IOTDeviceManager creates. The test needs both the
        // device and its twsDevice to exist.
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        waitUntil { tws.isConnected() }

        // launchDeviceDetails is given only the address, and the intent it starts must resolve to
        // ProxyBluetoothDetailActivity in this app's manifest.
        assertTrue(BluetoothLaunchUtils.launchDeviceDetails(app, Bundle().apply { putString("device_address", MAC) }))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProxyBluetoothDetailActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProxyBluetoothDetailActivity::class.java, intent).create().start().resume().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NothingEarFragment>().single()
        val anc = fragment.viewModel.ancViewModel
        // The noise-control row reaches listDataLiveData asynchronously, so the test waits for it.
        waitUntil { fragment.viewModel.listDataLiveData.value?.contains(anc) == true }
        assertTrue(fragment.viewModel.listDataLiveData.value!!.contains(anc))

        // The Off tab is found by its mode, the third element of each tab entry, rather than by a
        // fixed position.
        val off = anc.tabNoiseArray.indexOfFirst { it.third == NothingEarViewModel.MODE_OFF }
        fragment.onClickTab(off, anc.tabNoiseArray[off].third)
        // Both the write reaching the earbuds and the tab selection are awaited, since either can
        // lag behind the click.
        waitUntil { standIn.settings[CMD_NOISE_REDUCTION] != null && anc.selectTab.get() == off }

        assertArrayEquals(byteArrayOf(5), standIn.settings[CMD_NOISE_REDUCTION])
        assertEquals(off, anc.selectTab.get())
    }

    @Test
    fun idleHeaderEnablesProfileSwitches() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        RouterFactory.initDeviceRouter()
        // The activity is opened directly, with no connection or permissions, because only the
        // profile and header updates are exercised.
        val intent = Intent(app, ProxyBluetoothDetailActivity::class.java).putExtra("device_address", MAC)
        val activity = Robolectric.buildActivity(ProxyBluetoothDetailActivity::class.java, intent).create().start().resume().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NothingEarFragment>().single()

        // Settings reports one profile, then a header that is not busy.
        val profile = ProfileItemInfo("A2DP", true, "Media audio", true, true, 0, false, null, Bundle())
        // Sends one A2DP profile entry under PROFILE_LIST, in the bundle shape these updates read.
        fragment.proxyViewModel.host.updateProfileInfo(MAC, Bundle().apply { putParcelableArrayList("PROFILE_LIST", arrayListOf(profile)) })
        // Reports a header that is not busy. The idle below runs the updates posted to the main
        // thread.
        fragment.proxyViewModel.host.updateHeaderInfo(MAC, Bundle().apply { putBoolean("IS_BUSY", false) })
        shadowOf(Looper.getMainLooper()).idle()

        // profilesViewModels holds exactly one item, a SwitchItemViewModel, whose enable flag is
        // now on.
        assertEquals(true, (fragment.viewModel.profilesViewModels.single() as SwitchItemViewModel).enable.get())
    }

    @Test
    fun closedDetailLeavesTheEarbudsCallbacks() {
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        RouterFactory.initDeviceRouter()
        // The earbuds are new to the app; the OS's companion service knows their model.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = XService.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = XService.PACKAGE; enabled = true }
        })
        val os = Robolectric.setupService(XService::class.java)
        os.addDevice(XDevice(MAC, adapter.getRemoteDevice(MAC), modeId = MODEL_ID))
        // Binding to XService's component hands out this service instance's binder, so the app
        // talks to it directly.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(XService.PACKAGE, XService.CLASS), os.onBind(Intent()))
        // The app binds this service, not one that an earlier test left bound.
        ServiceBinderHandler.xService = null

        val intent = Intent(app, ProxyBluetoothDetailActivity::class.java).putExtra("device_address", MAC)
        val controller = Robolectric.buildActivity(ProxyBluetoothDetailActivity::class.java, intent).create().start().resume()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<NothingEarFragment>().single()
        // The wait covers both the device appearing in IOTDeviceManager and the fragment
        // registering as a key in its twsDevice callbacks.
        waitUntil { IOTDeviceManager.getIOTDeviceByMacAddress(MAC)?.twsDevice?.callbacks?.containsKey(fragment) == true }
        val tws = IOTDeviceManager.getIOTDeviceByMacAddress(MAC)!!.twsDevice!!
        assertTrue(tws.callbacks.containsKey(fragment))

        // Taking the activity through pause, stop and destroy must remove the fragment's callback.
        controller.pause().stop().destroy()
        assertFalse(tws.callbacks.containsKey(fragment))
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:41"
        const val MODEL_ID = "ADD2C4" // Corsola
    }
}
