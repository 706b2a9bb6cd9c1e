/*
 * Picks and pushes the widget layout for one device state, on both the Google home-screen widget
 * and the card widget. freshGoogleWidgetView chooses one RemoteViews and hands it to
 * AppWidgetManager. The card path builds a CardInfo pager, or an empty card, and updates it
 * through CardWidgetManager under the id that WidgetUtils maps from the widget id. Both paths test
 * the states in the same order: no Bluetooth or address, then disconnected, then ANC support.
 */
package com.taltato.earbase.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.base.util.Logger
import com.taltato.cardservice.CardWidgetManager
import com.taltato.cardtransform.CardInfo
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.CustomInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.ParamInfo
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.info.ScheduleInfo
import com.taltato.cardtransform.info.ViewPagerInfo
import com.taltato.cardtransform.type.ParamType
import com.taltato.device.IOTDeviceManager
import com.taltato.device.widget.IOTDeviceWidgetAction
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

/**
 * Widget views of a device whose product has no widget action of its own: the empty,
 * disconnected, noise-control and connected views, on the Google widget and on the Nothing card.
 */
class TWSWidgetAction : IOTDeviceWidgetAction() {

    override fun freshGoogleWidgetView(uiModel: BaseWidgetUIModel, context: Context?, intent: Intent?) {
        val views = when {
            // This test comes first because the later branches need an address and a connection.
            uiModel.bluetoothClose || uiModel.deviceAddress.isEmpty() ->
                GoogleWidgetEmptyView(context, uiModel, intent).emptyView
            !uiModel.isConnected -> GoogleWidgetDisconnectView(context, uiModel, intent).getDisconnectView()
            // ANC support is checked only for connected devices; a null iotDevice falls through to
            // the plain connected view.
            uiModel.iotDevice?.isSupportAnc(uiModel.deviceAddress) == true ->
                GoogleWidgetNoiseView(context, uiModel, intent).getNoiseView()
            else -> GoogleWidgetConnectView(context, uiModel, intent).getConnectView()
        }
        // A null context is passed on to AppWidgetManager.getInstance as it is.
        AppWidgetManager.getInstance(context)?.updateAppWidget(uiModel.widgetId, views)
    }

    override fun freshNothingWidgetView(uiModel: BaseWidgetUIModel, context: Context?, authority: String) {
        // A plain refresh passes null options, so the card is sized as the comment below
        // describes.
        freshNothingWidgetSize(uiModel, context, authority, null)
    }

    /** [options] carry the card's new size; without them the card is sized from the launcher's options. */
    override fun freshNothingWidgetSize(uiModel: BaseWidgetUIModel, context: Context?, authority: String, options: Bundle?) {
        // Nothing is built or updated without a context.
        context ?: return
        val cardInfo = createNothingWidgetView(uiModel, context, authority, options)
        // Logs only whether a card was built, which tells a missing card apart from a failed
        // update.
        Logger.d("TWSWidgetAction freshNothingWidgetView card:${cardInfo != null}")
        cardInfo?.build()?.let {
            CardWidgetManager.getInstance(context).updateAppWidget(WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId), it)
        }
    }

    /**
     * The empty card without Bluetooth or earbuds; else a pager: the ear page (connected with its
     * battery, or disconnected), and the noise-control page when connected earbuds have ANC.
     */
    private fun createNothingWidgetView(
        uiModel: BaseWidgetUIModel,
        context: Context,
        authority: String,
        options: Bundle?
    ): CardInfo? {
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(uiModel.deviceAddress)
        // A device missing from IOTDeviceManager also gets the empty card, so the pager below
        // always has a non-null device.
        if (uiModel.bluetoothClose || uiModel.deviceAddress.isEmpty() || iotDevice == null) {
            return NothingWidgetEmptyView(uiModel, context, authority, options).getEmptyViewCardInfo()
        }
        val cardInfo = CardInfo(R.layout.nothing_widget_view, context.packageName, authority)
        val pages = ArrayList<ListViewInfo.ItemViewInfo>(2)
        val earPage = if (uiModel.isConnected) {
            NothingWidgetEarConnectView(uiModel, context, iotDevice, options).getEarPageConnectView()
        } else {
            NothingWidgetEarDisconnectView(uiModel, context, iotDevice, options).getEarPageDisconnectView()
        }
        // A page builder that returns null adds no page, so the pager can hold fewer than two
        // pages.
        earPage?.let { pages.add(it) }
        // The noise page and the page indicator listener are added only together, so a single-page
        // card has no indicator callback.
        if (uiModel.isConnected && iotDevice.isSupportAnc(iotDevice.macAddress)) {
            NothingWidgetNoiseView(uiModel, context, options).getNoiseViewPage()?.let {
                pages.add(it)
                // The indicator is given the pager's id as an integer parameter for
                // setPageListener.
                cardInfo.setCustomInfo(CustomInfo(R.id.page_indicator, "setPageListener").apply {
                    setParam(ParamInfo(ParamType.INTEGER, R.id.ear_page))
                })
            }
        }
        val viewPagerInfo = ViewPagerInfo(R.id.ear_page)
        viewPagerInfo.setViewPagerAdapter(pages)
        // earPage true selects index 0; false selects index 1, which is the noise page when one
        // was added.
        viewPagerInfo.setCurrentItem(if (uiModel.earPage) 0 else 1)
        // Page changes are registered on the pager, and the resume and stop callbacks on the
        // schedule.
        cardInfo.setActionInfo(ActionInfo(R.id.ear_page).apply { registerOnPageChangeCallback(ResultInfo()) })
        cardInfo.setScheduleInfo(ScheduleInfo().apply {
            configViewResumeCallback()
            configViewStopCallback()
        })
        cardInfo.setViewInfo(viewPagerInfo)
        return cardInfo
    }
}
