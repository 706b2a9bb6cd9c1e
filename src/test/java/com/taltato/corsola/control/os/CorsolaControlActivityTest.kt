/*
 * Writes a gesture configuration into the earbuds' settings under CMD_KEY_CONFIGURATION before
 * anything connects, so the device finds it once connected. The test then builds the routers,
 * creates the Corsola device for MAC and connects it. It lets the product's OS action start the
 * control screen and builds that activity with Robolectric from the recorded intent. The view
 * model's left and right gesture lists and the RecyclerView's row are compared with string
 * resources. The second test builds ControlItemViewModel directly, to check which operations a
 * gesture offers and which one is selected.
 */
package com.taltato.corsola.control.os

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_KEY_CONFIGURATION
import com.taltato.corsola.core.device.IOTCorsolaBlack
import com.taltato.corsola.core.device.IOTProductDeviceCorsola
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.DEVICE_LEFT
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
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
 * J17 for Corsola: the router that RouterFactory creates registers the product and its colours;
 * its OS action opens the control screen, which lists the gestures read from the earbuds, each
 * with the operations it can take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class CorsolaControlActivityTest {

    /**
     * One instance per test; pair() puts it under MAC and unpair() clears the map.
     */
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

    /**
     * Runs queued main-looper work without advancing its clock, for at most 5 s of wall time. It
     * idles once more after the condition holds or time runs out, so work the last step triggered
     * is also done.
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
    fun routerRegistersTheProductAndItsControlScreenListsTheGestures() {
        // Left tap and hold: noise control (10); right double tap: skip back (9).
        earbuds.settings[CMD_KEY_CONFIGURATION] = ControlConfigurationEntity(
            mutableListOf(Operation(DEVICE_LEFT, 0, 7, 10), Operation(DEVICE_LEFT + 1, 0, 2, 9))
        ).obtainDataPacket()
        // Registers the products; the product lookup and device creation below depend on it.
        RouterFactory.initDeviceRouter()
        assertTrue(IOTDeviceManager.getProductByProductId("B163") is IOTProductDeviceCorsola)
        // Model ADD2C4 must yield the black Corsola, and the !! fails the test if no device is
        // made.
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ADD2C4")!!
        assertTrue(device is IOTCorsolaBlack)
        assertEquals(3, device.getANCLevel(MAC))
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }

        val app = RuntimeEnvironment.getApplication()
        // Robolectric records the activity the OS action starts instead of launching it.
        // nextStartedActivity returns that intent, so the screen is built with the same extras.
        device.getProductDevice()!!.osAction.startActivity(MAC, 660, app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CorsolaControlActivity::class.java, intent).setup().get()
        val viewModel = activity.getControlViewModel()
        // Both lists must be non-empty before the single() calls below, which throw on zero
        // entries or on more than one.
        waitUntil { viewModel.leftGestureData.isNotEmpty() && viewModel.rightGestureData.isNotEmpty() }

        val hold = viewModel.leftGestureData.single() as ControlGestureViewModel
        val doubleTap = viewModel.rightGestureData.single() as ControlGestureViewModel
        assertEquals(app.getString(com.taltato.ear.R.string.control_noise_control), hold.operationName.get())
        assertEquals(app.getString(com.taltato.ear.R.string.control_skip_back), doubleTap.operationName.get())

        // Each row names its gesture, from the product's gesture list: the left earbud's row (the
        // one shown) reads "Tap and hold" beside its operation; the right one "Control double tap".
        assertEquals(app.getString(com.taltato.ear.R.string.control_tap_hold), hold.gestureName.get())
        assertEquals(app.getString(com.taltato.ear.R.string.control_double_tap), doubleTap.gestureName.get())
        val rows = activity.findViewById<RecyclerView>(com.taltato.ear.R.id.rv_control)!!
        waitUntil { rows.childCount == 1 }
        // texts collects every TextView under the row, and empty texts are dropped before the row
        // is compared with the gesture name and the operation name.
        assertEquals(
            listOf(app.getString(com.taltato.ear.R.string.control_tap_hold), hold.operationName.get()),
            texts(rows.getChildAt(0)).filter { it.isNotEmpty() }
        )
    }

    /**
     * Recursive, parent before children; a view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tapAndHoldOffersNoiseControlAndVolumeWithTheCurrentOneSelected() {
        val app = RuntimeEnvironment.getApplication()
        // Built from a single Operation, with no connected device.
        val hold = com.taltato.earbase.control.ControlItemViewModel(Operation(DEVICE_LEFT, 0, 7, 21), app, MAC)
        // 21 is one of the noise-control codes (10, 20, 21, 22): the noise-control row takes it and
        // is the selected one.
        assertEquals(listOf(21, 5, 6), hold.operationList.map { it.operation })
        // Only the first entry, which carries code 21, is selected.
        assertEquals(listOf(true, false, false), hold.operationList.map { it.selected.get() })
        val tap = com.taltato.earbase.control.ControlItemViewModel(Operation(DEVICE_LEFT, 0, 2, 9), app, MAC)
        // The double tap (third field 2, as in the configuration above) offers four operations and
        // no noise-control entry.
        assertEquals(listOf(1, 8, 9, 11), tap.operationList.map { it.operation })
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
    }
}
