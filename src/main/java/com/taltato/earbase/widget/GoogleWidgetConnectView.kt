/*
 * Builds the RemoteViews for the widget while the earbuds are connected. getConnectView inflates
 * one of two layouts and passes it to the base class's checkReLayout. It then fills in the earbud
 * image, three battery slots and a tap action. reLayout overrides the base class's resize hook: it
 * adds RelayoutItem entries for the ear image, the battery row and each battery slot to the shared
 * listLayoutSizeItems. It then applies every entry to the RemoteViews with setViewSize and
 * cellRadio. Each battery slot is a BatteryUIItem bundle of five view ids, built the same way in
 * the fill path and the resize path.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.base.util.logI
import com.taltato.base.util.logD

class GoogleWidgetConnectView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?) :
    GoogleWidgetBaseView(context, uiModel, intent) {

    /**
     * checkReLayout runs before any content is set, so sizing is settled on the bare layout. The
     * layout id is resolved once for the RemoteViews and again for checkReLayout.
     */
    fun getConnectView(): RemoteViews {
        logI("GoogleWidgetConnectView getConnectView")
        val views = RemoteViews(context?.packageName, connectLayout())
        checkReLayout(connectLayout(), views)
        noAncConnectView(views)
        return views
    }

    /**
     * Picks the ndot variant when NothingOSUtil.isNothingLaunch(context, true) is true, otherwise
     * the standard connect layout. Both are expected to hold the view ids used below.
     */
    private fun connectLayout(): Int {
        if (NothingOSUtil.isNothingLaunch(context, true)) {
            return R.layout.google_widget_ndot_connect_view
        } else {
            return R.layout.google_widget_connect_view
        }
    }


    private fun noAncConnectView(views: RemoteViews) {
        // The pair's first element is an image Uri and its second a drawable resource id. The Uri
        // is used when present and the resource id otherwise.
        val pair = connectEarImage()
        logD("osDisconnectedImage ")
        if (null == uiModel.iotDevice) {
            if (pair.first == null) {
                views.setImageViewResource(R.id.no_anc_ear_image, pair.second)
            } else {
                views.setImageViewUri(R.id.no_anc_ear_image, pair.first)
            }
        } else {
            if (pair.first == null) {
                views.setImageViewResource(R.id.no_anc_ear_image, pair.second)
            } else {
                views.setImageViewUri(R.id.no_anc_ear_image, pair.first)
            }
        }
        // The visibility argument is level != 0, so a reported level of 0 counts as no reading.
        // For example, batteryLeft = 0 passes false, while batteryLeft = 45 passes true together
        // with isBatteryHighLevel(45) and the level itself.
        setBatteryView(
            views,
            BatteryUIItem(
                R.id.left_battery_group,
                R.id.left_high_progress,
                R.id.left_low_progress,
                R.id.left_battery_text,
                R.id.left_battery_charging_iv
            ),
            uiModel.batteryLeft != 0,
            uiModel.isLeftCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryLeft),
            uiModel.batteryLeft
        )
        setBatteryView(
            views,
            BatteryUIItem(
                R.id.case_battery_group,
                R.id.case_high_progress,
                R.id.case_low_progress,
                R.id.case_battery_text,
                R.id.case_battery_charging_iv
            ),
            uiModel.batteryCase != 0,
            uiModel.isCaseCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryCase),
            uiModel.batteryCase
        )
        setBatteryView(
            views,
            BatteryUIItem(
                R.id.right_battery_group,
                R.id.right_high_progress,
                R.id.right_low_progress,
                R.id.right_battery_text,
                R.id.right_battery_charging_iv
            ),
            uiModel.batteryRight != 0,
            uiModel.isRightCharging,
            uiModel.isBatteryHighLevel(uiModel.batteryRight),
            uiModel.batteryRight
        )

        //点击事件
        intent?.let {
            // The whole earbud group is the tap target and fires CLICK_GOTO_APP_EVENT with the
            // device address and model id. When intent is null, no click action is attached.
            views.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.no_anc_ear_group,
                "CLICK_GOTO_APP_EVENT",
                uiModel.deviceAddress,
                context,
                it,
                uiModel.modelId
            )
        }
    }

    /**
     * An entry is appended only when the view is found in the layoutInflater hierarchy. A null
     * inflater or a missing view skips that entry silently.
     */
    override fun reLayout(remoteViews: RemoteViews) {
        layoutInflater?.findViewById<RelativeLayout>(R.id.no_anc_ear_group)?.let {
            RelayoutItem(R.id.no_anc_ear_group, it, null, null, true, true, true, true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<ImageView>(R.id.no_anc_ear_image)?.let {
            RelayoutItem(R.id.no_anc_ear_image, it, true, true, true, autoMargin = true)
        }?.let { listLayoutSizeItems.add(it) }

        layoutInflater?.findViewById<LinearLayout>(R.id.battery_group)?.let {
            RelayoutItem(R.id.battery_group, it, autoPadding = true, padding = true)
        }?.let { listLayoutSizeItems.add(it) }

        batterySize(
            BatteryUIItem(
                R.id.left_battery_group,
                R.id.left_high_progress,
                R.id.left_low_progress,
                R.id.left_battery_text,
                R.id.left_battery_charging_iv
            )
        )
        batterySize(
            BatteryUIItem(
                R.id.case_battery_group,
                R.id.case_high_progress,
                R.id.case_low_progress,
                R.id.case_battery_text,
                R.id.case_battery_charging_iv
            )
        )
        batterySize(
            BatteryUIItem(
                R.id.right_battery_group,
                R.id.right_high_progress,
                R.id.right_low_progress,
                R.id.right_battery_text,
                R.id.right_battery_charging_iv
            )
        )

        // Each collected entry is scaled by cellRadio onto the RemoteViews view with the same id.
        listLayoutSizeItems.forEach {
            remoteViews.setViewSize(it, cellRadio)
        }

    }

    /**
     * Adds resize entries for one battery slot in this order: group, high and low progress bars,
     * percentage text and charging icon. Only the text entry also asks for textSize scaling.
     */
    private fun batterySize(batteryUIItem: BatteryUIItem) {
        layoutInflater?.findViewById<RelativeLayout>(batteryUIItem.batteryGroupId)?.let {
            RelayoutItem(batteryUIItem.batteryGroupId, it, true, true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<ProgressBar>(batteryUIItem.highProgressBarId)?.let {
            RelayoutItem(batteryUIItem.highProgressBarId, it, autoPadding = true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<ProgressBar>(batteryUIItem.lowProgressBarId)?.let {
            RelayoutItem(batteryUIItem.lowProgressBarId, it, autoPadding = true)
        }?.let { listLayoutSizeItems.add(it) }

        layoutInflater?.findViewById<TextView>(batteryUIItem.batteryTextId)?.let {
            RelayoutItem(batteryUIItem.batteryTextId, it, true, true, textSize = true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<ImageView>(batteryUIItem.batteryChargingId)?.let {
            RelayoutItem(batteryUIItem.batteryChargingId, it, true, true)
        }?.let { listLayoutSizeItems.add(it) }

    }
}
