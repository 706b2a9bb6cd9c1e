/*
 * Builds and pushes home-screen widget content for earbuds handled as unknown products, in two
 * forms: a RemoteViews layout for the standard AppWidgetManager and a CardInfo description for the
 * CardWidgetManager on Nothing OS. Each refresh method asks a private builder for the content,
 * then hands the result to the matching manager under the widget id from the UI model. Both
 * builders choose the same way: an empty view when Bluetooth is off or no address is known, a
 * disconnected view when the model is not connected, and otherwise a product-specific,
 * noise-control or plain connected view. The card form wraps one or two pages in a view pager, and
 * the second page is the noise page.
 */
package com.taltato.earbase.unknown.device

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.cardservice.CardWidgetManager
import com.taltato.cardtransform.CardInfo
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.CustomInfo
import com.taltato.cardtransform.info.ListViewInfo.ItemViewInfo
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
import com.taltato.earbase.widget.GoogleWidgetConnectView
import com.taltato.earbase.widget.GoogleWidgetDisconnectView
import com.taltato.earbase.widget.GoogleWidgetEmptyView
import com.taltato.earbase.widget.GoogleWidgetNoiseView
import com.taltato.earbase.widget.NothingWidgetEarConnectView
import com.taltato.earbase.widget.NothingWidgetEarDisconnectView
import com.taltato.earbase.widget.NothingWidgetEmptyView
import com.taltato.earbase.widget.NothingWidgetNoiseView
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.elekid.widget.ElekidNoiseView
import com.taltato.elekid.widget.NothingElekidConnectView

import java.util.ArrayList

/**
 * Keeps no state of its own, so every refresh rebuilds the whole widget from the model passed in.
 */
class UnknownWidgetAction : IOTDeviceWidgetAction() {
    override fun freshGoogleWidgetView(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        intent: Intent?
    ) {
        val tag = "unknown_widget_google freshGoogleWidgetView"
        Logger.d(tag)
        createGoogleWidgetView(context, uiModel, intent)
        val remoteViews = createGoogleWidgetView(context, uiModel, intent)
        // The RemoteViews replace whatever the widget with uiModel.widgetId showed before.
        AppWidgetManager.getInstance(context)?.updateAppWidget(uiModel.widgetId, remoteViews)
    }

    private fun createGoogleWidgetView(
        context: Context?,
        model: BaseWidgetUIModel,
        intent: Intent?
    ): RemoteViews {

        // The empty view comes before the connection check, so with Bluetooth off a connected flag
        // is ignored.
        if (model.bluetoothClose || model.deviceAddress.isEmpty()) {
            return GoogleWidgetEmptyView(
                context, model, intent
            ).emptyView
        }

        if (!model.isConnected) {
            Logger.d("unknown_widget_google createGoogleWidgetView disconnected")
            return GoogleWidgetDisconnectView(
                context, model, intent
            )
                .getDisconnectView()
        }

        val product = IOTDeviceManager.getProductByMacAddress(model.deviceAddress)
        val tag = "unknown_widget_google createGoogleWidgetView"
        Logger.d("$tag product:" + product?.javaClass?.simpleName)
        // Only an UnknownProduct of type 6 gets ElekidNoiseView, and it skips the ANC check below.
        if (product is UnknownProduct) {
            if (product.type == 6) {
                Logger.d("$tag: type=${product.type}")
                return ElekidNoiseView(context, model, intent).getNoiseView()
            }
        }
        // For an UnknownProduct the product decides ANC support; otherwise the model's iotDevice
        // does, and a null iotDevice gives false through the == true comparison, which leads to
        // the plain connected view.
        val isNoiseSupport = if (product is UnknownProduct) {
            product.isSupportANC()
        } else {
            model.iotDevice?.isSupportAnc(model.deviceAddress)==true
        }
        return if (isNoiseSupport) {
            GoogleWidgetNoiseView(context, model, intent).getNoiseView()
        } else {
            GoogleWidgetConnectView(context, model, intent).getConnectView()
        }
    }

    override fun freshNothingWidgetView(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        authority: String
    ) {
        // On any other system nothing is built or pushed.
        if (NothingOSUtil.isNothingOS()) {
            val cardInfo = createNothingWidgetView(
                uiModel, context, authority, null
            )
            val cardWidgetManager = context?.let { CardWidgetManager.getInstance(it) }
            Logger.d("cardWidgetManager is null:${cardWidgetManager == null}")
            // The card is logged and updated under the id from WidgetUtils.nothingLaunchWidgetId,
            // not the raw uiModel.widgetId.
            Logger.d("cardInfo is null:${cardInfo == null}" + ",widgetId:${WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId)}")
            // If the builder returned null or no CardWidgetManager was obtained, the update is
            // skipped and the widget keeps its old content.
            cardInfo?.build()?.let {
                cardWidgetManager?.updateAppWidget(
                    WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                    it
                )
            }
        }

    }

