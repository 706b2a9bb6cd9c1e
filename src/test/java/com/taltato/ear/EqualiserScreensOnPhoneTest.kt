package com.taltato.ear

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.RouterFactory
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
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
 * Issue #51: the equaliser screens opened outside the phone's settings show their presets and EQ
 * view on a phone (1179x2553 px), started as the README's start command starts them: by component,
 * with stand-in earbuds of their model and the extras device_address, address and modeId.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi", shadows = [ShadowStandInBluetoothDevice::class])
class EqualiserScreensOnPhoneTest {

    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Connects stand-in earbuds of [model] and starts [screen] for them as the start command does. */
    private fun start(screen: String, model: String): Activity {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = StandInEarbuds()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, model)!!
        SpUtils.selectDeviceMac = MAC
        SpUtils.currentModel = model
        device.twsDevice!!.connect()
        idleUntil { device.twsDevice!!.isConnected() }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app, screen))
            .putExtra("device_address", MAC).putExtra("address", MAC).putExtra("modeId", model)
        val activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity::class.java), intent)
            .setup().get()
        // The bindings and the list's rows come on the next frames, as the start command lets them.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals("$screen laid out at the phone's width", SCREEN_WIDTH, activity.window.decorView.width)
        return activity
    }

    private fun assertOnScreen(what: String, view: View) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val where = "$what at ${at[0]},${at[1]} ${view.width}x${view.height}"
        assertEquals("$where: visible", View.VISIBLE, view.visibility)
        assertTrue("$where: has a size", view.width > 0 && view.height > 0)
        assertTrue("$where: within the screen", at[0] >= 0 && at[0] + view.width <= SCREEN_WIDTH &&
            at[1] >= 0 && at[1] + view.height <= SCREEN_HEIGHT)
    }

    /** The preset list fills the width and each of its rows lies on the screen with a size. */
    private fun assertRowsOnScreen(screen: String, list: RecyclerView, rows: Int) {
        assertEquals("$screen: rv_sound's width", SCREEN_WIDTH, list.width)
        assertEquals("$screen: preset rows", rows, list.childCount)
        for (i in 0 until list.childCount) assertOnScreen("$screen: preset row $i", list.getChildAt(i))
    }

    @Test
    fun equaliserScreensShowTheirPresetRowsAndEqViewOnAPhone() {
        val corsola = start("com.taltato.corsola.equalizer.EqualizerActivity", "ADD2C4")
        // Balanced, Voice, More treble, More bass, Custom.
        assertRowsOnScreen("corsola", corsola.findViewById<RecyclerView>(R.id.rv_sound)!!, 5)
        val radar = corsola.findViewById<View>(R.id.v_radar)!!
        assertOnScreen("corsola: v_radar", radar)
        assertTrue("corsola: v_radar ${radar.height} px high", radar.height >= SCREEN_WIDTH / 2)
        corsola.finish()

        val earOne = start("com.taltato.ear.one.equalizer.EqualizerActivity", "31D53D")
        // Ear (1) has no custom EQ: Balanced, Voice, More treble, More bass.
        assertRowsOnScreen("ear.one", earOne.findViewById<RecyclerView>(R.id.rv_sound)!!, 4)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:63"
        const val SCREEN_WIDTH = 1179
        const val SCREEN_HEIGHT = 2553
    }
}
