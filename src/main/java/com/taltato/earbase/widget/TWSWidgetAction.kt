package com.taltato.earbase.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.taltato.base.util.Logger
import com.taltato.cardservice.CardWidgetManager
import com.taltato.device.widget.IOTDeviceWidgetAction
import com.taltato.device.widget.entity.BaseWidgetUIModel

/**
 * Widget views of a device that has no model-specific widget action: the empty, disconnected,
 * noise-control and connected views of the Google widget, and the empty card of the Nothing one.
 */
class TWSWidgetAction : IOTDeviceWidgetAction() {

    override fun freshGoogleWidgetView(uiModel: BaseWidgetUIModel, context: Context?, intent: Intent?) {
        val views = when {
            uiModel.bluetoothClose || uiModel.deviceAddress.isEmpty() ->
                GoogleWidgetEmptyView(context, uiModel, intent).emptyView
            !uiModel.isConnected -> GoogleWidgetDisconnectView(context, uiModel, intent).getDisconnectView()
            uiModel.iotDevice?.isSupportAnc(uiModel.deviceAddress) == true ->
                GoogleWidgetNoiseView(context, uiModel, intent).getNoiseView()
            else -> GoogleWidgetConnectView(context, uiModel, intent).getConnectView()
        }
        AppWidgetManager.getInstance(context)?.updateAppWidget(uiModel.widgetId, views)
    }

    override fun freshNothingWidgetView(uiModel: BaseWidgetUIModel, context: Context?, authority: String) {
        context ?: return
        val cardInfo = NothingWidgetEmptyView(uiModel, context, authority, null).getEmptyViewCardInfo()
        Logger.d("TWSWidgetAction freshNothingWidgetView card:${cardInfo != null}")
        cardInfo?.build()?.let {
            CardWidgetManager.getInstance(context).updateAppWidget(WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId), it)
        }
    }
}
