/*
 * Connects a TWSDevice to the StandInEarbuds registered under MAC, then drives the XView layer
 * that serves earbud cards to a system listener. The first test binds XViewService by its action,
 * registers a Binder callback with startListening and fetches the ANC card. It then sends the card
 * tap through the content provider and waits until the callback has the card id and the earbuds
 * hold a noise-reduction value. The second test reads the battery and checks the subtitle text
 * built from it. The earbuds must be registered and the device router initialised before the
 * device is created and connected. tearDown clears the shared registries that both tests fill.
 */
package com.taltato.os.device.xservice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.taltato.base.router.RouterFactory
import com.taltato.core.ext.CMD_NOISE_REDUCTION
import com.taltato.core.ext.battery
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.IXViewService
import com.taltato.xservice.XViewInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking

/**
 * J30: Settings binds XViewService for the noise-control card of connected Corsola earbuds; a tap on "Off"
 * comes back through XViewProvider, writes the mode to the earbuds and sends Settings the new card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class XViewNoiseCardTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = StandInEarbuds(firmwareVersion = "1.0.0")
    /**
     * Card ids in the order viewDataChanged delivers them; the tap test asserts on the first.
     */
    private val cards = mutableListOf<String>()
    /**
     * Binder stub handed to startListening: only viewDataChanged is recorded, and text updates are
     * ignored.
     */
    private val settings = object : IXViewCallBack.Stub() {
        override fun viewDataChanged(uniqueId: String, viewInfo: XViewInfo, options: Bundle) {
            cards += uniqueId
        }
        override fun textDataChanged(uniqueId: String, options: Bundle) {}
    }

    /**
     * Polls for at most 5000 ms, idling the main looper every 10 ms so posted callbacks run; on
     * timeout it returns quietly and the assertions that follow report the failure. The last idle
     * drains work posted after the condition turned true.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Both registries are reached statically and outlive a test, so the next test would otherwise
     * find this MAC's device and earbuds already there.
     */
    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    @Test
    fun tapOnNoiseOffWritesModeAndSendsNewCard() {
        // Only this test grants scan and connect permissions and marks the remote device bonded
        // before connecting.
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The shadowed BluetoothDevice routes the link to whatever earbuds are stored under the
        // address, so this entry must exist before connect.
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        shadowOf(adapter.getRemoteDevice(MAC)).setBondState(BluetoothDevice.BOND_BONDED)
        RouterFactory.initDeviceRouter()
        // The double `!!` fails at once if the model id gives no device or the device has no TWS
        // link.
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        waitUntil { tws.isConnected() }

        // Resolving the intent checks that the manifest maps this action in the app's own package
        // to XViewService. The service is then created directly and onBind called, with no
        // bindService round trip.
        val bind = Intent("com.taltato.xService.BIND_SERVICE").setPackage(app.packageName)
        assertEquals(XViewService::class.java.name, app.packageManager.resolveService(bind, 0)!!.serviceInfo.name)
        val binder = Robolectric.buildService(XViewService::class.java, bind).create().get().onBind(bind)
        // For a binder from the same process, asInterface returns the local stub, so calls run
        // synchronously on this thread.
        val service = IXViewService.Stub.asInterface(binder)
        service.startListening("com.android.systemui", settings)
        assertNotNull(service.getViewInfo("com.android.systemui", "ANC_VIEW_TYPE", MAC, null))

        // Card state as it was last rendered, serialised with toString into the result_info extra
        // of the tap.
        val state = ResultInfo().apply {
            put("CURRENT_MODE", 2)
            put("LAST_LEVEL_MODE", 2)
        }
        // The arg "$MAC/ANC_VIEW_TYPE" is the card id, and the same string is later expected in
        // cards; view_id picks the Off button.
        app.contentResolver.call(XVIEW_AUTHORITY, "actionClick", "$MAC/ANC_VIEW_TYPE", Bundle().apply {
            putInt("view_id", R.id.tv_noise_off)
            putString("result_info", state.toString())
        })
        // The card update and the write to the earbuds arrive independently and asynchronously, so
        // the wait covers both.
        waitUntil { cards.isNotEmpty() && standIn.settings[CMD_NOISE_REDUCTION] != null }

        assertEquals("$MAC/ANC_VIEW_TYPE", cards.first())
        // The earbuds must now hold exactly the single byte 5 under the noise-reduction command.
        assertArrayEquals(byteArrayOf(5), standIn.settings[CMD_NOISE_REDUCTION])
    }

    @Test
    fun subtitleShowsBothEarbudsBattery() {
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        RouterFactory.initDeviceRouter()
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        waitUntil { tws.isConnected() }
        // The battery is requested synchronously, but its liveData is set through the main looper,
        // so the next wait idles until the value lands.
        runBlocking { tws.battery().getSyncResponse() }
        waitUntil { tws.battery().liveData.value != null }

        // The expected text joins the left and right levels with a bullet: L first, then R.
        assertEquals("L 80% \u2022 R 75%", XViewServiceImpl.getInstance(app).getEarBatteryText(app, tws))
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:31"
        const val MODEL_ID = "ADD2C4" // Corsola
    }
}
