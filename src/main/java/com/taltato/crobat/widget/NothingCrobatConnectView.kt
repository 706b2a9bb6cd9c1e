/*
 * Builds the connected-state page of a home-screen earbud widget as a ListViewInfo item that
 * describes views instead of touching real ones. getEarPageConnectView gates on countWidgetRadio,
 * creates the item for a fixed layout and hands it to connectView to fill it. connectView scales
 * each size constant by the inherited cellRadio and reads battery, charging, image and address
 * from uiModel. It may attach the connect-status animation, binds a tap on the connect group to a
 * PendingIntent that opens the app, and registers the four view infos.
 */
package com.taltato.crobat.widget

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.IntentInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.PendingIntentInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.cardtransform.info.ViewGroupInfo
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.widget.NothingWidgetBaseView
import com.taltato.earbase.widget.NothingWidgetConnectStatusAnimal
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import unnamed.FlutterRoute

/**
 * Passes an empty string as the base class's second argument; context is nullable here, but
 * building the page needs a non-null one.
 */
class NothingCrobatConnectView(
    uiModel: BaseWidgetUIModel,
    context: Context?,
    iotDevice: IOTDevice,
    options: Bundle?
) : NothingWidgetBaseView(uiModel,"",context,iotDevice,options) {


    /**
     * Base sizes are scaled by cellRadio through WidgetUtils before use, and the battery text size
     * goes through getNothingTextSize rather than getNothingViewSize.
     */
    companion object {
        private const val CONNECT_EAR_IMAGE_SIZE = 96f

        private const val CONNECT_EAR_MARGIN_TOP = 28f

        private const val BATTERY_TEXT_SIZE = 20f

        private const val BATTERY_TEXT_MARGIN = 8f

        private const val BATTERY_RECHARGE_IMAGE_SIZE = 16f
    }

    fun getEarPageConnectView(): ListViewInfo.ItemViewInfo? {
        // When countWidgetRadio is false nothing is built and callers get null.
        if (!countWidgetRadio()) return null
        val viewInfo = ListViewInfo.ItemViewInfo(R.layout.nothing_stereo_widget_ear_connect_pager)
        // Throws if the view was created with a null context.
        connectView(viewInfo, this.context!!)
        return viewInfo
    }

    private fun connectView(itemViewInfo: ListViewInfo.ItemViewInfo, context: Context) {
        // debug log with caller trace, written to file and logcat
        val logger: Logger = com.taltato.base.util.Logger
        val message = "NothingWidgetEarPageConnectView connectView"
        val tag = logger.TAG
        val depth = logger.depth
        // Nothing is logged unless the logger allows it; the file log gets each enabled message,
        // and logcat only when isDebug is set, tagged with the caller's file tag.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (fileTag, lineInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $lineInfo")
            if (logger.isDebug) {
                Log.i(tag + fileTag, "$message $lineInfo")
            }
        }
        val connectViewImage = ImageInfo(R.id.connect_ear_image)
        connectViewImage.let { imageInfo ->
            val size = WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_IMAGE_SIZE)
            val marginTop =
                WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_MARGIN_TOP)
            imageInfo.setLayoutWidth(size)
            imageInfo.setLayoutHeight(size)
            imageInfo.setMarginTop(marginTop)
            // Uses resource id 0 when there is no device or it returns no right image.
            imageInfo.setImageResource(uiModel.iotDevice?.getRightImage() ?: 0)
        }

        val batteryGroupMargin = WidgetUtils.getNothingViewSize(cellRadio, BATTERY_TEXT_MARGIN)
        val batteryTextSize = WidgetUtils.getNothingTextSize(cellRadio, BATTERY_TEXT_SIZE)
        val rechargeImageSize = WidgetUtils.getNothingViewSize(cellRadio, BATTERY_RECHARGE_IMAGE_SIZE)
        val batterGroup = ViewGroupInfo(R.id.battery_group).apply {
            setMarginTop(batteryGroupMargin)
        }
        val rechargeImage = ImageInfo(R.id.battery_charging).apply {
            setLayoutWidth(rechargeImageSize)
            setLayoutHeight(rechargeImageSize)
            // Visibility is only forced on while charging; otherwise the layout's own default
            // stays.
            if(uiModel.isStereoCharging) {
                setVisibility(View.VISIBLE)
            }
        }
        val batteryText = TextViewInfo(R.id.battery_value).apply {
            setTextSize(0, batteryTextSize)
            // For example batteryStereo 85 is shown as "85%".
            setText("${uiModel.batteryStereo}%")
        }

        // add animal connect view
        if(needDisconnectToConnectAnimal && iotDevice != null)
            // The animation is only added when the inherited flag is set and a device exists; the
            // null check comes before the forced unwrap.
            NothingWidgetConnectStatusAnimal(itemViewInfo, uiModel, context, iotDevice!!, options).setConnectStatusAnimal(true)

        val actionInfo = ActionInfo(R.id.connect_group)
        val pref = context.applicationContext
        // The action is the application package name plus ".action.START_APP", aimed at this
        // package; the extras pass the device address, model and route options so the app opens on
        // the device transition route.
        val intentInfo = IntentInfo(
            pref.packageName + ".action.START_APP",
            context.packageName
        )
        intentInfo.addFlags(268435456)
        intentInfo.putExtra(
            "GOTO_HOME_DEVICE_ADDRESS",
            uiModel.deviceAddress
        )
        intentInfo.putExtra(
            "GOTO_HOME_DEVICE_MODEL",
            uiModel.modelId
        )
        intentInfo.putExtra("source", 1)
        intentInfo.putExtra("routeReplace", true)
        intentInfo.putExtra("selectDevice", true)
        intentInfo.putExtra("routeClear", true)
        intentInfo.putExtra("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw)
        actionInfo.setOnClickListener(PendingIntentInfo.getActivity(widgetId, intentInfo, 201326592))
        itemViewInfo.setActionInfo(actionInfo)
        itemViewInfo.setViewInfo(
            connectViewImage,
            batterGroup,
            rechargeImage,
            batteryText
        )
    }
}
