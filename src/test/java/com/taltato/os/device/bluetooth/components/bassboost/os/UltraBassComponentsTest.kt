package com.taltato.os.device.bluetooth.components.bassboost.os

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.taltato.base.router.device.DeviceColor
import com.taltato.core.ext.CMD_BASS_BOOST
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J30: the detail list's ultra bass row opens the ultra bass screen for its earbuds, and its
 * switch turns bass boost on in the earbuds; the screen's level and switch write to the earbuds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class UltraBassComponentsTest {

    /**
     * A minimal protocol: device type 6, an activation command 0xC001 with no payload that
     * isNeedActivate marks as not needed, and nothing done on connect.
     */
    class TestProtocol : ProtocolModel() {
        override fun getDeviceType(): Int = 6
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun isNeedActivate(): Boolean = false
        override fun connected(activeMessage: Message?) {}
    }

    class TestEarbuds : IOTDevice(DeviceColor.WHITE, MODEL_ID, PRODUCT_ID)

    /**
     * Ties PRODUCT_ID to TestProtocol and to one TestEarbuds whose model is MODEL_ID.
     */
    class TestProduct : IOTProductDevice() {
        init {
            productId = PRODUCT_ID
            protocol = TestProtocol()
            deviceList.add(TestEarbuds())
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = StandInEarbuds()

    /**
     * Gives up after 5 s without failing and idles once more; the assertions that follow report a
     * timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun connectEarbuds() {
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        shadowOf(adapter.getRemoteDevice(MAC)).setBondState(BluetoothDevice.BOND_BONDED)
        // Added before getAndCreateIOTDevice asks for MODEL_ID, since TestProduct declares that
        // model.
        IOTDeviceManager.addProductDevice(TestProduct())
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        waitUntil { tws.isConnected() }
    }

    @Test
    fun rowOpensScreenAndSwitchTurnsBassBoostOn() {
        connectEarbuds()
        // A started activity, whose lifecycleScope runs the row's switch coroutine.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val row = UltraBassComponents(app, IOTDeviceManager.getIOTDeviceByMacAddress(MAC)!!, owner)

        // onClickSwitchGapContent suspends, so runBlocking waits until it has started the screen
        // before the intent is read.
        runBlocking { row.onClickSwitchGapContent(View(app)) }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(UltraBassActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        assertEquals(MAC, intent.getStringExtra("device_address"))

        // Launched in the owner's scope, which dispatches on the main thread, so the write
        // completes only as waitUntil idles the looper.
        owner.lifecycleScope.launch { row.onClickSwitchGapSwitch(View(app)) }
        waitUntil { standIn.settings[CMD_BASS_BOOST] != null }
        // The switch turns on with level 0, giving the bytes 1, 0.
        assertArrayEquals(byteArrayOf(1, 0), standIn.settings[CMD_BASS_BOOST])
    }

    @Test
    fun screenLevelThenSwitchKeepsLevel() {
        connectEarbuds()
        val intent = Intent().setClassName(app, UltraBassActivity::class.java.name).putExtra("device_address", MAC)
        val screen = Robolectric.buildActivity(UltraBassActivity::class.java, intent).setup().get()

        val seekBar = screen.mBinding.bassBoostSeekbar
        seekBar.progress = 5
        // Setting progress in code does not fire onStopTrackingTouch, so the test calls the
        // listener as if a drag had ended.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitUntil { screen.viewModel!!.controller!!.seekBarProgress.get() == 5 }
        // Level 5 with the switch off gives the bytes 0, 5.
        assertArrayEquals(byteArrayOf(0, 5), standIn.settings[CMD_BASS_BOOST])

        screen.mBinding.personalisedSwitch.performClick()
        waitUntil { standIn.settings[CMD_BASS_BOOST]!![0] == 1.toByte() }
        // Turning the switch on keeps the level: 0, 5 becomes 1, 5.
        assertArrayEquals(byteArrayOf(1, 5), standIn.settings[CMD_BASS_BOOST])
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:45"
        const val MODEL_ID = "C1D2E5"
        const val PRODUCT_ID = "9998"
    }
}
