/*
 * Follows the gesture-control flow for model 31D53D against simulated earbuds. The seeded key
 * configuration is read once the device connects. The product's action starts ControlActivity from
 * a plain host activity, and the intent it leaves is replayed to build the screen. Tapping the
 * left gesture row must start ControlOperationActivity carrying that row's Operation, so the
 * operation page opens on the value the earbuds reported.
 */
package com.taltato.ear.one.control

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_KEY_CONFIGURATION
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.ControlItemViewModel
import com.taltato.earbase.control.DEVICE_LEFT
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J17 for Ear(1): the router that RouterFactory creates registers the product, its action opens the
 * control screen, which lists the gestures read from the earbuds and opens the operation page of a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class EarOneControlActivityTest {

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

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun controlScreenListsTheEarbudsGesturesAndOpensTheOperationPage() {
        // The left operation is 8 and the right one 9; the operation page's extra and the right
        // list are checked against these.
        earbuds.settings[CMD_KEY_CONFIGURATION] = ControlConfigurationEntity(
            mutableListOf(Operation(DEVICE_LEFT, 0, 2, 8), Operation(DEVICE_LEFT + 1, 0, 2, 9))
        ).obtainDataPacket()
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "31D53D")!!
        // The model id resolves to product B181, which shows the router registered this product.
        assertEquals("B181", device.productId)
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        SpUtils.selectDeviceMac = MAC

        // A bare activity is the host that startControlActivity starts from, and the same
        // ImageView fills all three slots of the Triple.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ear = ImageView(host)
        device.getProductDevice()!!.action.startControlActivity(host, Triple(ear, ear, ear), true)
        val activity = Robolectric.buildActivity(ControlActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // ViewModelProvider on the activity returns the ControlViewModel held in its
        // ViewModelStore, so the test reads the lists the screen fills.
        val viewModel = ViewModelProvider(activity)[ControlViewModel::class.java]
        waitUntil { viewModel.leftGestureData.isNotEmpty() }
        assertEquals(1, viewModel.rightGestureData.size)

        val left = viewModel.leftGestureData.single() as ControlItemViewModel
        // Under Robolectric, onClickItem records the start of the operation page without opening
        // it; the shadow hands the intent back.
        activity.onClickItem(left)
        val operationPage = shadowOf(activity).nextStartedActivity
        assertEquals(ControlOperationActivity::class.java.name, operationPage.component!!.className)
        // The extra under ITEM_DATA is the left row's Operation, still holding the 8 read from the
        // earbuds.
        assertEquals(8, operationPage.getParcelableExtra<Operation>(ControlOperationActivity.ITEM_DATA)!!.operation)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
    }
}