    /**
     * Same flow as freshNothingWidgetView, except that the options Bundle is forwarded to the view
     * builders instead of null.
     */
    override fun freshNothingWidgetSize(
        uiModel: BaseWidgetUIModel,
        context: Context?,
        authority: String,
        options: Bundle?
    ) {
        if (NothingOSUtil.isNothingOS()) {
            val cardInfo = createNothingWidgetView(
                uiModel, context, authority, options
            )
            val cardWidgetManager = context?.let { CardWidgetManager.getInstance(it) }
            Logger.d("cardWidgetManager is null:${cardWidgetManager == null}")
            Logger.d("cardInfo is null:${cardInfo == null}" + ",widgetId:${WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId)}")
            cardInfo?.build()?.let {
                cardWidgetManager?.updateAppWidget(
                    WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId),
                    it
                )
            }
        }
    }

    private fun createNothingWidgetView(
        model: BaseWidgetUIModel,
        context: Context?,
        packageName: String,
        options: Bundle?
    ): CardInfo? {
        // A null return here makes both callers skip the update.
        if (!NothingOSUtil.isNothingLaunch(context, true)) {
            return null
        }
        Logger.d("cardInfo packageName:${context?.packageName}")

        if (model.bluetoothClose || model.deviceAddress.isEmpty()) {
            return NothingWidgetEmptyView(model, context, packageName, options).getEmptyViewCardInfo()
        }

        // With no IOTDevice for the address, the method returns null and nothing is pushed, even
        // though the model says a device exists.
        val iotDevice: IOTDevice =
            IOTDeviceManager.getIOTDeviceByMacAddress(model.deviceAddress)
                ?: return null
        val cardInfo = CardInfo(
            R.layout.nothing_widget_view, context?.packageName ?: "", packageName
        )

        val viewPagerInfo = ViewPagerInfo(R.id.ear_page)
        // pageSize only sets the list's starting capacity; the real page count comes from
        // setNothingViewPage.
        val pageSize = getNothingPageSize(iotDevice, model)
        val earPage: ItemViewInfo? =
            getNothingEarPage(model, context, iotDevice, options)

        val viewPagerAdapter = ArrayList<ItemViewInfo>(pageSize)
        cardInfo.setNothingViewPage(
            earPage, viewPagerAdapter, model, iotDevice, context, options
        )

        viewPagerInfo.setViewPagerAdapter(viewPagerAdapter)

        Logger.d("viewpage size :$pageSize")

        // Index 0 is the ear page and index 1 the noise page. For example, a connected ANC device
        // with earPage false gives two pages and opens on index 1, and a disconnected device gives
        // one page and opens on 0.
        if (model.earPage || viewPagerAdapter.size < 2) {
            viewPagerInfo.setCurrentItem(0)
        } else {
            viewPagerInfo.setCurrentItem(1)
        }
        // Page changes on the ear_page pager are reported through a page-change callback
        // registered with an empty ResultInfo.
        val actionInfo = ActionInfo(R.id.ear_page).apply {
            registerOnPageChangeCallback(ResultInfo())
        }
        cardInfo.setActionInfo(actionInfo)
        val scheduleInfo =
            ScheduleInfo()
        // Resume and stop callbacks are both configured on the schedule before it is attached to
        // the card.
        scheduleInfo.configViewResumeCallback()
        scheduleInfo.configViewStopCallback()
        cardInfo.setScheduleInfo(scheduleInfo)
        cardInfo.setViewInfo(viewPagerInfo)
        return cardInfo
    }


    /**
     * Adds pages in a fixed order, ear page first, then noise page, because the starting index
     * chosen in createNothingWidgetView depends on this order. If earPage is null, the noise page
     * alone sits at index 0.
     */
    private fun CardInfo.setNothingViewPage(
        earPage: ItemViewInfo?,
        viewPageData: ArrayList<ItemViewInfo>,
        model: BaseWidgetUIModel,
        iotDevice: IOTDevice,
        context: Context?,
        options: Bundle?
    ) {
        earPage?.let {
            Logger.d("ear page not empty")
            viewPageData.add(it)
        }

        if (model.isConnected) {
            // The noise page is added only for a connected device whose IOTDevice reports ANC for
            // its own MAC address.
            if (iotDevice.isSupportAnc(iotDevice.macAddress)) {
                val noiseViewPage = NothingWidgetNoiseView(model, context, options).getNoiseViewPage()
                noiseViewPage?.let {
                    viewPageData.add(it)
                    // The page indicator gets a setPageListener call with ear_page as an integer
                    // parameter, and only when a noise page was actually added.
                    setCustomInfo(
                        CustomInfo(
                            R.id.page_indicator, "setPageListener"
                        ).apply {
                            setParam(ParamInfo(ParamType.INTEGER, R.id.ear_page))
                        }
                    )
                }
            }
        }


    }

    /**
     * Chooses the first pager page. Connected devices get the Elekid view for an UnknownProduct of
     * type 6 and the standard connected view otherwise. Disconnected devices get the disconnect
     * page, because the empty case was already handled by the caller.
     */
    private fun getNothingEarPage(
        model: BaseWidgetUIModel,
        context: Context?,
        iotDevice: IOTDevice,
        options: Bundle?
    ): ItemViewInfo? {
        if (model.isConnected) {
            val product = IOTDeviceManager.getProductByMacAddress(model.deviceAddress)
            Logger.d("unknown_widget getNothingEarPage isUnknown:${(product is UnknownProduct)}")
            if (product is UnknownProduct) {
                if (product.type == 6) {
                    Logger.d("unknown_widget getNothingEarPage:${product.type}")
                    return NothingElekidConnectView(
                        model, context, iotDevice, options
                    )
                        .getEarPageConnectView()
                }
            }
            return NothingWidgetEarConnectView(model, context, iotDevice, options)
                .getEarPageConnectView()
        }

        return NothingWidgetEarDisconnectView(
            model, context, iotDevice, options
        ).getEarPageDisconnectView()
    }


    /**
     * Returns 2 only when the device reports ANC and the model is connected, the same condition
     * under which a noise page can be added; every other case gives 1.
     */
    private fun getNothingPageSize(iotDevice: IOTDevice, model: BaseWidgetUIModel): Int {
        if (iotDevice.isSupportAnc(iotDevice.macAddress)) {
            if (model.isConnected) {
                return 2
            }
        }
        return 1
    }
}
