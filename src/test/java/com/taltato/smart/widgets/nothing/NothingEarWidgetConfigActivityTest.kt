/*
 * Checks the earbuds widget's config path from end to end. The select-device intent must resolve
 * to NothingEarWidgetConfigActivity, the activity lists devices fetched over the Flutter
 * importDevice channel, and clicking the first row saves that device for the widget and returns
 * RESULT_OK. A FlutterEngine with NtEarPlugin is cached under "main" when the test class is built,
 * so the activity and plugin find it. The cache is cleared after each test.
 */
package com.taltato.smart.widgets.nothing

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.earbase.widget.NothingWidgetEmptyView
import com.taltato.generate.NtEarDeviceData
import com.taltato.generate.NtEarFlutterApi
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.smart.widgets.config.awaitRows
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J26: tapping "select device" on an empty Nothing earbuds card opens the picker; the picked earbuds fill card 5. */
@RunWith(RobolectricTestRunner::class)
class NothingEarWidgetConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with automatic plugin registration off, so NtEarPlugin is the only plugin, and cached
     * as "main" before any activity starts.
     */
    private val engine = FlutterEngine(app, null, false).also {
        it.plugins.add(NtEarPlugin())
        FlutterEngineCache.getInstance().put("main", it)
    }

    @After
    fun clearEngines() = FlutterEngineCache.getInstance().clear()

    @Test
    fun cardsSelectDeviceIntentOpensThePickerWhichStoresTheChosenEarbuds() {
        // Answers the Dart side of importDevice with one device; the outer list is the reply
        // envelope that holds the result.
        BasicMessageChannel<Any?>(engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.importDevice", NtEarFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(listOf(listOf(NtEarDeviceData(realMac = "AA:BB:CC:DD:EE:26", fastPairID = "0A1B2C", name = "Ear")))) }
        // The intent NothingWidgetEmptyView puts on the card's select-device action.
        val tap = Intent(NothingWidgetEmptyView.SELECT_DEVICE_ACTION).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("widget_id", 5)
        // Resolving through the package manager shows that the manifest routes the action to this
        // activity, not only the explicit class set below.
        val target = app.packageManager.resolveActivity(tap, 0)!!.activityInfo
        assertEquals(NothingEarWidgetConfigActivity::class.java.name, target.name)
        val activity = Robolectric.buildActivity(NothingEarWidgetConfigActivity::class.java, tap.setClassName(app, target.name)).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.device_list)!!
        // Devices arrive after the channel reply, so the click waits until the list shows rows.
        awaitRows(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The record for widget id 5 is read back under key 10005; single() also fails if two rows
        // were stored.
        assertEquals("AA:BB:CC:DD:EE:26", DatabaseUtils.getWidgetDao().getWidgetItem(10005).single().address)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
