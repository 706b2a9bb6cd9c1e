package com.taltato.forretress.core.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_DUAL
import com.taltato.core.ext.CMD_KEY_CONFIGURATION
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.databinding.EarElekidOsDualDeviceItemBinding
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.DEVICE_LEFT
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import androidx.core.os.bundleOf
import com.taltato.elekid.control.os.ElekidControlActivity
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.elekid.dual.DualConnectActivity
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
        // The adapter is switched on so the Bluetooth calls made by the router and device see an
        // enabled adapter.
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
    }

    @After
    fun unpair() {
        // The device manager and the shadow map are both reached statically and outlive the test
        // instance, so both are cleared for the next test to start without a device.
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Polls the condition for up to 5 s, idling the main looper every 10 ms so posted callbacks
     * run; on timeout it returns without failing and leaves the next assertion to report it.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A final idle runs work posted by the step that made the condition true, such as adapter
        // updates.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routerRegistersTheProductAndItsOsActionOpensTheControlScreen() {
        // Right double tap: skip back (9).
        earbuds.settings[CMD_KEY_CONFIGURATION] = ControlConfigurationEntity(
            mutableListOf(Operation(DEVICE_LEFT + 1, 0, 2, 9))
        ).obtainDataPacket()
        // This must run before any lookup, because loading the routers is what registers product
        // B175 with the device manager.
        RouterFactory.initDeviceRouter()
        assertTrue(IOTDeviceManager.getProductByProductId("B175") is IOTProductDeviceForretress)
        // The device is created from its product code, and the assertion expects the black
        // Forretress variant for it.
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "1EFB39")!!
        assertTrue(device is IOTForretressBlack)
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }

        val app = RuntimeEnvironment.getApplication()
        // The OS action only hands an intent to the application; the shadow records it, and the
        // next line takes it back.
        device.getProductDevice()!!.osAction.startActivity(MAC, 660, app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ElekidControlActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity to resumed, which starts the configuration read from the
        // earbuds.
        val activity = Robolectric.buildActivity(ElekidControlActivity::class.java, intent).setup().get()
        val viewModel = activity.getControlViewModel()
        // The gesture list fills asynchronously, once the read's answer has been posted to the
        // main looper.
        waitUntil { viewModel.rightGestureData.isNotEmpty() }

        // single() fails unless exactly one right-side gesture came back, and its name must
        // resolve to the skip-back string.
        val doubleTap = viewModel.rightGestureData.single() as ControlGestureViewModel
        assertEquals(app.getString(com.taltato.ear.R.string.control_skip_back), doubleTap.operationName.get())
        // The RecyclerView shows that same single entry, which proves the adapter is bound to the
        // view model's list.
        assertEquals(1, activity.mBinding.rvControl.adapter!!.itemCount)
    }

    /** The earbuds know this phone (owner, connected) and a tablet that is not connected. */
    private fun knowThisPhoneAndATablet() {
        val tablet = byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x60)
        earbuds.settings[ElekidProtocol.GET_DUAL_DEVICE_LIST] = byteArrayOf(1, 1, 2) +
            byteArrayOf(0x11, 1, 2, 3, 4, 5, 6, 2) + "Me".toByteArray() +
            byteArrayOf(0x00) + tablet + byteArrayOf(3) + "Tab".toByteArray()
    }

    @Test
    fun dualConnectionListsThePhonesOfTheEarbudsAndConnectsOne() {
        // CMD_DUAL is not set here, so dual connection starts off and the list starts disabled.
        knowThisPhoneAndATablet()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "1EFB39")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        val app = RuntimeEnvironment.getApplication()
        // The view model runs without an activity; registering it with MAC makes it query the
        // earbuds.
        val viewModel = DualConnectViewModel(app)
        viewModel.register(bundleOf(DualConnectViewModel.DEVICE_ADDRESS to MAC))
        // freshList turning true marks the end of the first read.
        waitUntil { viewModel.freshList.value == true }
        assertFalse(viewModel.listEnable.get()!!)

        // Turning dual on makes the view model fetch the device list; two rows with one connected
        // give the count 1/2.
        viewModel.setDualEnable(true)
        waitUntil { viewModel.rcyDeviceList.size == 2 }
        assertEquals(listOf("Me", "Tab"), viewModel.rcyDeviceList.map { it.name.get() })
        assertEquals("1/2", viewModel.connectSize.get())
        // Connecting the tablet by address sends the request to the earbuds; the second row's flag
        // turns on and the count goes to 2/2.
        viewModel.setDeviceConnect(true, "10:20:30:40:50:60")
        waitUntil { viewModel.rcyDeviceList[1].connected.get() == true }
        assertEquals("2/2", viewModel.connectSize.get())

        // The earbuds keep the setting: the next screen reads it back on.
        val next = DualConnectViewModel(app)
        next.register(bundleOf(DualConnectViewModel.DEVICE_ADDRESS to MAC))
        waitUntil { next.dualEnable.get() == true }
        assertTrue(next.listEnable.get()!!)
    }

    @Test
    fun dualConnectionScreenConnectsTheTabletWhoseNameIsTapped() {
        knowThisPhoneAndATablet()
        // Dual is already on in the earbuds, so the activity shows both rows without a toggle.
        earbuds.settings[CMD_DUAL] = byteArrayOf(1)
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "1EFB39")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        val intent = Intent(RuntimeEnvironment.getApplication(), DualConnectActivity::class.java)
            .putExtras(bundleOf(DualConnectViewModel.DEVICE_ADDRESS to MAC))
        val activity = Robolectric.buildActivity(DualConnectActivity::class.java, intent).setup().get()
        val list = activity.mBinding.rcyDevice
        // The test waits for both rows before layout, because otherwise the tablet's row would not
        // exist yet.
        waitUntil { list.adapter!!.itemCount == 2 }

        // A phone's screen: lay the window out, then tap the centre of the tablet's name.
        val decor = activity.window.decorView
        // An exact 1080 by 2340 measure and layout give the RecyclerView real bounds, so it binds
        // its rows and the name view has a nonzero size to aim at.
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, 1080, 2340)
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(1) as CommonAdapter.ViewHolder<EarElekidOsDualDeviceItemBinding>
        val name = row.binding.deviceName
        // Row 1 must hold the tablet, or the tap would land on the wrong entry.
        assertEquals("Tab", name.text.toString())
        // dispatchTouchEvent on the activity takes window coordinates, so the centre is the view's
        // window location plus half its width and height.
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        val x = at[0] + name.width / 2f
        val y = at[1] + name.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up share one downTime and one point, which forms a tap for the row's click
        // listener.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
        // The tap shows up only as a command the earbuds received; the failure message lists every
        // received command in hex.
        waitUntil { ElekidProtocol.SET_DUAL_DEVICE_CONNECT in earbuds.received }
        assertTrue(
            "the earbuds received ${earbuds.received.map { Integer.toHexString(it) }} after a tap at ($x, $y)",
            ElekidProtocol.SET_DUAL_DEVICE_CONNECT in earbuds.received
        )
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
    }
}
