package com.taltato.earbase.os.equalizer

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.router.device.DeviceColor
import com.taltato.core.ext.CMD_EQ_MODE
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.ear.R
import com.taltato.earbase.equalizer.viewmodel.MORE_BASS
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J18: the Settings equaliser of connected earbuds shows their sound types and writes the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class OsEqualizerActivityTest {

    class Protocol : ProtocolModel() {
        override fun getDeviceType(): Int = 6
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun connected(activeMessage: Message?) {}
    }

    class Earbuds : IOTDevice(DeviceColor.WHITE, MODEL_ID, PRODUCT_ID)

    class Product : IOTProductDevice() {
        init {
            productId = PRODUCT_ID
            protocol = Protocol()
            deviceList.add(Earbuds())
        }
    }

    private val standIn = StandInEarbuds()

    @After
    fun tearDown() {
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
    fun tappedSoundTypeIsWrittenToTheEarbudsAndSelected() {
        BluetoothAdapter.getDefaultAdapter().enable()
        standIn.settings[CMD_EQ_MODE] = byteArrayOf(0)
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        IOTDeviceManager.addProductDevice(Product())
        val twsDevice = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        twsDevice.register(object : TWSDevice.Callback {
            override fun onConnected() {}
            override fun onDisconnected() {}
            override fun onError(code: Int, message: String?) {}
            override fun onUpdate(cmdType: Int, data: Message) {}
        })
        twsDevice.connect()
        waitUntil { twsDevice.isConnected() }

        val intent = Intent(RuntimeEnvironment.getApplication(), OsEqualizerActivity::class.java)
            .putExtra("device_address", MAC)
        val activity = Robolectric.buildActivity(OsEqualizerActivity::class.java, intent).setup().get()
        val types = activity.viewModel.getEqualizerTypes()
        waitUntil { types.first().selected.get() == true }
        val list = activity.findViewById<RecyclerView>(R.id.rv_sound)!!
        assertEquals(types.size, list.adapter!!.itemCount)

        val moreBass = types.indexOfFirst { it.type == MORE_BASS }
        list.findViewHolderForAdapterPosition(moreBass)!!.itemView.performClick()
        waitUntil { types[moreBass].selected.get() == true }
        assertArrayEquals(byteArrayOf(MORE_BASS.toByte()), standIn.settings[CMD_EQ_MODE])
        assertEquals(listOf(moreBass), types.indices.filter { types[it].selected.get() == true })
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:50"
        const val MODEL_ID = "AB12CF"
        const val PRODUCT_ID = "B997"
    }
}
