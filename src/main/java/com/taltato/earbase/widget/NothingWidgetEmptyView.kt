/*
 * Builds the widget card shown when there is no device to display, in one of two variants chosen
 * by uiModel.bluetoothClose. getEmptyViewCardInfo first requires countWidgetRadio to return true
 * and only then reads cellRadio to size views. It fills a CardInfo on the no-device layout with
 * the chosen variant and attaches a ScheduleInfo carrying resume and stop callbacks. Each variant
 * hides the other variant's view group and puts the click action on its own group, so the visible
 * group is the one that responds.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.taltato.base.util.Logger
import com.taltato.cardtransform.CardInfo
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.IntentInfo
import com.taltato.cardtransform.info.PendingIntentInfo
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.info.ScheduleInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.cardtransform.info.ViewGroupInfo
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

class NothingWidgetEmptyView(
    uiModel: BaseWidgetUIModel, context: Context?, authority: String,
    options: Bundle?
) : NothingWidgetBaseView(uiModel = uiModel, authority = authority, context = context, options = options) {
    companion object {
        /**
         * Base sizes; each is passed with cellRadio to WidgetUtils, and the result is applied in
         * pixels.
         */
        private const val TEXT_SIZE = 20f
        //图片size
        private const val ICON_IMAGE_SIZE = 32f
        private const val MARGIN_TOP = 16f
        /**
         * Intent action for the activity launched from the select-device variant; public so other
         * code can refer to the same string.
         */
        const val SELECT_DEVICE_ACTION = "nothing.select.device.ACTION"
        const val BLUETOOTH_CLOSE_ACTION = "nothing.bluetooth.close.ACTION"
    }
    /**
     * Returns null when countWidgetRadio is false, so callers must handle a missing card;
     * otherwise the card always has exactly one variant and a schedule.
     */
    fun getEmptyViewCardInfo(): CardInfo? {
        if(!countWidgetRadio()) {
            Logger.logI("getEmptyViewCardInfo countWidgetRadio is null")
            return null
        }
        // The context!! throws if the view was built with a null context.
        val cardInfo = CardInfo(R.layout.nothing_widget_no_device, context!!.packageName, authority)
        if(uiModel.bluetoothClose) {
            cardInfo.bluetoothCloseView(context!!)
        } else {
            cardInfo.selectDeviceView(context!!)
        }
        // The callbacks are configured on the ScheduleInfo before it is attached to the card.
        val scheduleInfo = ScheduleInfo()
        scheduleInfo.configViewResumeCallback()
        scheduleInfo.configViewStopCallback()
        cardInfo.setScheduleInfo(scheduleInfo)
        return cardInfo
    }
    /**
     * Select-device variant: hides no_open_switch_group, sizes the icon and text from cellRadio,
     * and makes no_device_group launch an activity for SELECT_DEVICE_ACTION.
     */
    private fun CardInfo.selectDeviceView(context: Context) {
        Logger.logI("NothingWidgetEmptyView selectDeviceView")
        val iconImageSize = WidgetUtils.getNothingViewSize(cellRadio, ICON_IMAGE_SIZE)
        val textSize =  WidgetUtils.getNothingTextSize(cellRadio,TEXT_SIZE)
        val marginTop =  WidgetUtils.getNothingViewSize(cellRadio,MARGIN_TOP)
        val viewGroupInfo = ViewGroupInfo(R.id.no_open_switch_group)
        viewGroupInfo.setVisibility(View.GONE)
        val imageInfo = ImageInfo(R.id.icon_image)
        imageInfo.setLayoutWidth(iconImageSize)
        imageInfo.setLayoutHeight(iconImageSize)
        val textViewInfo = TextViewInfo(R.id.select_device)
        // COMPLEX_UNIT_PX makes the value from getNothingTextSize count as raw pixels rather than
        // sp.
        textViewInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textViewInfo.setTypeface("ndot")
        textViewInfo.setMarginTop(marginTop)
        val actionInfo = ActionInfo(R.id.no_device_group)
        val intentInfo = IntentInfo(SELECT_DEVICE_ACTION, context!!.packageName)
        intentInfo.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // widgetId travels both as an extra and as the PendingIntent request code, so each widget
        // instance gets its own PendingIntent.
        intentInfo.putExtra("widget_id", widgetId)
        actionInfo.setOnClickListener(
            PendingIntentInfo.getActivity(
                widgetId, intentInfo,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )
        )
        setActionInfo(actionInfo)
        setViewInfo(viewGroupInfo, imageInfo, textViewInfo)
    }
    /**
     * Bluetooth-off variant: hides no_device_group and, instead of launching an activity, answers
     * a click on no_open_switch_group with a ResultInfo.
     */
    private fun CardInfo.bluetoothCloseView(context: Context) {
        Logger.logI("NothingWidgetEmptyView bluetoothCloseView")
        val textSize =  WidgetUtils.getNothingTextSize(cellRadio,TEXT_SIZE)
        val viewGroupInfo = ViewGroupInfo(R.id.no_device_group)
        viewGroupInfo.setVisibility(View.GONE)
        val textViewInfo = TextViewInfo(R.id.switch_bluetooth)
        textViewInfo.setTypeface("ndot")
        textViewInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val actionInfo = ActionInfo(R.id.no_open_switch_group)
        val resultInfo = ResultInfo()
        // The noise page sends 1 under the same key, so the receiver can tell the two click
        // sources apart by this value.
        resultInfo.put("NOTHING_CLICK_ACTION_TYPE", 3)
        actionInfo.setOnClickListener(resultInfo)
        setActionInfo(actionInfo)
        setViewInfo(viewGroupInfo, textViewInfo)
    }
}
