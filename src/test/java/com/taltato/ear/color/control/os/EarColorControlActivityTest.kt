/*
 * Runs the gesture-control flow for model 03464E end to end against simulated earbuds. The
 * earbuds' key configuration is seeded as a packet before the device connects, so the control
 * screen reads it on start. The screen is reached through the product's osAction: the intent it
 * starts is taken from the shadow application and replayed with Robolectric. Choosing a new
 * operation for the left gesture must then reach the earbuds as a new configuration packet.
 */
package com.taltato.ear.color.control.os

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_KEY_CONFIGURATION
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.DEVICE_LEFT
import com.taltato.earbase.control.gestureOperation
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J17 for Ear(color): the router that RouterFactory creates registers the product, its OS action
 * opens the control screen, which lists the gestures read from the earbuds and writes a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class EarColorControlActivityTest {

    /**
     * One earbuds object per test instance; the test reads its settings map to see what the app
     * wrote.
     */
    private val earbuds = StandInEarbuds()

    @Before
    fun pair() {
        // Bluetooth must be on and the earbuds registered at MAC before a device is created, so
        // @Before does both for every test.
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
    }

    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Polls for up to 5000 ms, idling the main looper and sleeping 10 ms per round. It does not
     * assert, so callers check the outcome themselves.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun controlScreenShowsTheEarbudsGesturesAndWritesAChosenOperation() {
        // Left double press: skip forward (8); right double press: skip back (9).
        earbuds.settings[CMD_KEY_CONFIGURATION] = ControlConfigurationEntity(
            mutableListOf(Operation(DEVICE_LEFT, 0, 2, 8), Operation(DEVICE_LEFT + 1, 0, 2, 9))
        ).obtainDataPacket()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "03464E")!!
        // The model id resolves to product B162, which shows the router registered this product.
        assertEquals("B162", device.productId)
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }

        val app = RuntimeEnvironment.getApplication()
        // Under Robolectric the call does not build the screen; it leaves the intent on the shadow
        // application, where the next line picks it up.
        device.getProductDevice()!!.osAction.startActivity(MAC, 660, app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(EarColorControlActivity::class.java, intent).setup().get()
        val viewModel = activity.getControlViewModel()
        waitUntil { viewModel.leftGestureData.isNotEmpty() }

        val left = viewModel.leftGestureData.single() as ControlGestureViewModel
        assertEquals(app.getString(com.taltato.ear.R.string.control_skip_forward), left.operationName.get())
        // The right gesture is listed as well, with one row for its single operation.
        assertEquals(1, viewModel.rightGestureData.size)

        // A tap on "play/pause" on the operation page.
        val playPause = ControlOperationViewModel(1, gestureOperation(1, app))
        // setGestureData sends the left row's new operation to the earbuds. The packet may arrive
        // later, so the wait polls its operation byte at index 4.
        viewModel.setGestureData(left, playPause)
        waitUntil { earbuds.settings[CMD_KEY_CONFIGURATION]?.getOrNull(4)?.toInt() == 1 }
        // The written packet is a leading 1 followed by the left operation's four fields, with the
        // operation now 1 instead of 8. The right gesture's operation is not in it.
        assertEquals(listOf(1, DEVICE_LEFT, 0, 2, 1), earbuds.settings[CMD_KEY_CONFIGURATION]!!.map { it.toInt() })
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:60"
    }
}
