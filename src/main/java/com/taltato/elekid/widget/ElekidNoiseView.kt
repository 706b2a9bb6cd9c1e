/*
 * Builds the RemoteViews for a widget that shows an earbud image, battery level, charging state
 * and noise mode. getNoiseView logs, picks a layout by launcher type, passes the views to
 * checkReLayout, then fills in data and click events from uiModel. The reLayout override collects
 * RelayoutItems into the inherited listLayoutSizeItems and scales each one by cellRadio.
 */
package com.taltato.elekid.widget

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.widget.GoogleWidgetBaseView
import com.taltato.earbase.widget.setOnClickGoogleEvent
import com.taltato.earbase.widget.setViewShowOrHide
import com.taltato.earbase.widget.setViewSize
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class ElekidNoiseView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?) :
    GoogleWidgetBaseView(context, uiModel, intent) {

    fun getNoiseView(): RemoteViews {
        // Logging is done inline. It only runs when isCanLogger(true) holds, and it writes a
        // timestamped line with trace info to FileLog at level 3. It also goes to Logcat when
        // isDebug is set.
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        val msg = "GoogleWidgetNoiseView getNoiseView"
        if (logger.isCanLogger(true) && msg.isNotEmpty()) {
            val (traceTag, traceInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$msg $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$msg $traceInfo")
            }
        }
        val remoteViews = RemoteViews(context?.packageName, noiseLayout())
        // noiseLayout() is called again here and must give the same layout as above; it depends
        // only on the launcher check.
        checkReLayout(noiseLayout(), remoteViews)
        showNoiseView(remoteViews)
        return remoteViews
    }

    private fun showNoiseView(remoteViews: RemoteViews) {
        // connectEarImage gives a URI first and a resource id second; the URI is used when
        // present, otherwise the resource is shown.
        val pair = connectEarImage()
        if (pair.first == null) {
            remoteViews.setImageViewResource(R.id.anc_ear_image, pair.second)
        } else {
            remoteViews.setImageViewUri(R.id.anc_ear_image, pair.first)
        }

        //充电
        remoteViews.setViewShowOrHide(R.id.battery_charging_iv, uiModel.isStereoCharging)

        //电量
        val isBatteryHigh = uiModel.isBatteryHighLevel(uiModel.batteryStereo)
        // Only one of the two bars is visible, chosen by isBatteryHighLevel. Both get the same
        // 0–100 value, so for batteryStereo 80 whichever is shown reads 80 and the text reads
        // "80%".
        remoteViews.setViewShowOrHide(R.id.battery_high_progress, isBatteryHigh)
        remoteViews.setViewShowOrHide(R.id.battery_low_progress, !isBatteryHigh)
        remoteViews.setTextViewText(R.id.battery_value, "${uiModel.batteryStereo}%")
        remoteViews.setProgressBar(
            R.id.battery_high_progress, 100, uiModel.batteryStereo, false
        )
        remoteViews.setProgressBar(
            R.id.battery_low_progress, 100, uiModel.batteryStereo, false
        )
        //noise
        remoteViews.setImageViewResource(R.id.anc_image, noiseRes(uiModel.noiseModel))
        remoteViews.setViewShowOrHide(R.id.red_noise, noiseRedBg())

        //event
        intent?.apply {
            remoteViews.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.anc_group,
                "CLICK_SET_NOISE_EVENT",
                uiModel.deviceAddress,
                context,
                this
            )
            remoteViews.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.anc_ear_msg_group,
                "CLICK_GOTO_APP_EVENT",
                uiModel.deviceAddress,
                context,
                this,
                uiModel.modelId
            )
        }
    }

    private fun noiseLayout(): Int {
        // Every view id set in showNoiseView and ancViewReSetSize is used on either layout, so
        // both layouts need them.
        return if (NothingOSUtil.isNothingLaunch(context, true)) {
            R.layout.google_widget_ndot_stereo_noise_view
        } else {
            R.layout.google_widget_stereo_noise_view
        }
    }

    private fun noiseRes(noiseModule: Int): Int {
        // For example, noiseModel 0 or 5 gives the off icon, 7 or 254 the transparent icon, and
        // any other value, such as 1, the default noise icon.
        return when (noiseModule) {
            0, 5 -> R.drawable.google_widget_noise_off
            7, 254 -> R.drawable.google_widget_noise_transparent
            else -> R.drawable.google_widget_noise
        }
    }

    private fun noiseRedBg(): Boolean {
        // The red marker shows for every mode except 0 and 5, so the transparent modes 7 and 254
        // show it too.
        return uiModel.noiseModel != 0 && uiModel.noiseModel != 5
    }

    override fun reLayout(remoteViews: RemoteViews) {
        ancViewReSetSize(remoteViews)
    }

    private fun ancViewReSetSize(remoteViews: RemoteViews) {
        // Each view found through layoutInflater is recorded with flags naming what to scale, and
        // views that are not found are skipped. The items go into the inherited
        // listLayoutSizeItems, which this method does not clear.
        layoutInflater?.findViewById<RelativeLayout>(R.id.anc_ear_msg_group)?.let {
            listLayoutSizeItems.add(RelayoutItem(R.id.anc_ear_msg_group, it, setWidth = true, setMarginLeft = true))
        }
        layoutInflater?.findViewById<ImageView>(R.id.anc_ear_image)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_ear_image, it, setWidth = true, setHeight = true
                )
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.battery_group)?.let {
            listLayoutSizeItems.add(RelayoutItem(R.id.battery_group, it, setMarginBottom = true))
        }
        layoutInflater?.findViewById<ImageView>(R.id.battery_charging_iv)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_charging_iv, it, setWidth = true, setHeight = true
                )
            )
        }
        layoutInflater?.findViewById<TextView>(R.id.battery_value)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(R.id.battery_value, it, null, null, null, null, null, null, true)
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.battery_progress)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_progress, it, setWidth = true, setHeight = true, setMarginLeft = true
                )
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.anc_group)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_group, it, setWidth = true, setMarginLeft = true, setMarginRight = true
                )
            )
        }
        layoutInflater?.findViewById<ImageView>(R.id.anc_image)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_image, it, setWidth = true, setHeight = true
                )
            )
        }
        // Every item in the list, including any added before this call, is resized with cellRadio.
        for (item in listLayoutSizeItems) {
            remoteViews.setViewSize(item, cellRadio)
        }
    }
}
