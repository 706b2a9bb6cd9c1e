/*
 * Chooses and pushes widget content for one earbud device to two hosts: a standard Android app
 * widget through AppWidgetManager, and, only on Nothing OS, a card built from CardInfo and pushed
 * through CardWidgetManager. On both paths the state in BaseWidgetUIModel picks the view. A closed
 * Bluetooth or an empty device address gives the empty view, a connected device gives the noise or
 * connect view, and anything else gives the disconnect view. On the card path,
 * createNothingWidgetView builds a view pager from an ear page plus, when the device is connected
 * and supports ANC, a noise page. freshNothingWidgetView and freshNothingWidgetSize differ only in
 * whether they pass the host's options Bundle.
 */
package com.taltato.elekid.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.taltato.base.util.NothingOSUtil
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
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.ArrayList
import java.util.Date

class IOTElekidWidgetAction : IOTDeviceWidgetAction() {

    /**
     * Builds the standard widget's RemoteViews and pushes them under uiModel.widgetId; the safe
     * call skips the push if no AppWidgetManager is returned.
     */
    override fun freshGoogleWidgetView(uiModel: BaseWidgetUIModel, context: Context?, intent: Intent?) {
        createGoogleWidgetView(context, uiModel, intent)
        val views: RemoteViews = createGoogleWidgetView(context, uiModel, intent)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager?.updateAppWidget(uiModel.widgetId, views)
    }

    private fun createGoogleWidgetView(
        context: Context?,
        uiModel: BaseWidgetUIModel,
        intent: Intent?
    ): RemoteViews {
        // The empty check runs first, so a model with bluetoothClose set shows the empty view even
        // when isConnected is also true.
        return if (uiModel.bluetoothClose || uiModel.deviceAddress.isEmpty()) {
            GoogleWidgetEmptyView(context, uiModel, intent).emptyView
        } else if (uiModel.isConnected) {
            ElekidNoiseView(context, uiModel, intent).getNoiseView()
        } else {
            GoogleWidgetDisconnectView(context, uiModel, intent).getDisconnectView()
        }
    }

    /**
     * Does nothing outside Nothing OS. The card is pushed under
     * WidgetUtils.nothingLaunchWidgetId(widgetId), not the raw widget id. The push is skipped when
     * context is null (no manager) or when createNothingWidgetView returns null.
     */
    override fun freshNothingWidgetView(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        authority: String
    ) {
        if (NothingOSUtil.isNothingOS()) {
            val cardInfo = createNothingWidgetView(uiModel, context, authority, null)
            val cardWidgetManager = if (context != null) {
                CardWidgetManager.getInstance(context)
            } else {
                null
            }
            logger{"cardWidgetManager is null:" + (cardWidgetManager == null)}
            logger {
                "cardInfo is null:" + (cardInfo == null) + ",widgetId:" + WidgetUtils.nothingLaunchWidgetId(
                    uiModel.widgetId
                )
            }
            val widgetView = cardInfo?.build()
            if (cardWidgetManager != null && widgetView != null) {
                cardWidgetManager.updateAppWidget(
                    WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                    widgetView
                )
            }
        }
    }

    /**
     * Same flow as freshNothingWidgetView, except the options Bundle is passed down to every page
     * view so they can lay out from it.
     */
    override fun freshNothingWidgetSize(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        authority: String,
        options: Bundle?
    ) {
        if (NothingOSUtil.isNothingOS()) {
            val cardInfo = createNothingWidgetView(uiModel, context, authority, options)
            val cardWidgetManager = if (context != null) {
                CardWidgetManager.getInstance(context)
            } else {
                null
            }
            logger {
                "cardWidgetManager is null:" + (cardWidgetManager == null)
            }
            logger {
                "cardInfo is null:" + (cardInfo == null) + ",widgetId:" + WidgetUtils.nothingLaunchWidgetId(
                    uiModel.widgetId
                )
            }
            val widgetView = cardInfo?.build()
            if (cardWidgetManager != null && widgetView != null) {
                cardWidgetManager.updateAppWidget(
                    WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                    widgetView
                )
            }
        }
    }

