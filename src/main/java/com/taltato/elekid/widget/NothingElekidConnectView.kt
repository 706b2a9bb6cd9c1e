/*
 * Builds the connected-state ear page for the Nothing card widget: one pager item showing an
 * earbud image, a battery row and a tap target that opens the app on this device. Every size is a
 * base value scaled by WidgetUtils using cellRadio, which is inherited from NothingWidgetBaseView.
 * countWidgetRadio must succeed before any view is built, otherwise no page is returned.
 */
package com.taltato.elekid.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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

class NothingElekidConnectView(
    uiModel: BaseWidgetUIModel, context: Context?,
    iotDevice: IOTDevice,
    options: Bundle?
) : NothingWidgetBaseView(uiModel, "", context, iotDevice, options) {

    /**
     * Unscaled base sizes, always passed through WidgetUtils.getNothingViewSize or
     * getNothingTextSize together with cellRadio rather than used directly.
     */
    companion object {
        private const val CONNECT_EAR_IMAGE_SIZE = 96.0f
        private const val CONNECT_EAR_MARGIN_TOP = 28.0f
        private const val BATTERY_RECHARGE_IMAGE_SIZE = 16.0f
        private const val BATTERY_TEXT_MARGIN = 8.0f
        private const val BATTERY_TEXT_SIZE = 20.0f
    }

    /**
     * A false result from countWidgetRadio returns null, and IOTElekidWidgetAction then leaves the
     * ear page out of the pager. The context is asserted non-null, so a null context throws here.
     */
    fun getEarPageConnectView(): ListViewInfo.ItemViewInfo? {
        if (!countWidgetRadio()) {
            return null
        }
        val itemViewInfo =
            ListViewInfo.ItemViewInfo(R.layout.nothing_stereo_widget_ear_connect_pager)
        connectView(itemViewInfo, context!!)
        return itemViewInfo
    }

    private fun connectView(
        itemViewInfo: ListViewInfo.ItemViewInfo,
        context: Context
    ) {
        logger {
            "NothingWidgetEarPageConnectView connectView"
        }
        //ear view
        val connectEarView = ImageInfo(R.id.connect_ear_image)
        connectEarView.setLayoutWidth(WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_IMAGE_SIZE))
        connectEarView.setLayoutHeight(WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_IMAGE_SIZE))
        connectEarView.setMarginTop(WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_MARGIN_TOP))
        // A URI image takes precedence. Otherwise the resource id is asserted non-null, so a pair
        // with both values null throws.
        val imagePair = connectEarImage()
        if (imagePair.first != null) {
            logger {
                "unknown_widget ItemViewInfo connectView imagePair first use uri:" + imagePair.first
            }
            connectEarView.setImageURI(imagePair.first!!)
        } else {
            logger {
                "unknown_widget ItemViewInfo connectView imagePair second use res"
            }
            connectEarView.setImageResource((imagePair.second)!!)
        }

        //battery container
        val batteryContainer = ViewGroupInfo(R.id.battery_group)
        batteryContainer.setMarginTop(WidgetUtils.getNothingViewSize(cellRadio, BATTERY_TEXT_MARGIN))

        //battery recharge
        val batteryRecharge = ImageInfo(R.id.battery_charging)
        batteryRecharge.setLayoutWidth(WidgetUtils.getNothingViewSize(cellRadio, BATTERY_RECHARGE_IMAGE_SIZE))
        batteryRecharge.setLayoutHeight(
            WidgetUtils.getNothingViewSize(
                cellRadio,
                BATTERY_RECHARGE_IMAGE_SIZE
            )
        )
        // The charging icon is only ever made visible here; when not charging it keeps whatever
        // visibility the layout gives it.
        if (uiModel.isStereoCharging) {
            batteryRecharge.setVisibility(View.VISIBLE)
        }

        //battery text
        val batteryText = TextViewInfo(R.id.battery_value)
        batteryText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            WidgetUtils.getNothingTextSize(cellRadio, BATTERY_TEXT_SIZE)
        )
        // For example, batteryStereo 85 is shown as "85%".
        batteryText.setText("${uiModel.batteryStereo}%")

        //connect status animator
        if (needDisconnectToConnectAnimal && iotDevice != null) {
            NothingWidgetConnectStatusAnimal(
                itemViewInfo,
                uiModel,
                context,
                iotDevice,
                options
            ).setConnectStatusAnimal(true)
        }

        //page root view click
        val connectGroup = ActionInfo(R.id.connect_group)
        // The action is the application's package name plus ".action.START_APP", aimed at this
        // package. The extras carry the device address and model and set the route flags and the
        // DEVICE_TRANSITION route index.
        val intentInfo =
            IntentInfo(
                context!!.applicationContext.packageName + ".action.START_APP",
                context.packageName
            )
        intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentInfo.putExtra("GOTO_HOME_DEVICE_ADDRESS", uiModel.deviceAddress)
        intentInfo.putExtra("GOTO_HOME_DEVICE_MODEL", uiModel.modelId)
        intentInfo.putExtra("source", 1)
        intentInfo.putExtra("routeReplace", true)
        intentInfo.putExtra("selectDevice", true)
        intentInfo.putExtra("routeClear", true)
        intentInfo.putExtra("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw);
        intentInfo.apply {
            // The request code is widgetId, so each widget keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and FLAG_IMMUTABLE
            // meets the mutability flag that newer Android versions require.
            connectGroup.setOnClickListener(
                PendingIntentInfo.getActivity(
                    widgetId,
                    intentInfo,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ) as PendingIntentInfo
            )
        }
        itemViewInfo.setActionInfo(connectGroup)
        // Only these four views are attached to the item. The click action targets connect_group,
        // the page's root group.
        itemViewInfo.setViewInfo(connectEarView, batteryContainer, batteryRecharge, batteryText)
    }
}

// Writes the message to the file log and, in debug builds, to logcat.
private inline fun logger(message: () -> String) {
    val log: Logger = com.taltato.base.util.Logger
    val tag = log.TAG
    val depth = log.depth
    // Messages are written to the file log only when isCanLogger(true) allows it. Empty messages
    // are dropped, and logcat output is additionally gated on isDebug.
    if (log.isCanLogger(true)) {
        val msg = message()
        if (msg.isNotEmpty()) {
            val (className, trace) = log.getTrace(depth)
            val time = log.sdf.format(Date())
            FileLog.print(3, time, tag, "$msg $trace")
            if (log.isDebug) {
                Log.i(tag + className, "$msg $trace")
            }
        }
    }
}
