/*
 * Checks that after the widget router asks the launcher to pin an earbuds widget,
 * WidgetPinnedReceiver records the right widget id. The widget table is emptied first and an
 * unrecorded widget is created before the request, so two unrecorded ids exist when the broadcast
 * arrives. The assertion then shows that only the newest id is stored.
 */
package com.taltato.smart.widgets.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.taltato.base.router.RouterFactory
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.smart.widgets.EarWidgets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J27: the app asks the launcher to pin an earbuds widget; the launcher's pin callback records the new widget. */
@RunWith(RobolectricTestRunner::class)
class WidgetPinnedReceiverTest {

    @Test
    fun aPinnedEarWidgetIsStoredUnderTheNewestWidgetId() {
        val app = RuntimeEnvironment.getApplication()
        // The widget table outlives a test in this JVM: start from none recorded.
        DatabaseUtils.widgetDao.getAllWidgetItem().forEach { DatabaseUtils.widgetDao.deleteWidgetItem(it) }
        val launcher = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow reports that pin requests are supported.
        launcher.setRequestPinAppWidgetSupported(true)
        // A widget placed earlier but not recorded: of two unrecorded ids the newest is the pinned one.
        launcher.createWidget(EarWidgets::class.java, R.layout.google_widget_empty_view)
        // The native router must be set up before getWidgetRouter is used.
        RouterFactory.initNativeRouter()

        RouterFactory.getWidgetRouter().appCreateWidget(app, "AA:BB:CC:DD:EE:27")
        // Created after the request, as the launcher would place it, so it holds the highest id.
        val pinned = launcher.createWidget(EarWidgets::class.java, R.layout.google_widget_empty_view)
        // The launcher answers through the callback the router passed: the PIN_WIDGET broadcast to this receiver.
        WidgetPinnedReceiver().onReceive(app, Intent(app, WidgetPinnedReceiver::class.java).setAction("com.taltato.smartcenter.action.PIN_WIDGET"))

        // Exactly one row, for the pinned id; the earlier widget stays unrecorded.
        assertEquals(listOf(pinned), DatabaseUtils.widgetDao.getAllWidgetItem().map { it.appWidgetId })
    }
}