    /**
     * Returns null when isNothingLaunch(context, true) fails, which makes both callers skip the
     * update.
     */
    private fun createNothingWidgetView(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        authority: String,
        newOptions: Bundle?
    ): CardInfo? {
        if (!NothingOSUtil.isNothingLaunch(context, true)) {
            return null
        }
        logger {
            "cardInfo packageName:" + context?.packageName
        }
        if (uiModel.bluetoothClose || uiModel.deviceAddress.isEmpty()) {
            return NothingWidgetEmptyView(uiModel, context, authority, newOptions).getEmptyViewCardInfo()
        } else {
            val cardInfo = CardInfo(R.layout.nothing_widget_view, context?.packageName ?: "", authority)
            val viewPageInfo = ViewPagerInfo(R.id.ear_page)
            // If no device matches the address, the card still gets its action and schedule, but
            // the pager is attached with no adapter and no current item.
            val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(uiModel.deviceAddress)
            if (iotDevice != null) {
                // pageSize is only the list's starting capacity and a log value. The real page
                // count comes from setNothingViewPage: for example, a connected ANC device gives 2
                // here, but if the noise view returns null the list holds 1 and index 0 is
                // selected.
                val pageSize = getNothingPageSize(iotDevice, uiModel)
                val connectView: ListViewInfo.ItemViewInfo? =
                    getNothingEarPage(uiModel, context, iotDevice, newOptions)
                val viewPageInfoList = ArrayList<ListViewInfo.ItemViewInfo>(pageSize)
                setNothingViewPage(
                    cardInfo,
                    connectView,
                    viewPageInfoList,
                    uiModel,
                    iotDevice,
                    context,
                    newOptions
                )
                viewPageInfo.setViewPagerAdapter(viewPageInfoList)
                logger {
                    "unknown_widget viewpage size :${pageSize}"
                }
                // Index 1 is chosen only when earPage is false and the noise page was added; with
                // one page (device disconnected or no noise view) index 0 is kept.
                if (uiModel.earPage || viewPageInfoList.size < 2) {
                    viewPageInfo.setCurrentItem(0)
                } else {
                    viewPageInfo.setCurrentItem(1)
                }
            }
            // The page-change callback is registered on the same ear_page pager id that the
            // ViewPagerInfo wraps.
            val actionInfo = ActionInfo(R.id.ear_page)
            actionInfo.registerOnPageChangeCallback(ResultInfo())
            cardInfo.setActionInfo(actionInfo)

            // Resume and stop callbacks are configured before the schedule is attached to the
            // card.
            val scheduleInfo = ScheduleInfo()
            scheduleInfo.configViewResumeCallback()
            scheduleInfo.configViewStopCallback()
            cardInfo.setScheduleInfo(scheduleInfo)
            cardInfo.setViewInfo(viewPageInfo)
            return cardInfo
        }
    }

    /**
     * Adds the ear page when it is non-null (NothingElekidConnectView yields null when
     * countWidgetRadio fails). It then adds the noise page only for a connected device that
     * supports ANC at its own MAC address. The page indicator's setPageListener call, which takes
     * the pager id as an INTEGER param, is attached only when a noise page was actually added.
     */
    private fun setNothingViewPage(
        cardInfo: CardInfo,
        earPage: ListViewInfo.ItemViewInfo?,
        viewPageData: ArrayList<ListViewInfo.ItemViewInfo>,
        uiModel: BaseWidgetUIModel,
        iotDevice: IOTDevice,
        context: Context?,
        newOptions: Bundle?
    ) {
        if (earPage != null) {
            logger { "ear page not empty" }
            viewPageData.add(earPage)
        }
        if (uiModel.isConnected && iotDevice.isSupportAnc(iotDevice.macAddress)) {
            val noisePage: ListViewInfo.ItemViewInfo? =
                NothingWidgetNoiseView(uiModel, context, newOptions).getNoiseViewPage()
            if (noisePage != null) {
                viewPageData.add(noisePage)
                val customInfo = CustomInfo(R.id.page_indicator, "setPageListener")
                customInfo.setParam(ParamInfo(ParamType.INTEGER, R.id.ear_page))
                cardInfo.setCustomInfo(customInfo)
            }
        }
    }

    private fun getNothingEarPage(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        iotDevice: IOTDevice,
        newOptions: Bundle?
    ): ListViewInfo.ItemViewInfo? {
        // A connected device gets NothingElekidConnectView; every other state gets
        // NothingWidgetEarDisconnectView. Either may return null.
        return if (uiModel.isConnected) {
            NothingElekidConnectView(
                uiModel,
                context,
                iotDevice,
                newOptions
            ).getEarPageConnectView()
        } else NothingWidgetEarDisconnectView(
            uiModel,
            context,
            iotDevice,
            newOptions
        ).getEarPageDisconnectView()
    }


    /**
     * Uses the same ANC-and-connected test as setNothingViewPage, so 2 is the most pages that can
     * be built.
     */
    private fun getNothingPageSize(iotDevice: IOTDevice, uiModel: BaseWidgetUIModel): Int {
        return if (iotDevice.isSupportAnc(iotDevice.macAddress) && uiModel.isConnected) {
            2
        } else {
            1
        }
    }
}

// Writes the message to the file log and, in debug builds, to logcat.
private inline fun logger(message: () -> String) {
    val log: Logger = com.taltato.base.util.Logger
    val tag = log.TAG
    val depth = log.depth
    // The message lambda is evaluated only after isCanLogger(true) passes, so strings are never
    // built while logging is off; inlining also avoids allocating the lambda.
    if (log.isCanLogger(true)) {
        val msg = message()
        if (msg.isNotEmpty()) {
            // The trace is looked up at the logger's configured stack depth; its class name is
            // appended to the logcat tag only.
            val (className, trace) = log.getTrace(depth)
            val time = log.sdf.format(Date())
            FileLog.print(3, time, tag, "$msg $trace")
            if (log.isDebug) {
                Log.i(tag + className, "$msg $trace")
            }
        }
    }
}
