/*
 * Builds the Google widget's empty layout, choosing both its text and its tap event from whether
 * Bluetooth is off.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

/**
 * Google widget with no device to show: Bluetooth is off, or no earbuds were chosen. A tap opens
 * the device choice (or the app when Bluetooth is off).
 */
class GoogleWidgetEmptyView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?) :
    GoogleWidgetBaseView(context, uiModel, intent) {

    val emptyView: RemoteViews
        get() {
            // A null context gives an empty package name and empty text.
            val views = RemoteViews(context?.packageName ?: "", R.layout.google_widget_empty_view)
            val bluetoothOff = uiModel.bluetoothClose
            views.setTextViewText(
                R.id.empty_text,
                context?.getString(if (bluetoothOff) R.string.widget_bluetooth_off else R.string.widget_select_device) ?: ""
            )
            // Without the provider intent the text shows, but a tap does nothing.
            intent?.let {
                views.setOnClickGoogleEvent(
                    uiModel.widgetId,
                    R.id.empty_group,
                    if (bluetoothOff) "CLICK_GOTO_APP_EVENT" else "CLICK_SELECT_DEVICE_EVENT",
                    uiModel.deviceAddress,
                    context,
                    it
                )
            }
            return views
        }
}
