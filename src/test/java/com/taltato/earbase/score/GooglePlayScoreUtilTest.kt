package com.taltato.earbase.score

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.taltato.base.router.device.DeviceColor
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J24: the Play rating prompt becomes due for the connected earbuds' product once remote config
 * enables it and two user actions succeeded; a failure starts the count again, and an answer ends
 * the prompt for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class GooglePlayScoreUtilTest {

    /**
     * A minimal protocol: a fixed device type, an activation pair with no bytes, and nothing to do
     * once connected.
     */
    class Protocol : ProtocolModel() {
        override fun getDeviceType(): Int = 6
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun connected(activeMessage: Message?) {}
    }

    class Earbuds : IOTDevice(DeviceColor.WHITE, MODEL_ID, PRODUCT_ID)

    /**
     * Ties the earbuds' model to PRODUCT_ID, so getAndCreateIOTDevice with MODEL_ID finds this
     * product and its protocol.
     */
    class Product : IOTProductDevice() {
        init {
            productId = PRODUCT_ID
            protocol = Protocol()
            deviceList.add(Earbuds())
        }
    }

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun connectEarbuds() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = StandInEarbuds(firmwareVersion = "1.0.0.1")
        IOTDeviceManager.addProductDevice(Product())
        val twsDevice = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        var connected = false
        twsDevice.register(object : TWSDevice.Callback {
            override fun onConnected() { connected = true }
            override fun onDisconnected() {}
            override fun onError(code: Int, message: String?) {}
            override fun onUpdate(cmdType: Int, data: Message) {}
        })
        twsDevice.connect()
        // Polls the main looper for up to five seconds, because onConnected arrives through it.
        // The assertion below fails the test if the connection never came.
        val end = System.currentTimeMillis() + 5000
        while (!connected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(connected)
        // Marks these earbuds as the selected device, whose product the prompt is judged for.
        SpUtils.selectDeviceMac = MAC
    }

    @Test
    fun promptIsDueAfterTwoCountedSuccessesAndEndsWithAnAnswer() {
        val context = RuntimeEnvironment.getApplication()
        connectEarbuds()
        GooglePlayScoreUtil.updateRemoteScore("""{"ratingConfig":[{"productId":"$PRODUCT_ID","enable":true}]}""")

        // The count runs: success 1, failure 0, success 1, and the second success in the same
        // round is ignored, so the count stays at 1 and the dialog is not due.
        GooglePlayScoreUtil.startControl()
        GooglePlayScoreUtil.addScore(true, PRODUCT_ID)
        // A failure clears the count, so the earlier success no longer counts.
        GooglePlayScoreUtil.addScore(false, PRODUCT_ID)
        GooglePlayScoreUtil.addScore(true, PRODUCT_ID)
        // Only one success counts per startControl.
        GooglePlayScoreUtil.addScore(true, PRODUCT_ID)
        assertFalse(GooglePlayScoreUtil.checkNeedShowScoreDialog(context))

        // A new round lets one more success count, which reaches 2, so the dialog is due.
        GooglePlayScoreUtil.startControl()
        GooglePlayScoreUtil.addScore(true, PRODUCT_ID)
        assertTrue(GooglePlayScoreUtil.checkNeedShowScoreDialog(context))

        // Remote config that no longer lists the product turns its prompt off.
        GooglePlayScoreUtil.updateRemoteScore("""{"ratingConfig":[]}""")
        assertFalse(GooglePlayScoreUtil.checkNeedShowScoreDialog(context))
        GooglePlayScoreUtil.updateRemoteScore("""{"ratingConfig":[{"productId":"$PRODUCT_ID","enable":true}]}""")
        assertTrue(GooglePlayScoreUtil.checkNeedShowScoreDialog(context))

        // An answer ends the prompt even while the config and the count still allow it.
        GooglePlayScoreUtil.notNeedRate()
        assertFalse(GooglePlayScoreUtil.checkNeedShowScoreDialog(context))
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:40"
        const val MODEL_ID = "AB12CE"
        const val PRODUCT_ID = "B998"
    }
}
