/*
 * Checks the equaliser of model 31D53D against simulated earbuds that report the VOICE mode. The
 * product's action starts EqualizerActivity from a host activity, and the view model's sound types
 * are read. The row whose type the earbuds report must become selected. A click on the MORE_BASS
 * row must then write that mode to the earbuds and leave it the only selected row. Unlike the wait
 * helpers elsewhere, waitUntil here fails the test when the condition is still false after 5000
 * ms.
 */
package com.taltato.ear.one.equalizer

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_EQ_MODE
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.equalizer.viewmodel.BALANCED
import com.taltato.earbase.equalizer.viewmodel.MORE_BASS
import com.taltato.earbase.equalizer.viewmodel.MORE_TREBLE
import com.taltato.earbase.equalizer.viewmodel.VOICE
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J18 for Ear(1): the product that RouterFactory's router registers opens the model's own
 * equaliser, which selects the sound type the earbuds report and writes the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class EqualizerActivityTest {

    private val earbuds = StandInEarbuds()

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
        assertTrue(condition())
    }

    @Test
    fun equaliserSelectsTheEarbudsSoundTypeAndWritesTheTappedOne() {
        BluetoothAdapter.getDefaultAdapter().enable()
        // The earbuds report VOICE before they connect, so the screen should show it as the
        // selected row at index 1.
        earbuds.settings[CMD_EQ_MODE] = byteArrayOf(VOICE.toByte())
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "31D53D")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        SpUtils.selectDeviceMac = MAC

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        device.getProductDevice()!!.action.startEqualizerActivity(host)
        val activity = Robolectric.buildActivity(EqualizerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The list is read once; the waits below poll the selected flag of its items.
        val types = ViewModelProvider(activity)[EqualizerViewModel::class.java].getEqualizerTypes()
        // Ear (1) has no custom EQ: the last sound type is left out.
        assertEquals(listOf(BALANCED, VOICE, MORE_TREBLE, MORE_BASS), types.map { it.type })
        waitUntil { types[1].selected.get() == true }

        val list = activity.findViewById<RecyclerView>(R.id.rv_sound)!!
        (list.findViewHolderForAdapterPosition(3)!!.itemView as ViewGroup).getChildAt(0).performClick()
        waitUntil { types[3].selected.get() == true }
        // The earbuds now hold a single byte carrying the MORE_BASS mode.
        assertArrayEquals(byteArrayOf(MORE_BASS.toByte()), earbuds.settings[CMD_EQ_MODE])
        // Exactly one type is selected, index 3, so the VOICE row at index 1 has been cleared.
        assertEquals(listOf(3), types.indices.filter { types[it].selected.get() == true })
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:62"
    }
}
