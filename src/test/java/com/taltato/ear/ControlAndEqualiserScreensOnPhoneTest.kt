/*
 * Starts real screens of several models on a simulated phone and checks where their views land.
 * startOnPhone connects earbuds for a model, selects them in SpUtils and builds the activity from
 * an explicit intent. idleUntil pumps the main looper while background work finishes.
 * assertOnScreen and assertPresetRowsOnScreen then check visibility, size and bounds against the
 * 1179 by 2553 px screen. Every MAC that startOnPhone connects is recorded in connected, so the
 * @After step can drop those devices and clear the shadow's earbuds map.
 */
package com.taltato.ear

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.RouterFactory
import com.taltato.corsola.equalizer.EqualizerActivity as CorsolaEqualizerActivity
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.one.equalizer.EqualizerActivity as EarOneEqualizerActivity
import com.taltato.ear.two.control.ControlActivity
import com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The control and equaliser screens, started as the README's start command starts them (by component,
 * with connected stand-in earbuds of their model and the extras of tools/screen-sizes.sh), show their lists, rows
 * and sliders on a phone's screen (w393dp-h851dp-xxhdpi, 1179x2553 px).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi", shadows = [ShadowStandInBluetoothDevice::class])
class ControlAndEqualiserScreensOnPhoneTest {

    /**
     * MACs whose devices startOnPhone created, for unpair to remove after each test.
     */
    private val connected = mutableListOf<String>()

    @After
    fun unpair() {
        connected.forEach { IOTDeviceManager.removeMacAddressDevice(it) }
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Polls condition for up to 5000 ms, idling the main looper and sleeping 10 ms per round so
     * background threads can post their results. A last idle runs even on timeout, and since this
     * method never fails, callers assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Connects stand-in earbuds of [model] at [mac] (as start.StartApp does for -Dstart.device), then starts [screen]
     * by component with device_address, address, modeId and [extras], at phone size; checks that its window is laid
     * out 1179 px wide.
     */
    private fun <T : Activity> startOnPhone(
        screen: Class<T>, model: String, vararg extras: Pair<String, Any>, mac: String = MAC
    ): T {
        // The adapter is enabled and the earbuds are registered at mac before the device is
        // created, so the connect below finds them.
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[mac] = StandInEarbuds()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(mac, model)!!
        connected += mac
        SpUtils.selectDeviceMac = mac
        SpUtils.currentModel = model
        // The connection is awaited before the screen starts, so the screen opens against
        // connected earbuds.
        device.twsDevice!!.connect()
        idleUntil { device.twsDevice!!.isConnected() }
        assertTrue("stand-in $model connected", device.twsDevice!!.isConnected())

        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), screen.name)
            .putExtra("device_address", mac).putExtra("address", mac).putExtra("modeId", model)
        // Booleans and Ints keep their extra type so the screen's typed getters find them. Any
        // other value is put in as its string.
        extras.forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value.toString())
            }
        }
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // 393 dp at xxhdpi's density of 3 gives 1179 px, and 851 dp gives 2553 px; these are
        // PHONE_WIDTH and PHONE_HEIGHT below.
        assertEquals("window width", PHONE_WIDTH, activity.window.decorView.width)
        return activity
    }

    /** [view] shows (it and its parents visible), has a size of at least [minWidth] x 1 px and lies within the screen. */
    private fun assertOnScreen(name: String, view: View, minWidth: Int = 1) {
        // getLocationOnScreen writes x into index 0 and y into index 1.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val where = "$name at ${at[0]},${at[1]} ${view.width}x${view.height}"
        assertTrue("$where shown", view.isShown)
        assertTrue("$where at least $minWidth px wide", view.width >= minWidth && view.width > 0)
        assertTrue("$where has a height", view.height > 0)
        assertTrue("$where within the screen's width", at[0] >= 0 && at[0] + view.width <= PHONE_WIDTH)
        // Only the top edge is held within the height, so a view may run past the bottom of the
        // screen and still pass.
        assertTrue("$where within the screen's height", at[1] >= 0 && at[1] < PHONE_HEIGHT)
    }

    @Test
    fun controlScreensShowTheirGestureRowsAndAWideBassSlider() {
        val control = startOnPhone(ControlActivity::class.java, "ACC520", "IS_LEFT_SELECTED" to true)
        val list = control.findViewById<RecyclerView>(R.id.rv_control)!!
        // ControlAdapter's view type 1: a gesture row (ear_two_control_item).
        val gestureRows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType == 1 } }
        idleUntil { gestureRows().isNotEmpty() }
        assertTrue("gesture rows in rv_control", gestureRows().isNotEmpty())
        assertOnScreen("rv_control", list)
        gestureRows().forEachIndexed { i, row -> assertOnScreen("gesture row $i", row) }

        // A second MAC keeps this device apart from the control screen's device; unpair removes
        // both.
        val bass = startOnPhone(UltraBassActivity::class.java, "ADD2C4", mac = SECOND_MAC)
        // minWidth is 1179 / 3 + 1 = 394 px, so the slider must be wider than a third of the
        // screen.
        assertOnScreen("bass level slider", bass.mBinding.bassBoostSeekbar, minWidth = PHONE_WIDTH / 3 + 1)
    }

    /** The preset list fills the width and each of its [rows] rows lies on the screen with a size. */
    private fun assertPresetRowsOnScreen(screen: String, activity: Activity, rows: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_sound)!!
        // Waits until exactly rows children are laid out. If the wait times out, the count
        // assertion below reports the mismatch.
        idleUntil { list.childCount == rows }
        assertEquals("$screen: rv_sound's width", PHONE_WIDTH, list.width)
        assertEquals("$screen: preset rows", rows, list.childCount)
        for (i in 0 until list.childCount) assertOnScreen("$screen: preset row $i", list.getChildAt(i))
    }

    @Test
    fun equaliserScreensShowTheirPresetRowsAndEqView() {
        val corsola = startOnPhone(CorsolaEqualizerActivity::class.java, "ADD2C4")
        // Balanced, Voice, More treble, More bass, Custom.
        assertPresetRowsOnScreen("corsola", corsola, 5)
        val radar = corsola.findViewById<View>(R.id.v_radar)!!
        assertOnScreen("corsola: v_radar", radar)
        // At least 1179 / 2 = 589 px in integer division, half the screen's width.
        assertTrue("corsola: v_radar ${radar.height} px high", radar.height >= PHONE_WIDTH / 2)
        // The first screen is finished before the second one is started at another MAC.
        corsola.finish()

        val earOne = startOnPhone(EarOneEqualizerActivity::class.java, "31D53D", mac = SECOND_MAC)
        // Ear (1) has no custom EQ: Balanced, Voice, More treble, More bass.
        assertPresetRowsOnScreen("ear.one", earOne, 4)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
        const val SECOND_MAC = "2C:BE:EB:40:50:63"
        const val PHONE_WIDTH = 1179
        const val PHONE_HEIGHT = 2553
    }
}
