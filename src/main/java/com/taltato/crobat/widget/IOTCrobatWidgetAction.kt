/*
 * Builds and pushes home-screen widget content for a Bluetooth earbud device in two forms: a
 * RemoteViews for AppWidgetManager and a CardInfo description for CardWidgetManager, the latter
 * only when NothingOSUtil reports that OS. Both paths use the Bluetooth-off flag stored on the
 * shared uiModel, the device address and the connection state to choose an empty view, a
 * disconnected view or connected content. The two refresh methods read Bluetooth state on
 * XBluetoothManager's ioScope and post the widget update on Dispatchers.Main, while
 * freshNothingWidgetSize builds and updates on the caller's thread. In the card path, an ear page
 * and an optional noise page fill a view pager whose starting page depends on uiModel.earPage.
 */
package com.taltato.crobat.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.broadcase.BluetoothBroadcast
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
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.widget.IOTDeviceWidgetAction
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.widget.GoogleWidgetDisconnectView
import com.taltato.earbase.widget.GoogleWidgetEmptyView
import com.taltato.earbase.widget.NothingWidgetEarDisconnectView
import com.taltato.earbase.widget.NothingWidgetEmptyView
import com.taltato.earbase.widget.NothingWidgetNoiseView
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IOTCrobatWidgetAction : IOTDeviceWidgetAction() {
    override fun freshGoogleWidgetView(uiModel: BaseWidgetUIModel, context: Context?, intent: Intent?) {
        // Reading Bluetooth state and building the views run off the main thread; only
        // updateAppWidget is switched to Main.
        XBluetoothManager.get().ioScope.launch {
            // The flag is stored on uiModel because createGoogleWidgetView reads it from there
            // rather than querying the broadcast itself.
            uiModel.bluetoothClose = !BluetoothBroadcast.getInstance().bluetoothEnable()
            createGoogleWidgetView(context, uiModel, intent)
            val rv = createGoogleWidgetView(context, uiModel, intent)
            withContext(Dispatchers.Main) {
                // With no manager, for example when the context is null, the update is skipped
                // without an error.
                val manager = AppWidgetManager.getInstance(context) ?: return@withContext
                manager.updateAppWidget(uiModel.widgetId, rv)
            }
        }
    }

    private fun createGoogleWidgetView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?): RemoteViews {
        // Bluetooth off or an empty deviceAddress gives the empty view whatever isConnected says;
        // only otherwise does the connection pick the noise view or the disconnect view.
        val view = if (!uiModel.bluetoothClose && uiModel.deviceAddress.isNotEmpty()) {
            if (uiModel.isConnected) {
                CrobatNoiseView(context, uiModel, intent).getNoiseView()
            } else {
                GoogleWidgetDisconnectView(context, uiModel, intent).getDisconnectView()
            }
        } else {
            GoogleWidgetEmptyView(context, uiModel, intent).emptyView
        }
        return view
    }

    /**
     * The lock covers only starting the coroutine; its body runs later on ioScope, outside the
     * lock.
     */
    @Synchronized
    override fun freshNothingWidgetView(uiModel: BaseWidgetUIModel, context: Context?, authority: String) {
        // On other systems the method returns before touching uiModel or starting any work.
        if (!NothingOSUtil.isNothingOS()) {
            return
        }
        XBluetoothManager.get().ioScope.launch {
            uiModel.bluetoothClose = !BluetoothBroadcast.getInstance().bluetoothEnable()
            val cardInfo = createNothingWidgetView(uiModel, context, authority, null)
            // A null context leaves cardWidgetManager null, so the update below is skipped.
            val cardWidgetManager = context?.let { CardWidgetManager.getInstance(context) }
            Logger.d {
                "cardWidgetManager is null:${cardWidgetManager == null}"
            }
            // The launcher widget id comes from WidgetUtils.nothingLaunchWidgetId, and the same
            // translated id is the one passed to updateAppWidget.
            Logger.d { "cardInfo is null:${cardInfo == null},widgetId:${WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId)}" }
            withContext(Dispatchers.Main) {
                cardInfo?.let {
                    // build() may return null; only a non-null built card is sent to the manager.
                    it.build()?.let { cardInfo ->
                        cardWidgetManager?.updateAppWidget(
                            WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                            cardInfo
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the new options bundle so the views can size themselves, and does not refresh
     * bluetoothClose, so it uses whatever value uiModel already holds.
     */
    override fun freshNothingWidgetSize(uiModel: BaseWidgetUIModel, context: Context?, authority: String, options: Bundle?) {
        if (NothingOSUtil.isNothingOS()) {
            val cardInfo = createNothingWidgetView(uiModel, context, authority, options)
            val cardWidgetManager = context?.let { CardWidgetManager.getInstance(context) }
            Logger.d {
                "cardWidgetManager is null:${cardWidgetManager == null}"
            }
            Logger.d { "cardInfo is null:${cardInfo == null},widgetId:${WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId)}" }
            cardInfo?.let {
                it.build()?.let { cardInfo ->
                    cardWidgetManager?.updateAppWidget(
                        WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                        cardInfo
                    )
                }
            }
        }
    }

    private fun createNothingWidgetView(uiModel: BaseWidgetUIModel, context: Context?, authority: String, options: Bundle?): CardInfo? {
        // When the launcher check fails, the result is null and both callers skip the update.
        if (!NothingOSUtil.isNothingLaunch(context, true)) {
            return null
        }
        val info = if (!uiModel.bluetoothClose && uiModel.deviceAddress.isNotEmpty()) {
            // A null context gives an empty package name here.
            val cardInfo = CardInfo(R.layout.nothing_widget_view, context?.packageName?:"", authority)
            val viewPageInfo = ViewPagerInfo(R.id.ear_page)
            val device = IOTDeviceManager.getIOTDeviceByMacAddress(uiModel.deviceAddress)
            // If no device matches the address, the pager gets no adapter or current item, but the
            // card still receives its action, schedule and view info.
            device?. let {
                // configure and set view size
                val viewPagerSize: Int = getNothingPageSize(it, uiModel)
                val earPage = getNothingEarPage(uiModel, context, it, options)
                // The size is only a capacity hint; setNothingViewPage decides how many pages are
                // actually added.
                val viewPageData = ArrayList<ListViewInfo.ItemViewInfo>(viewPagerSize)
                setNothingViewPage(cardInfo, earPage, viewPageData, uiModel, it, context, options)
                viewPageInfo.setViewPagerAdapter(viewPageData)
                Logger.d { "viewpage size :$viewPagerSize" }
                // Example: a connected ANC device with both pages and earPage false starts on item
                // 1, the noise page; if only one page was added, the start is item 0.
                if (uiModel.earPage || viewPageData.size < 2) {
                    viewPageInfo.setCurrentItem(0)
                } else {
                    viewPageInfo.setCurrentItem(1)
                }
            }

            // configure and add action
            val actionInfo = ActionInfo(R.id.ear_page)
            // The page-change callback is registered on the same R.id.ear_page pager that holds
            // the pages.
            val viewPageChange = ResultInfo()
            actionInfo.registerOnPageChangeCallback(viewPageChange)
            cardInfo.setActionInfo(actionInfo)

            // configure and add schedule
            val scheduleInfo = ScheduleInfo()
            // Resume and stop callbacks are both configured before the schedule is attached to the
            // card.
            scheduleInfo.configViewResumeCallback()
            scheduleInfo.configViewStopCallback()
            cardInfo.setScheduleInfo(scheduleInfo)

            //set view info
            cardInfo.setViewInfo(viewPageInfo)
            cardInfo
        } else {
            // Bluetooth off or no device address yields the empty-view card instead.
            NothingWidgetEmptyView(uiModel, context, authority, options).getEmptyViewCardInfo()
        }
        return info
    }

    private fun setNothingViewPage(
        cardInfo: CardInfo,
        earPage: ListViewInfo.ItemViewInfo?,
        viewPageData: ArrayList<ListViewInfo.ItemViewInfo>,
        uiModel: BaseWidgetUIModel,
        iotDevice: IOTDevice,
        context: Context?,
        options: Bundle?
    ) {
        // The ear page is added first, so when present it is always at index 0.
        earPage?.let {
            Logger.d { "ear page not empty" }
            viewPageData.add(it)
        }
        // Same condition as getNothingPageSize, so a second page is only possible for a connected
        // ANC-capable device.
        if (uiModel.isConnected && iotDevice.isSupportAnc(iotDevice.macAddress)) {
            val noiseViewPage = NothingWidgetNoiseView(uiModel, context, options).getNoiseViewPage()
            noiseViewPage?.let {
                viewPageData.add(it)
                // The page indicator is linked to the pager only when a noise page was actually
                // added.
                val customInfo = CustomInfo(R.id.page_indicator, "setPageListener")
                customInfo.setParam(ParamInfo(ParamType.INTEGER, R.id.ear_page))
                cardInfo.setCustomInfo(customInfo)
            }
        }
    }

    private fun getNothingEarPage(uiModel: BaseWidgetUIModel, context: Context?, iotDevice: IOTDevice, options: Bundle?):
            ListViewInfo.ItemViewInfo? {
        // Either view may return null, in which case setNothingViewPage adds no ear page.
        val earPageView =  if (uiModel.isConnected) {
            NothingCrobatConnectView(uiModel, context, iotDevice, options).getEarPageConnectView()
        } else {
            NothingWidgetEarDisconnectView(uiModel, context, iotDevice, options).getEarPageDisconnectView()
        }
        return earPageView
    }

    /**
     * Returns 1, or 2 when ANC is supported and connected; fewer pages may be added if a view
     * returns null.
     */
    private fun getNothingPageSize(iotDevice: IOTDevice, uiModel: BaseWidgetUIModel):Int {
        var viewPagerSize = 1
        if (iotDevice.isSupportAnc(iotDevice.macAddress) && uiModel.isConnected) {
            viewPagerSize++
        }
        return viewPagerSize
    }
}
