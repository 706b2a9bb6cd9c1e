/*
 * Builds the RemoteViews for an earbud widget that shows noise mode and battery state.
 * getNoiseView picks one of two layouts through noiseLayout and passes it to the base class's
 * checkReLayout. It then fills the views in showNoiseView: the ear image from connectEarImage, one
 * battery row each for left, right and case, the noise-mode icon and red marker, and two click
 * targets when an intent is present. The reLayout override adds RelayoutItem entries for the same
 * view ids to the shared listLayoutSizeItems and sizes each one with cellRadio.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

class GoogleWidgetNoiseView(
    context : Context?,
    uiModel : BaseWidgetUIModel,
    intent: Intent?
) : GoogleWidgetBaseView(context,uiModel,intent) {
    /**
     * Both the RemoteViews and checkReLayout take their layout id from noiseLayout, which is
     * called twice, so they stay on the same layout as long as isNothingLaunch gives the same
     * answer both times.
     */
    fun getNoiseView(): RemoteViews {
        com.taltato.base.util.Logger.i("GoogleWidgetNoiseView getNoiseView")
        val remoteViews = RemoteViews(
            context?.packageName,
            noiseLayout()
        )
        checkReLayout(noiseLayout(),remoteViews)
        showNoiseView(remoteViews)
        return remoteViews
    }

    private fun showNoiseView(remoteViews: RemoteViews) {
        val pair = connectEarImage()
        // connectEarImage returns a Uri only for UnknownDevice or NewSkuDevice; for any other
        // device first is null and the drawable id in second is used.
        if (pair.first == null) {
            remoteViews.setImageViewResource(
                R.id.anc_ear_image,
                pair.second!!
            )
        } else {
            remoteViews.setImageViewUri(
                R.id.anc_ear_image,
                pair.first!!
            )
        }
        // Each battery row gets its own five view ids. The visibility argument is batteryLeft !=
        // 0, so a level of 0 is passed as not present. isBatteryHighLevel is evaluated on the same
        // level value.
        setBatteryView(
            remoteViews, BatteryUIItem(
                R.id.anc_left_battery_group,
                R.id.anc_left_high_progress,
                R.id.anc_left_low_progress,
                R.id.anc_left_battery_text,
                R.id.anc_left_battery_charging_iv
            ),
            uiModel.batteryLeft != 0,
            uiModel.isLeftCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryLeft),
            uiModel.batteryLeft
        )
        // The right bud follows the same pattern, with batteryRight of 0 passed as not present.
        setBatteryView(
            remoteViews, BatteryUIItem(
                R.id.anc_right_battery_group,
                R.id.anc_right_high_progress,
                R.id.anc_right_low_progress,
                R.id.anc_right_battery_text,
                R.id.anc_right_battery_charging_iv
            ),
            uiModel.batteryRight != 0,
            uiModel.isRightCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryRight),
            uiModel.batteryRight
        )
        // The case row follows the same rule: batteryCase of 0 is passed as not present.
        setBatteryView(
            remoteViews, BatteryUIItem(
                R.id.anc_case_battery_group,
                R.id.anc_case_high_progress,
                R.id.anc_case_low_progress,
                R.id.anc_case_battery_text,
                R.id.anc_case_battery_charging_iv
            ),
            uiModel.batteryCase != 0,
            uiModel.isCaseCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryCase),
            uiModel.batteryCase
        )
        // For example, mode 1 is not listed in noiseRes, so it gets the default
        // google_widget_noise icon.
        remoteViews.setImageViewResource(
            R.id.anc_image,
            noiseRes(uiModel.noiseModel)
        )
        // red_noise is shown for every mode except 0 and 5. This means modes 7 and 254 show the
        // red view together with the transparent icon.
        setViewShowOrHide(
            remoteViews,
            R.id.red_noise,
            noiseRedBg()
        )
        // Click events are only registered when an intent was supplied; without one, this method
        // sets no click events.
        intent?.let {
            // Tapping anc_group sends CLICK_SET_NOISE_EVENT for this widget id and device address.
            setOnClickEvent(
                remoteViews,
                uiModel.widgetId,
                R.id.anc_group,
                "CLICK_SET_NOISE_EVENT",
                uiModel.deviceAddress,
                context,
                intent
            )
            // Tapping the ear and battery area sends CLICK_GOTO_APP_EVENT; only this event also
            // carries modelId.
            setOnClickEvent(
                remoteViews,
                uiModel.widgetId,
                R.id.anc_ear_msg_group,
                "CLICK_GOTO_APP_EVENT",
                uiModel.deviceAddress,
                context,
                intent,
                uiModel.modelId
            )
        }
    }

    /**
     * The ndot layout is chosen when NothingOSUtil.isNothingLaunch(context, true) is true,
     * otherwise the standard one. Every id used in showNoiseView and ancViewReSetSize is looked up
     * in whichever layout this returns.
     */
    private fun noiseLayout() : Int {
        return if(NothingOSUtil.isNothingLaunch(context,true)) {
            R.layout.google_widget_ndot_noise_view
        }else R.layout.google_widget_noise_view
    }

    // noise modes 0 and 5 use the "off" icon, 7 and 254 the transparent one
    @DrawableRes
    private fun noiseRes(mode : Int) : Int {
        // Any mode outside 0, 5, 7 and 254, including negative values, falls through to
        // google_widget_noise.
        return if(mode == 0
            || mode == 5) {
            R.drawable.google_widget_noise_off
        }else if(mode == 7
            || mode == 254) {
            R.drawable.google_widget_noise_transparent
        }else R.drawable.google_widget_noise
    }

    /**
     * This is the complement of the off case in noiseRes: it is false only for modes 0 and 5.
     */
    private fun noiseRedBg() : Boolean {
        return uiModel.noiseModel != 0
                && uiModel.noiseModel != 5
    }

    /**
     * This is the sizing hook for this layout; all of the work happens in ancViewReSetSize.
     */
    override fun reLayout(remoteViews: RemoteViews) {
        ancViewReSetSize(remoteViews)
    }

    private fun ancViewReSetSize(remoteViews: RemoteViews) {
        // layoutInflater may be null, and each findViewById may miss. In either case the item is
        // null and nothing is added for that view.
        val layout = layoutInflater

        val itemAncEarMsgGroup = layout?.findViewById<RelativeLayout>(R.id.anc_ear_msg_group)?.let {
            RelayoutItem(
                R.id.anc_ear_msg_group,
                it, true, isPaddingTopSpreadLayout = true,
            )
        }
        itemAncEarMsgGroup?.let { listLayoutSizeItems.add(it) }

        val itemAncEarImage = layout?.findViewById<ImageView>(R.id.anc_ear_image)?.let {
            RelayoutItem(
                R.id.anc_ear_image,
                it, true, true,
            )
        }
        itemAncEarImage?.let { listLayoutSizeItems.add(it) }

        val itemAncBatteryLinear = layout?.findViewById<LinearLayout>(R.id.anc_battery_linear)?.let {
            RelayoutItem(
                R.id.anc_battery_linear,
                it,
                paddingUse = true,
            )
        }
        itemAncBatteryLinear?.let { listLayoutSizeItems.add(it) }

        // Battery rows are registered in the order left, case, right, which differs from the left,
        // right, case order used in showNoiseView.
        setAncBatterySize(
            AncBatteryUIItem(
                R.id.anc_left_battery_group,
                R.id.anc_left_battery_progress,
                R.id.anc_left_battery_text,
                R.id.anc_left_battery_charging_iv
            )
        )
        setAncBatterySize(
            AncBatteryUIItem(
                R.id.anc_case_battery_group,
                R.id.anc_case_battery_progress,
                R.id.anc_case_battery_text,
                R.id.anc_case_battery_charging_iv
            )
        )
        setAncBatterySize(
            AncBatteryUIItem(
                R.id.anc_right_battery_group,
                R.id.anc_right_battery_progress,
                R.id.anc_right_battery_text,
                R.id.anc_right_battery_charging_iv
            )
        )

        val itemAncGroup = layout?.findViewById<RelativeLayout>(R.id.anc_group)?.let {
            RelayoutItem(
                R.id.anc_group,
                it,
                true, isPaddingTopSpreadLayout = true, isPaddingBottomSpreadLayout = true,
            )
        }
        itemAncGroup?.let { listLayoutSizeItems.add(it) }
        val itemAncImage = layout?.findViewById<ImageView>(R.id.anc_image)?.let {
            RelayoutItem(
                R.id.anc_image,
                it,
                true, true,
            )
        }
        itemAncImage?.let { listLayoutSizeItems.add(it) }
        // Every entry in listLayoutSizeItems is sized, including entries added before this call,
        // and each is scaled by the current cellRadio.
        listLayoutSizeItems.forEach {
            setViewSize(remoteViews, it, cellRadio)
        }
    }

    /**
     * Registers up to four items per battery row: the group, the progress group, the text and the
     * charging icon. Any view missing from the inflated layout is skipped.
     */
    private fun setAncBatterySize(
        batteryIdItem: AncBatteryUIItem,
    ) {
        val layout = layoutInflater

        val itemAncBatteryGroup = layout?.findViewById<RelativeLayout>(batteryIdItem.batteryGroupId)?.let {
            RelayoutItem(
                batteryIdItem.batteryGroupId,
                it,
                spreadLayout = true,
            )
        }
        itemAncBatteryGroup?.let { listLayoutSizeItems.add(it) }

        // The progress id here is the single *_battery_progress view, looked up as a
        // RelativeLayout, not the separate high and low progress ids set in showNoiseView.
        val itemProgressBarGroup = layout?.findViewById<RelativeLayout>(batteryIdItem.progressBarGroupId)?.let {
            RelayoutItem(
                batteryIdItem.progressBarGroupId,
                it,
                true, true
            )
        }
        itemProgressBarGroup?.let { listLayoutSizeItems.add(it) }

        val itemBatteryText = layout?.findViewById<TextView>(batteryIdItem.batteryTextId)?.let {
            RelayoutItem(
                batteryIdItem.batteryTextId,
                it,
                true, isText = true
            )
        }
        itemBatteryText?.let { listLayoutSizeItems.add(it) }

        val itemBatteryCharging = layout?.findViewById<ImageView>(batteryIdItem.batteryChargingId)?.let {
            RelayoutItem(
                batteryIdItem.batteryChargingId,
                it,
                true, true
            )
        }
        itemBatteryCharging?.let { listLayoutSizeItems.add(it) }
    }

    /**
     * Holds the ids for one battery row in the sizing pass. Unlike BatteryUIItem, it has a single
     * progress group id instead of separate high and low ones.
     */
    inner class AncBatteryUIItem(
        @IdRes val batteryGroupId : Int,
        @IdRes val progressBarGroupId : Int,
        @IdRes val batteryTextId : Int,
        @IdRes val batteryChargingId : Int,
    )
}
