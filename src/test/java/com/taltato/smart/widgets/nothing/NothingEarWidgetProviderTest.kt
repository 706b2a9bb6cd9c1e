/*
 * Runs the Ear (2) card through real providers: CardHostProvider holds the card content,
 * NothingEarWidgetProvider builds it, and ShadowStandInBluetoothDevice routes Bluetooth traffic to
 * a StandInEarbuds object keyed by MAC. The test connects the TWS device and registers widget 5
 * with that address and model. It then asks the provider for an update and polls the card's
 * flattened text, first for the battery levels and then for the disconnect layout. unpair removes
 * the device and the earbuds after each test, so later tests start unpaired.
 */
package com.taltato.smart.widgets.nothing

import android.bluetooth.BluetoothAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.taltato.cardservice.host.CardHostProvider
import com.taltato.database.util.DatabaseUtils
import com.taltato.broadcase.manager.BroadcastManager
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J26: the launcher's card for Ear (2) earbuds that the user picked reaches the card service with
 * them connected and their battery, then disconnected; removing the card forgets them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NothingEarWidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val provider = Uri.parse("content://" + WidgetUtils.PROVIDER_EAR_WIDGET_AUTHORITY)

    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    // Each command that the earbuds get moves the wait on.
    private fun idleUntil(condition: () -> Boolean) =
        waitWhileMoving(10_000, { ShadowStandInBluetoothDevice.earbuds.values.sumOf { it.received.size } }, condition)

    /** Layout names and strings of the card the card service holds for [widgetId], nested infos opened. */
    private fun card(widgetId: Int): List<String> {
        val out = mutableListOf<String>()
        // Flattens the card JSON depth first. Objects add their layout's entry name and then visit
        // every value, arrays visit each item, and strings that start with a brace are parsed as
        // nested JSON, while other strings are collected as text. Numbers, including the layout_id
        // value itself, match no branch and are dropped; for example, an object with a layout_id
        // and the text "80%" yields the layout name, then "80%".
        fun walk(node: Any?) {
            when (node) {
                is JSONObject -> {
                    if (node.has("layout_id")) out.add(app.resources.getResourceEntryName(node.getInt("layout_id")))
                    node.keys().forEach { walk(node.get(it)) }
                }
                is JSONArray -> for (i in 0 until node.length()) walk(node.get(i))
                is String -> if (node.startsWith("{")) walk(JSONObject(node)) else out.add(node)
            }
        }
        // Scans every stored card and walks only the rows for widgetId; with no matching row the
        // result is empty, so the checks fail instead of throwing.
        app.contentResolver.query(CardHostProvider.CARDS_URI, null, null, null, null)!!.use {
            while (it.moveToNext()) if (it.getInt(it.getColumnIndexOrThrow("widget_id")) == widgetId) {
                walk(it.getString(it.getColumnIndexOrThrow("card_info")))
            }
        }
        return out
    }

    @Test
    fun cardShowsTheConnectedEarbudsWithTheirBatteryThenDisconnected() {
        // As on a phone: unbinding the card service does not report it disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        Robolectric.setupContentProvider(CardHostProvider::class.java, CardHostProvider.AUTHORITY)
        Robolectric.setupContentProvider(NothingEarWidgetProvider::class.java, WidgetUtils.PROVIDER_EAR_WIDGET_AUTHORITY)
        // Ear (2) earbuds: left 80 %, right 75 %, case 60 % (count, then part and level of each).
        val earbuds = StandInEarbuds()
        earbuds.settings[StandInEarbuds.BATTERY] = byteArrayOf(3, 2, 80, 3, 75, 4, 60)
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        // Bluetooth on, also for the adapter that the app's Bluetooth helper took in an earlier test of this JVM.
        BluetoothAdapter.getDefaultAdapter().enable()
        BroadcastManager.instance.helper?.bluetoothAdapter?.enable()
        // Creates the device record for MAC with model ACC520; the two !! fail the test if no TWS
        // device comes back.
        val earTwo = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ACC520")!!.twsDevice!!
        earTwo.connect()
        // The connection completes through commands sent to the earbuds, so the wait runs until
        // isConnected turns true.
        idleUntil { earTwo.isConnected() }

        // The user picks them for launcher card 5 on its config screen; the launcher asks the card for an update.
        NothingEarWidgetProvider.buildCardInfo(Bundle().apply {
            putInt(NothingEarWidgetProvider.NOTHING_WIDGET_ID, 5)
            putString(NothingEarWidgetProvider.NOTHING_WIDGET_ADDRESS, MAC)
            putString(NothingEarWidgetProvider.NOTHING_WIDGET_MODEL_ID, "ACC520")
        })
        // The card is named by the string argument "5", the same widget id given to buildCardInfo.
        app.contentResolver.call(provider, "updateAppWidget", "5", Bundle())
        // Waits for the left bud's 80% and then checks the connect layout and all three levels
        // together; on failure the message prints the whole flattened card.
        idleUntil { "80%" in card(5) }
        assertTrue(card(5).toString(), card(5).containsAll(listOf("nothing_tws_widget_ear_connect_pager", "80%", "75%", "60%")))

        earTwo.disconnect()
        idleUntil { "nothing_tws_widget_ear_disconnect_pager" in card(5) }
        assertTrue(card(5).toString(), "nothing_tws_widget_ear_disconnect_pager" in card(5))
        // After the disconnect, the connect layout must be gone, not only the disconnect layout
        // added.
        assertFalse("nothing_tws_widget_ear_connect_pager" in card(5))

        app.contentResolver.call(provider, "deleteAppWidget", "5", Bundle())
        // The main looper is idled so that work posted by the delete runs before the widget table
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DatabaseUtils.getWidgetDao().getWidgetItem(10005).isEmpty())
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:25"
    }
}
