package com.taltato.earbase.widget

import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.taltato.broadcase.manager.BroadcastManager
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.smart.widgets.EarWidgets
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J27: home-screen widgets drawn by the default TWSWidgetAction: Ear (2) earbuds connected through
 * the stand-in show their battery; earbuds of a model no product knows show the connect button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class TWSWidgetActionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow manager creates widgets and returns the view last drawn for each one.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    // Each command that the earbuds get moves the wait on.
    private fun idleUntil(condition: () -> Boolean) =
        waitWhileMoving(10_000, { ShadowStandInBluetoothDevice.earbuds.values.sumOf { it.received.size } }, condition)

    /** A widget the launcher places, bound to the earbuds its config screen stores for it. */
    private fun placeWidget(address: String, modelId: String): Int {
        // The widget starts with the empty layout. buildCardInfo stores the address and model for
        // this id, as the config screen would, and the test then waits for the view to show that
        // device.
        val widgetId = widgets.createWidget(EarWidgets::class.java, R.layout.google_widget_empty_view)
        EarWidgets.buildCardInfo(Bundle().apply {
            putInt("NOTHING_WIDGET_ID", widgetId)
            putString("NOTHING_WIDGET_ADDRESS", address)
            putString("NOTHING_WIDGET_MODEL_ID", modelId)
        })
        return widgetId
    }

    /**
     * Returns null while the drawn layout has no such bar, so idleUntil keeps polling.
     */
    private fun level(widgetId: Int, bar: Int) = widgets.getViewFor(widgetId).findViewById<ProgressBar>(bar)?.progress

    @Test
    fun widgetShowsConnectedEarbudsWithTheirBatteryAndUnknownOnesDisconnected() {
        // Ear (2) earbuds: left 80 %, right 75 %, case 60 % (count, then part and level of each).
        val earbuds = StandInEarbuds()
        earbuds.settings[StandInEarbuds.BATTERY] = byteArrayOf(3, 2, 80, 3, 75, 4, 60)
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        // Bluetooth on, also for the adapter that the app's Bluetooth helper took in an earlier test of this JVM.
        BluetoothAdapter.getDefaultAdapter().enable()
        BroadcastManager.instance.helper?.bluetoothAdapter?.enable()
        // Model ACC520 makes the manager create these as the Ear (2) earbuds, with a TWS device to
        // connect.
        val earTwo = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ACC520")!!.twsDevice!!
        earTwo.connect()
        idleUntil { earTwo.isConnected() }

        val widgetId = placeWidget(MAC, "ACC520")
        // The wait ends once the left bar shows 80; the right and case bars are then read from the
        // same drawn view.
        idleUntil { level(widgetId, R.id.anc_left_high_progress) == 80 }
        assertEquals(80, level(widgetId, R.id.anc_left_high_progress))
        assertEquals(75, level(widgetId, R.id.anc_right_high_progress))
        assertEquals(60, level(widgetId, R.id.anc_case_high_progress))

        val unknown = placeWidget("AA:BB:CC:DD:EE:7F", "0A1B2C")
        idleUntil { widgets.getViewFor(unknown).findViewById<View>(R.id.disconnected_bt) != null }
        assertEquals(View.VISIBLE, widgets.getViewFor(unknown).findViewById<View>(R.id.disconnected_bt)!!.visibility)
    }

    @Test
    fun widgetOfDisconnectedEarbudsShowsThemDisconnectedOnceBluetoothIsBackOn() {
        // listOfNotNull leaves out the helper's adapter when BroadcastManager has no helper yet.
        val adapters = listOfNotNull(BluetoothAdapter.getDefaultAdapter(), BroadcastManager.instance.helper?.bluetoothAdapter)
        adapters.forEach { it.enable() }
        // The device exists for the widget to find, but it is never connected.
        IOTDeviceManager.getAndCreateIOTDevice(MAC, "ACC520")
        val widgetId = placeWidget(MAC, "ACC520")

        // The launcher updates the widget while Bluetooth is off, and again once it is back on.
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, EarWidgets::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        adapters.forEach { it.disable() }
        // Each update calls onReceive directly on a fresh EarWidgets, as the launcher's broadcast
        // would. The main looper is idled after both updates so that any posted drawing runs.
        EarWidgets().onReceive(app, update)
        adapters.forEach { it.enable() }
        EarWidgets().onReceive(app, update)
        shadowOf(Looper.getMainLooper()).idle()

        // The ?. call makes a missing button fail the comparison as null instead of throwing.
        assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.disconnected_bt)?.visibility)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:27"
    }
}
