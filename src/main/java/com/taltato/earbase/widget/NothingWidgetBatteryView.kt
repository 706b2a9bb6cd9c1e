/*
 * Fills a list item of a remote card with battery views for an earbud device, working on view
 * descriptions keyed by layout ids rather than on live views. setBatteryView checks the inherited
 * countWidgetRadio result and context, then batteryMsgView picks a layout from uiModel: one
 * percentage when batteryStereo is positive, otherwise rows for left ear, case and right ear. Each
 * row is a text/icon/group triple from createBatteryInfo, styled by batteryShow and handed to the
 * item by setBatteryInfo. Every size comes from WidgetUtils with the inherited cellRadio.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.cardtransform.info.ViewGroupInfo
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

/**
 * itemView receives every view description; the other parameters go straight to
 * NothingWidgetBaseView, with an empty string as its second argument.
 */
class NothingWidgetBatteryView(
    val itemView: ListViewInfo.ItemViewInfo,
    uiModel: BaseWidgetUIModel,
    context: Context?,
    iotDevice: IOTDevice,
    options: Bundle?
) : NothingWidgetBaseView(uiModel, "", context, iotDevice, options) {

    /**
     * Design-unit values; each passes through WidgetUtils with cellRadio before use, and the text
     * sizes that result are applied in pixels.
     */
    companion object {
        private const val CONNECT_BATTERY_MARGIN_BOTTOM: Float = 16F
        private const val BATTERY_TEXT_SIZE = 20F
        private const val BATTERY_TEXT_MARGIN = 10F
        private const val CASE_BATTERY_TEXT_SIZE = 16F
        private const val CASE_BATTERY_TEXT_MARGIN = 4F
        private const val BATTERY_RECHARGE_IMAGE_SIZE: Float = 16F
        private const val BATTERY_STEREO_MARGIN_TOP: Float = 132F
    }

    /**
     * 设置电池
     */
    fun setBatteryView() {
        // When countWidgetRadio returns false or there is no context, nothing is written to
        // itemView and the layout's own defaults stay.
        if (countWidgetRadio() && context != null) {
            batteryMsgView(itemView)
        }
    }

    /**
     * 电池ViewInfo
     */
    private fun batteryMsgView(itemView: ListViewInfo.ItemViewInfo) {
        //单耳模式
        if (uiModel.batteryStereo > 0) {
            // A positive batteryStereo selects the one-value layout; zero or a negative value
            // falls through to the three-row layout.
            val topMargin: Int =
                WidgetUtils.getNothingViewSize(cellRadio, BATTERY_STEREO_MARGIN_TOP)
            val rechargeImageSize: Int =
                WidgetUtils.getNothingViewSize(cellRadio, BATTERY_RECHARGE_IMAGE_SIZE)
            val batteryTextSize = WidgetUtils.getNothingTextSize(cellRadio, BATTERY_TEXT_SIZE)

            //单耳模式容器
            val stereoBatteryGroup = ViewGroupInfo(R.id.battery_group_stereo)
            stereoBatteryGroup.setMarginTop(topMargin)

            //单耳充电
            val stereoCharging = ImageInfo(R.id.battery_charging)
            stereoCharging.setLayoutWidth(rechargeImageSize)
            stereoCharging.setLayoutHeight(rechargeImageSize)
            // setVisibility(0) is View.VISIBLE; when isStereoCharging is false the icon's
            // visibility is left to the layout.
            if (uiModel.isStereoCharging) stereoCharging.setVisibility(0)

            //电量
            val textViewInfo = TextViewInfo(R.id.battery_value)
            textViewInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, batteryTextSize)
            textViewInfo.setText("${uiModel.batteryStereo}%")

            // Only the stereo group, its icon and its text are registered here; the ids of the
            // three-row layout are not touched in this branch.
            itemView.setViewInfo(stereoBatteryGroup, stereoCharging, textViewInfo)
        } else {
            //双耳模式
            val batteryImageMargin: Int =
                WidgetUtils.getNothingViewSize(cellRadio, CASE_BATTERY_TEXT_MARGIN)
            // Two text styles are prepared: the small case style (16 text, 4 margin) used while
            // the case reports a level, and the large style (20 text, 10 margin) used when
            // batteryCase is 0.
            val caseTextSize = WidgetUtils.getNothingTextSize(cellRadio, CASE_BATTERY_TEXT_SIZE)
            val bigTextMargin: Int = WidgetUtils.getNothingViewSize(cellRadio, BATTERY_TEXT_MARGIN)
            val bigTextSize = WidgetUtils.getNothingTextSize(cellRadio, BATTERY_TEXT_SIZE)
            val rechargeImageSize: Int =
                WidgetUtils.getNothingViewSize(cellRadio, BATTERY_RECHARGE_IMAGE_SIZE)
            val bottomMargin: Int =
                WidgetUtils.getNothingViewSize(cellRadio, CONNECT_BATTERY_MARGIN_BOTTOM)

            //电池容器
            val batteryGroup = ViewGroupInfo(R.id.battery_group)
            batteryGroup.setMarginBottom(bottomMargin)

            //电池
            val leftBattery = createBatteryInfo(
                R.id.left_battery_group,
                R.id.left_battery,
                R.id.left_battery_charging
            )
            val rightBattery = createBatteryInfo(
                R.id.right_battery_group,
                R.id.right_battery,
                R.id.right_battery_charging
            )
            //充电仓
            val batteryCase = createBatteryInfo(
                R.id.case_battery_group,
                R.id.case_battery,
                R.id.case_battery_charging
            )

            //左耳电量显示
            batteryShow(
                this,
                batteryImageMargin,
                caseTextSize,
                rechargeImageSize,
                bigTextMargin,
                bigTextSize,
                leftBattery,
                uiModel.batteryLeft,
                uiModel.isLeftCharging
            )

            //充电仓电量显示
            batteryShow(
                this,
                batteryImageMargin,
                caseTextSize,
                rechargeImageSize,
                bigTextMargin,
                bigTextSize,
                batteryCase,
                uiModel.batteryCase,
                uiModel.isCaseCharging
            )

            //右耳电量显示
            batteryShow(
                this,
                batteryImageMargin,
                caseTextSize,
                rechargeImageSize,
                bigTextMargin,
                bigTextSize,
                rightBattery,
                uiModel.batteryRight,
                uiModel.isRightCharging
            )

            // Each triple is styled by batteryShow before it is registered; a row that batteryShow
            // left untouched is still registered with only its ids.
            setBatteryInfo(itemView, leftBattery)
            setBatteryInfo(itemView, rightBattery)
            setBatteryInfo(itemView, batteryCase)

            //电量容器
            itemView.setViewInfo(batteryGroup)
        }
    }

    /**
     * 显示电池
     */
    private fun batteryShow(
        nothingWidgetBatteryView: NothingWidgetBatteryView,
        batteryImageMargin: Int,
        caseTextSize: Float,
        rechargeImageSize: Int,
        bigTextMargin: Int,
        bigTextSize: Float,
        batteryMsg: Triple<TextViewInfo, ImageInfo, ViewGroupInfo>,
        batteryValue: Int,
        charger: Boolean
    ) {
        // A level of 0 counts as no reading. If the case has a level, the row shows "-" in the
        // small style and is made visible; if the case is also 0 the row is left as is. The case
        // row comes through here with batteryValue equal to batteryCase, so a case at 0 is never
        // made visible.
        if (batteryValue == 0) {
            //左右耳可能没有连接
            if (nothingWidgetBatteryView.uiModel.batteryCase != 0) {
                batteryMsg.first.setText("-")
                batteryMsg.first.setMarginStart(batteryImageMargin)
                batteryMsg.first.setMarginEnd(batteryImageMargin)
                batteryMsg.first.setTextSize(TypedValue.COMPLEX_UNIT_PX, caseTextSize)
                batteryMsg.third.setVisibility(0)
            }
            return
        }
        // Example: left at 80 and charging, case at 50, gives a visible row, a sized charging icon
        // and "80%" in the small style; with the case at 0 it gives "80%" with the larger text and
        // margins.
        batteryMsg.third.setVisibility(0)
        if (charger) {
            batteryMsg.second.setVisibility(0)
            batteryMsg.second.setLayoutWidth(rechargeImageSize)
            batteryMsg.second.setLayoutHeight(rechargeImageSize)
        }
        //电量显示
        var marginStart: Int = batteryImageMargin
        var marginEnd: Int = batteryImageMargin
        var textSize: Float = caseTextSize
        batteryMsg.first.setText("${batteryValue}%")
        // With no case level only the ear rows can be shown, so they take the larger text and
        // margins.
        if (nothingWidgetBatteryView.uiModel.batteryCase == 0) {
            marginStart = bigTextMargin
            marginEnd = bigTextMargin
            textSize = bigTextSize
        }
        batteryMsg.first.setMarginStart(marginStart)
        batteryMsg.first.setMarginEnd(marginEnd)
        batteryMsg.first.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * 设置电池样式
     */
    private fun setBatteryInfo(
        itemView: ListViewInfo.ItemViewInfo,
        batteryInfo: Triple<TextViewInfo, ImageInfo, ViewGroupInfo>
    ) {
        itemView.setViewInfo(batteryInfo.first, batteryInfo.second, batteryInfo.third)
    }

    /**
     * 创建电池信息
     */
    private fun createBatteryInfo(
        batteryGroup: Int,
        battery: Int,
        charging: Int
    ): Triple<TextViewInfo, ImageInfo, ViewGroupInfo> {
        // Callers rely on this order: first the percentage text, second the charging icon, third
        // the row container.
        return Triple(TextViewInfo(battery), ImageInfo(charging), ViewGroupInfo(batteryGroup))
    }
}
