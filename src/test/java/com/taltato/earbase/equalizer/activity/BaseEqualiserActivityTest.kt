package com.taltato.earbase.equalizer.activity

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J18: Espeon's equaliser opens from its product's action with its Simple and Advanced tabs; its
 * Material TabLayout inflates the library's colour selectors through androidx's own inflater.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class BaseEqualiserActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
        SpUtils.setSelectDeviceMac("")
        SpUtils.setCurrentModel("")
    }

    @Test
    fun espeonEqualiserOpensWithItsTabs() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = StandInEarbuds()
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        val end = System.currentTimeMillis() + 5000
        while (!tws.isConnected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        SpUtils.setSelectDeviceMac(MAC)
        SpUtils.setCurrentModel(MODEL_ID)

        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IOTDeviceManager.getProductByModelId(MODEL_ID)!!.action.startEqualizerActivity(host)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(BaseEqualiserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = screen.mBinding.tabLayout
        assertNotNull(tabs.tabTextColors)
        assertEquals(
            listOf("Eq simple", "Eq advanced"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab)!!.text.toString() }
        )
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:62"
        const val MODEL_ID = "CA36A6"
    }
}
