/*
 * Handles the pin-widget broadcast by finding the widget id that has just appeared and passing it,
 * with the device chosen beforehand, to EarWidgets.buildCardInfo. A new id is one that
 * getGoogleWidgetIds reports but the widget table does not yet hold.
 */
package com.taltato.smart.widgets.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.smart.widgets.EarWidgets

class WidgetPinnedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == null || intent.action != "com.taltato.smartcenter.action.PIN_WIDGET") return

        val device = IOTDeviceManager.getIOTDeviceByMacAddress(WidgetUtils.createAddress)
        // Cleared right after the lookup so a later broadcast cannot reuse this address.
        WidgetUtils.createAddress = ""

        val googleIdList = EarNewWidgetTWSDeviceManager.getGoogleWidgetIds()
        val currentIdList = DatabaseUtils.widgetDao.getAllWidgetItem().map { it.appWidgetId }
        val addedIdList = googleIdList.filter { it !in currentIdList }

        if (addedIdList.isNotEmpty()) {
            // Only the highest new id is built. Example: reported ids 3, 7, 9 with 3 stored give 7
            // and 9, and 9 is used.
            addedIdList.sorted().maxOrNull().let {
                val extras = Bundle()
                extras.putString("NOTHING_WIDGET_ADDRESS", device?.macAddress ?: "")
                extras.putString("NOTHING_WIDGET_MODEL_ID", device?.modelId ?: "")
                extras.putInt("NOTHING_WIDGET_ID", it ?: -1)
                EarWidgets.buildCardInfo(extras)
            }
        }
    }
}
