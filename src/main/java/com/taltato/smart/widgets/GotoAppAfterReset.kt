/*
 * Rebuilds the widget data from a freshly loaded device list and, only when devices remain,
 * selects one for the widget home.
 */
package com.taltato.smart.widgets

import android.content.Context

suspend fun WidgetDeviceDelegate.gotoAppAfterReset(context: Context?, appWidgetId: Int) {
    widgetDataList.clear()
    getAllDevice(context)
    deviceEmptyCheckIsClearData(context, appWidgetId)
    if (deviceList.isNotEmpty()) {
        selectDeviceToHome(context, appWidgetId)
    }
}
