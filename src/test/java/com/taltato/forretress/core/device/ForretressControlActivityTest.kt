package com.taltato.forretress.core.device

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_KEY_CONFIGURATION
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.DEVICE_LEFT
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import androidx.core.os.bundleOf
import com.taltato.elekid.control.os.ElekidControlActivity
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.elekid.dual.DualConnectViewModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J17 for Forretress: RouterFactory loads the model's router by name, which registers the product
 * and its colours; its OS action opens the control screen, which lists the gesture read from the
 * headphones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class ForretressControlActivityTest {

    private val earbuds = StandInEarbuds()

    @Before
    fun pair() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
    }

    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routerRegistersTheProductAndItsOsActionOpensTheControlScreen() {
        // Right double tap: skip back (9).
        earbuds.settings[CMD_KEY_CONFIGURATION] = ControlConfigurationEntity(
            mutableListOf(Operation(DEVICE_LEFT + 1, 0, 2, 9))
        ).obtainDataPacket()
        RouterFactory.initDeviceRouter()
        assertTrue(IOTDeviceManager.getProductByProductId("B175") is IOTProductDeviceForretress)
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "1EFB39")!!
        assertTrue(device is IOTForretressBlack)
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }

        val app = RuntimeEnvironment.getApplication()
        device.getProductDevice()!!.osAction.startActivity(MAC, 660, app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ElekidControlActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ElekidControlActivity::class.java, intent).setup().get()
        val viewModel = activity.getControlViewModel()
        waitUntil { viewModel.rightGestureData.isNotEmpty() }

        val doubleTap = viewModel.rightGestureData.single() as ControlGestureViewModel
        assertEquals(app.getString(com.taltato.ear.R.string.control_skip_back), doubleTap.operationName.get())
        assertEquals(1, activity.mBinding.rvControl.adapter!!.itemCount)
    }

    @Test
    fun dualConnectionListsThePhonesOfTheEarbudsAndConnectsOne() {
        // This phone (owner, connected) and a tablet that is not connected.
        val tablet = byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x60)
        earbuds.settings[ElekidProtocol.GET_DUAL_DEVICE_LIST] = byteArrayOf(1, 1, 2) +
            byteArrayOf(0x11, 1, 2, 3, 4, 5, 6, 2) + "Me".toByteArray() +
            byteArrayOf(0x00) + tablet + byteArrayOf(3) + "Tab".toByteArray()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "1EFB39")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        val app = RuntimeEnvironment.getApplication()
        val viewModel = DualConnectViewModel(app)
        viewModel.register(bundleOf(DualConnectViewModel.DEVICE_ADDRESS to MAC))
        waitUntil { viewModel.freshList.value == true }
        assertFalse(viewModel.listEnable.get()!!)

        viewModel.setDualEnable(true)
        waitUntil { viewModel.rcyDeviceList.size == 2 }
        assertEquals(listOf("Me", "Tab"), viewModel.rcyDeviceList.map { it.name.get() })
        assertEquals("1/2", viewModel.connectSize.get())
        viewModel.setDeviceConnect(true, "10:20:30:40:50:60")
        waitUntil { viewModel.rcyDeviceList[1].connected.get() == true }
        assertEquals("2/2", viewModel.connectSize.get())

        // The earbuds keep the setting: the next screen reads it back on.
        val next = DualConnectViewModel(app)
        next.register(bundleOf(DualConnectViewModel.DEVICE_ADDRESS to MAC))
        waitUntil { next.dualEnable.get() == true }
        assertTrue(next.listEnable.get()!!)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
    }
}
