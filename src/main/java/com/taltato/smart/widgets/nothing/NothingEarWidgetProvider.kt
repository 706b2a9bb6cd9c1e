/*
 * Turns card-host callbacks for an earbud widget into calls on NothingWidgetTWSDeviceManager,
 * which holds the widget state that all these callbacks share. Resume, update requests and size
 * changes refresh the view, while stop, delete and page selection pass on the host's widget id
 * unchanged. Clicks and widget creation first map the host id through
 * WidgetUtils.createNothingLaunchWidgetId, so those manager calls see the derived id rather than
 * the raw one.
 */
package com.taltato.smart.widgets.nothing

import android.os.Bundle
import com.taltato.base.util.Logger
import com.taltato.cardclient.BaseCardProvider
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.database.entity.WidgetItem
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams

class NothingEarWidgetProvider : BaseCardProvider() {
    override fun onHostViewResumed(widgetId: Int, hostApiLevel: Int) {
        WidgetUtils.createNothingLaunchWidgetId(widgetId)
        updateWidget(widgetId)
        NothingWidgetTWSDeviceManager.updateWidgetResume(context,widgetId)
    }

    override fun onHostViewStopped(widgetId: Int, hostApiLevel: Int) {
        Logger.i("Nothing Widget DataChange Remove device onHostViewStopped")
        NothingWidgetTWSDeviceManager.updateWidgetStop(context,widgetId)
    }

    override fun onActionClick(widgetId: Int, viewId: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
        // If resultInfo is null, both type and deviceAddress are null. A null type, or any value
        // other than 1 or 2, matches no branch, so the click is dropped.
        val type = resultInfo?.getInt("NOTHING_CLICK_ACTION_TYPE")
        val deviceAddress = resultInfo?.getString("NOTHING_CLICK_WIDGET_ADDRESS")
        when (type) {
            // noise control
            1 -> {
                NothingWidgetTWSDeviceManager.clickNoiseEvent(context, WidgetUtils.createNothingLaunchWidgetId(widgetId))
            }
            // connect
            2 -> {
                Logger.i("click connect event")
                // deviceAddress is passed on even when it is null.
                NothingWidgetTWSDeviceManager.clickConnectEvent(context, WidgetUtils.createNothingLaunchWidgetId(widgetId), deviceAddress)
            }
        }
    }

    override fun onActionPageSelected(widgetId: Int, viewId: Int, position: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
        Logger.i("Nothing Widget freshNothingWidgetUI deviceUI earpage current page=$position")
        // The position from the host is passed as is, together with the raw widget id.
        NothingWidgetTWSDeviceManager.changePageView(widgetId, position)
    }

    private fun updateWidget(widgetId: Int) {
        NothingWidgetTWSDeviceManager.updateWidget(context, widgetId)
    }

    companion object {
        const val NOTHING_WIDGET_ADDRESS = "NOTHING_WIDGET_ADDRESS"
        const val NOTHING_WIDGET_ID = "NOTHING_WIDGET_ID"
        const val NOTHING_WIDGET_MODEL_ID = "NOTHING_WIDGET_MODEL_ID"
        const val NOTHING_BASIC_ID = 10000
        /**
         * Runs the registration for a new widget from its creation options.
         */
        fun buildCardInfo(options: Bundle) {
            buildSqlInfo(options)
        }

        /**
         * 通过widget id 生成我们的唯一id
         */
        private fun buildSqlInfo(options: Bundle): IOTDevice? {
            // Missing keys fall back to empty strings and widget id 0, so a bundle without them
            // still yields a row.
            val address = options.getString(NOTHING_WIDGET_ADDRESS) ?: ""
            val modelId = options.getString(NOTHING_WIDGET_MODEL_ID) ?: ""
            val widgetId = options.getInt(NOTHING_WIDGET_ID, 0)
            val createWidgetId = WidgetUtils.createNothingLaunchWidgetId(widgetId)
            // The old entry is removed before addWidget stores the new item, and both use the same
            // derived id, so this order must be kept.
            NothingWidgetTWSDeviceManager.deleteOldWidget(createWidgetId)
            val widgetDBItem = WidgetItem(
                appWidgetId = WidgetUtils.createNothingLaunchWidgetId(widgetId),
                address = address,
                ModelID = modelId,
                widgetTheme = 0,
                widgetType = 1
            )
            NothingWidgetTWSDeviceManager.addWidget(widgetDBItem)
            // Reports the model id once for each widget that is built.
            AppBuriedPointUtils.reportUserData(
                EventParams("Widget_device", modelId, "string")
            )
            // The address is also used as the MAC address for the device lookup. buildCardInfo
            // ignores this result.
            return IOTDeviceManager.getIOTDeviceByMacAddress(address)
        }
    }

    override fun onWidgetRequestUpdate(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {
        updateWidget(widgetId)
    }

    override fun onWidgetDelete(widgetId: Int) {
        // The base class handles the delete first, then the removal event is logged, and only then
        // does the manager drop the widget.
        super.onWidgetDelete(widgetId)
        AppBuriedPointUtils.reportUserData(
            EventParams(
                "Widget_remove", "remove", "string"
            )
        )
        NothingWidgetTWSDeviceManager.deleteWidget(context, widgetId)
    }

    override fun onWidgetSizeChange(widgetId: Int, options: Bundle?, hostApiLevel: Int) {
        // The options may be null; they are forwarded without a check.
        NothingWidgetTWSDeviceManager.systemFreshView(widgetId, options)
    }
}
