package com.taltato.earbase.os.equalizer

import android.bluetooth.BluetoothAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_EQ_MODE
import com.taltato.corsola.equalizer.os.CorsolaEqualizerActivity
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.equalizer.viewmodel.MORE_BASS
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J18: the Settings equaliser of connected Corsola earbuds (its OS action 620) shows their sound
 * types and writes the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class OsEqualizerActivityTest {

    private val standIn = StandInEarbuds()

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    // Each command that the earbuds get moves the wait on (a cold, loaded JVM may take seconds).
    private fun waitUntil(condition: () -> Boolean) = waitWhileMoving(10_000, { standIn.received.size }, condition)

    @Test
    fun tappedSoundTypeIsWrittenToTheEarbudsAndSelected() {
        BluetoothAdapter.getDefaultAdapter().enable()
        // The earbuds start in mode 0, which the test expects to show as the first sound type
        // selected.
        standIn.settings[CMD_EQ_MODE] = byteArrayOf(0)
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        // Routers are set up before the device is created from its model id.
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ADD2C4")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }

        val app = RuntimeEnvironment.getApplication()
        device.getProductDevice()!!.osAction.startActivity(MAC, 620, app)
        // The OS action only starts an activity, so the shadow application hands back its intent,
        // and that intent builds the page.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CorsolaEqualizerActivity::class.java, intent).setup().get()
        val types = activity.viewModel.getEqualizerTypes()
        waitUntil { types.first().selected.get() == true }
        val list = activity.findViewById<RecyclerView>(R.id.rv_sound)!!
        assertEquals(types.size, list.adapter!!.itemCount)

        // The row to click is found by the type's index in the view model's list, whose size
        // matched the adapter above.
        val moreBass = types.indexOfFirst { it.type == MORE_BASS }
        list.findViewHolderForAdapterPosition(moreBass)!!.itemView.performClick()
        waitUntil { types[moreBass].selected.get() == true }
        // After the tap the earbuds hold the tapped type as a single byte.
        assertArrayEquals(byteArrayOf(MORE_BASS.toByte()), standIn.settings[CMD_EQ_MODE])
        // Exactly one row, the tapped one, is selected afterwards.
        assertEquals(listOf(moreBass), types.indices.filter { types[it].selected.get() == true })
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:50"
    }
}
