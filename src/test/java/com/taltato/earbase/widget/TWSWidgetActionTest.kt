package com.taltato.earbase.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.view.View
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J27: a Google home-screen widget of earbuds with no product drawn by the default TWSWidgetAction. */
@RunWith(RobolectricTestRunner::class)
class TWSWidgetActionTest {

    @Test
    fun widgetShowsConnectButtonWhenDisconnectedAndProgressWhileConnecting() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(AppWidgetProvider::class.java, R.layout.google_widget_empty_view)
        val uiModel = BaseWidgetUIModel(widgetId, 0, "AA:BB:CC:DD:EE:7F", "")
        val intent = Intent(context, AppWidgetProvider::class.java)

        uiModel.freshGoogleLaunchView(context, intent)
        var view = widgets.getViewFor(widgetId)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.disconnected_bt)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.connecting_progress)!!.visibility)

        uiModel.connectStatus = BaseWidgetUIModel.CONNECTING
        uiModel.freshGoogleLaunchView(context, intent)
        view = widgets.getViewFor(widgetId)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.connecting_progress)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.disconnected_bt)!!.visibility)
    }
}
