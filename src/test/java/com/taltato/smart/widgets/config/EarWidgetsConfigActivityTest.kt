/*
 * Tests EarWidgetsConfigActivity, the configure screen of the earbuds widget. Its device list
 * comes from an importDevice handler on the cached main engine that answers as Dart would.
 * awaitRows pumps a RecyclerView and lays it out until rows appear, and configureActivityOf reads
 * the configure attribute of a widget provider's XML. One test follows the launcher's path from a
 * created widget to a stored widget row and an OK result. The other shows that imported devices
 * reach dataList only once the main looper runs.
 */
package com.taltato.smart.widgets.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.generate.NtEarDeviceData
import com.taltato.generate.NtEarFlutterApi
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.smart.widgets.EarWidgets
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import java.time.Duration

/** Lays out [list] until the device import (IO, then a 100 ms wait on Main) has filled it. */
internal fun awaitRows(list: RecyclerView) {
    // Tries up to 250 rounds of 20 ms main-looper time plus a 20 ms sleep, about 10 seconds in
    // all, and returns as soon as a row is laid out.
    for (i in 0 until 250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so childCount
        // reflects the adapter.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        if (list.childCount > 0) return
        Thread.sleep(20)
    }
}

/** The configure activity a widget provider's info names, as the launcher reads it. */
internal fun configureActivityOf(providerXml: Int): String =
    RuntimeEnvironment.getApplication().resources.getXml(providerXml).run {
        // Skips the XML prolog up to the first start tag, the provider's root element.
        while (next() != XmlPullParser.START_TAG) Unit
        // Reads configure in the android namespace, the attribute a launcher uses to find the
        // configure activity.
        getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
    }

/** J27: the launcher places the earbuds widget and opens its config screen; picking earbuds Dart knows binds them to the widget. */
@RunWith(RobolectricTestRunner::class)
class EarWidgetsConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with auto-registration off and given only NtEarPlugin. JUnit creates a new test
     * instance for each test, so each test caches its own engine as main.
     */
    private val engine = FlutterEngine(app, null, false).also {
        it.plugins.add(NtEarPlugin())
        FlutterEngineCache.getInstance().put("main", it)
    }

    /**
     * Clears the cache so this instance's engine is not found by later tests.
     */
    @After
    fun clearEngines() = FlutterEngineCache.getInstance().clear()

    @Test
    fun pickedEarbudsAreStoredForTheWidgetAndReturnedToTheLauncher() {
        // Answers importDevice with a one-element reply whose value is a list holding one device.
        BasicMessageChannel<Any?>(engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.importDevice", NtEarFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(listOf(listOf(NtEarDeviceData(realMac = "AA:BB:CC:DD:EE:27", fastPairID = "0A1B2C", name = "Ear")))) }
        // createWidget returns a widget id bound to EarWidgets, as if the launcher had placed it.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(EarWidgets::class.java, R.layout.google_widget_empty_view)
        // The launcher opens the provider's configure activity (xml/ear_widgets_info) with the new widget id.
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setComponent(ComponentName(app, configureActivityOf(R.xml.ear_widgets_info)))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(EarWidgetsConfigActivity::class.java, configure).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.device_list)!!
        awaitRows(list)
        // Clicking the first row picks that device for the widget.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The widget table now holds exactly one row for this id, with the picked device's MAC.
        assertEquals("AA:BB:CC:DD:EE:27", DatabaseUtils.widgetDao.getWidgetItem(widgetId).single().address)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A launcher keeps a configured widget only if it gets RESULT_OK with the widget id back.
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun importedDevicesReplaceTheShownListOnlyOnTheMainThread() {
        BasicMessageChannel<Any?>(engine.dartExecutor.dartSideMessenger, "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.importDevice", NtEarFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(listOf(listOf(NtEarDeviceData(realMac = "AA:BB:CC:DD:EE:28", fastPairID = "0A1B2C", name = "Ear")))) }
        val viewModel = EarWidgetsViewModel(app)
        viewModel.initDeviceList()
        // The import's IO work has read the devices back; the main thread has not run since.
        for (i in 0 until 250) if (viewModel.isNotEmptyDevice.get() != true) Thread.sleep(20)
        // The extra 200 ms lets background work settle, so an empty dataList shows the replacement
        // is waiting on the main thread.
        Thread.sleep(200)
        assertTrue(viewModel.dataList.isEmpty())

        // Running the main looper applies the posted list replacement.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.dataList.any { it.device.address == "AA:BB:CC:DD:EE:28" })
    }
}
