/*
 * Builds the widget page shown while the earbuds are connected. It first checks countWidgetRadio()
 * and then fills one list item. The ear image is sized from cellRadio, its source comes from
 * connectEarImage(), and the battery view is attached. A tap on the page group opens the app
 * through an explicit-package intent that carries the device and route extras. When
 * needDisconnectToConnectAnimal is set, the connect-status animation runs. The image view info is
 * registered last.
 */
package com.taltato.earbase.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.base.util.Logger
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.IntentInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.PendingIntentInfo
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import unnamed.FlutterRoute

class NothingWidgetEarConnectView(uiModel: BaseWidgetUIModel, context: Context?, iotDevice: IOTDevice, options: Bundle?)
    : NothingWidgetBaseView(uiModel, "", context, iotDevice, options) {

    companion object {
        /**
         * Base size of the ear image, used for both width and height; getNothingViewSize combines
         * it with cellRadio before it is truncated to Int.
         */
        private const val CONNECT_EAR_IMAGE_SIZE = 96f

        /**
         * Base top margin of the ear image, combined with cellRadio the same way as the image
         * size.
         */
        private const val CONNECT_EAR_MARGIN_TOP = 28f
    }

    /**
     * Returns null when countWidgetRadio() is false, so the caller must handle having no page.
     * Otherwise it returns an item built from the connected-page layout.
     */
    fun getEarPageConnectView(): ListViewInfo.ItemViewInfo? {
        if (!countWidgetRadio()) {
            return null
        }
        val itemView = ListViewInfo.ItemViewInfo(R.layout.nothing_tws_widget_ear_connect_pager)
        // The context is force-unwrapped, so calling this with a null context throws
        // NullPointerException.
        connectView(itemView, context!!)
        return itemView
    }

    /**
     * 已连接页面
     */
    private fun connectView(itemView: ListViewInfo.ItemViewInfo, context: Context) {
        Logger.d("NothingWidgetEarPageConnectView connectView")
        val earImageSize = WidgetUtils.getNothingViewSize(
            cellRadio,
            CONNECT_EAR_IMAGE_SIZE
        ).toInt()
        val earImageMarginTop = WidgetUtils.getNothingViewSize(
            cellRadio,
            CONNECT_EAR_MARGIN_TOP
        ).toInt()
        val connectEarImage = ImageInfo(R.id.connect_ear_image).apply {
            setLayoutWidth(earImageSize)
            setLayoutHeight(earImageSize)
            setMarginTop(earImageMarginTop)
        }
        // The pair's first value is an optional URI image and its second a resource id; the URI is
        // used whenever it is present, and the resource is the fallback.
        val imagePair = connectEarImage()
        if (imagePair.first != null) {
            Logger.d("unknown_widget ItemViewInfo connectView imagePair first use uri")
            connectEarImage.setImageURI(imagePair.first!!)
        } else {
            Logger.d("unknown_widget ItemViewInfo connectView imagePair second use res")
            connectEarImage.setImageResource(imagePair.second)
        }

        //电量
         if(iotDevice != null) {
             NothingWidgetBatteryView(
                 itemView,
                 uiModel,
                 context,
                 iotDevice,
                 options
             ).setBatteryView()
         }

        //打开耳机app
        val actionInfo = ActionInfo(R.id.connect_group)
         // The action string is the application package name with ".action.START_APP" appended,
         // and the intent is limited to this package. The extras carry the device address and
         // model and ask the Flutter side to clear and replace its route stack with
         // DEVICE_TRANSITION.
         val intentInfo = IntentInfo(
            "${context.applicationContext.packageName}.action.START_APP",
            context.packageName
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("GOTO_HOME_DEVICE_ADDRESS", uiModel.deviceAddress)
            putExtra("GOTO_HOME_DEVICE_MODEL", uiModel.modelId)
            putExtra("source", 1)
            putExtra("routeReplace", true)
             putExtra("selectDevice", true)
            putExtra("routeClear", true)
            putExtra("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw)
        }
            // The PendingIntent uses widgetId as its request code, so each widget gets its own
            // intent. FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent, and
            // FLAG_IMMUTABLE stops the receiver from changing it.
            actionInfo.setOnClickListener(PendingIntentInfo.getActivity(
             widgetId,
             intentInfo,
             PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
         ))
        itemView.setActionInfo(actionInfo)

        // The disconnect-to-connect animation plays only when the base view flag asks for it and a
        // device is available.
        if(needDisconnectToConnectAnimal && iotDevice != null){
        NothingWidgetConnectStatusAnimal(itemView, uiModel, context, iotDevice, options).setConnectStatusAnimal(
                   true)
           }
        itemView.setViewInfo(connectEarImage)
    }
}
