/*
 * Builds the RemoteViews for a home-screen widget showing one audio device's image, stereo battery
 * level and noise-control mode. getNoiseView picks a layout, passes it to checkReLayout together
 * with the new RemoteViews, and then fills the views from uiModel. Click events are attached only
 * when an intent was given. reLayout gathers the views found in the inflated layout into
 * listLayoutSizeItems and scales each one by cellRadio.
 */
package com.taltato.crobat.widget

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.widget.GoogleWidgetBaseView
import com.taltato.earbase.widget.setOnClickGoogleEvent
import com.taltato.earbase.widget.setViewShowOrHide
import com.taltato.earbase.widget.setViewSize

class CrobatNoiseView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?) :
    GoogleWidgetBaseView(context, uiModel, intent) {

    fun getNoiseView(): RemoteViews {
        Logger.d("GoogleWidgetNoiseView getNoiseView")
        val mRemoteViews = RemoteViews(context?.packageName, noiseLayout())
        // Sizing runs on the same RemoteViews before its content is filled and returned.
        checkReLayout(noiseLayout(), mRemoteViews)
        showNoiseView(mRemoteViews)
        return mRemoteViews
    }

    private fun showNoiseView(mRemoteViews: RemoteViews) {
        // A missing device falls back to resource 0.
        mRemoteViews.setImageViewResource(R.id.anc_ear_image, uiModel.iotDevice?.rightImage ?: 0)
        mRemoteViews.setViewShowOrHide(R.id.battery_charging_iv, uiModel.isStereoCharging)
        // Only one of the two progress bars is visible, chosen by isBatteryHighLevel. Both get the
        // same value, so whichever one shows is current.
        val isBatteryHighLevel = uiModel.isBatteryHighLevel(uiModel.batteryStereo)
        Logger.d("iHighLevel :$isBatteryHighLevel")
        mRemoteViews.setViewShowOrHide(R.id.battery_high_progress, isBatteryHighLevel)
        mRemoteViews.setViewShowOrHide(R.id.battery_low_progress, !isBatteryHighLevel)
        // Shows the raw stereo battery number, so 85 becomes "85%".
        mRemoteViews.setTextViewText(R.id.battery_value, uiModel.batteryStereo.toString() + "%")
        // With a max of 100, batteryStereo is treated as a percentage. The last argument keeps the
        // bar determinate.
        mRemoteViews.setProgressBar(
            R.id.battery_high_progress,
            100,
            uiModel.batteryStereo,
            false
        )
        mRemoteViews.setProgressBar(
            R.id.battery_low_progress,
            100,
            uiModel.batteryStereo,
            false
        )
        // noiseRes maps the mode to an icon, and noiseRedBg shows the red background for every
        // mode except 0 and 5.
        mRemoteViews.setImageViewResource(R.id.anc_image, noiseRes(uiModel.noiseModel))
        mRemoteViews.setViewShowOrHide(R.id.red_noise, noiseRedBg())
        // Without an intent, neither anc_group nor anc_ear_msg_group gets a click handler.
        intent?.let { clickIntent ->
            mRemoteViews.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.anc_group,
                "CLICK_SET_NOISE_EVENT",
                uiModel.deviceAddress,
                context,
                clickIntent
            )
            // The app-launch event also passes modelId, which the noise event does not.
            mRemoteViews.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.anc_ear_msg_group,
                "CLICK_GOTO_APP_EVENT",
                uiModel.deviceAddress,
                context,
                clickIntent,
                uiModel.modelId
            )
        }
    }

    /**
     * The ndot layout is chosen when NothingOSUtil.isNothingLaunch returns true for this context.
     * The view ids set in showNoiseView are used with either layout.
     */
    private fun noiseLayout(): Int =
        if (NothingOSUtil.isNothingLaunch(context, true))
            R.layout.google_widget_ndot_stereo_noise_view
        else
            R.layout.google_widget_stereo_noise_view

    /**
     * For example, mode 5 gives the off icon, 254 gives the transparent icon, and an unlisted
     * value such as 1 gives the default noise icon.
     */
    private fun noiseRes(noiseModel: Int): Int {
        return when (noiseModel) {
            0, 5 -> R.drawable.google_widget_noise_off
            7, 254 -> R.drawable.google_widget_noise_transparent
            else -> R.drawable.google_widget_noise
        }
    }

    /**
     * Mirrors the off case of noiseRes: modes 0 and 5 hide the red background, while 7 and 254
     * still show it.
     */
    private fun noiseRedBg(): Boolean {
        return uiModel.noiseModel != 0 && uiModel.noiseModel != 5
    }

    override fun reLayout(remoteViews: RemoteViews) {
        ancViewReSetSize(remoteViews)
    }

    /**
     * Each RelayoutItem pairs a view id with its inflated view and flags which aspects to rescale:
     * height, width, size and margin, padding, text size, or its parent click region.
     */
    private fun ancViewReSetSize(remoteViews: RemoteViews) {
        // Views missing from the inflated layout are skipped
        layoutInflater?.findViewById<RelativeLayout>(R.id.anc_ear_msg_group)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_ear_msg_group,
                    it,
                    isParentClickEvent = true,
                    isHeightSize = true
                )
            )
        }
        layoutInflater?.findViewById<ImageView>(R.id.anc_ear_image)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_ear_image,
                    it,
                    isSizeMargin = true,
                    isParentClickEvent = true
                )
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.battery_group)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_group,
                    it,
                    isPadding = true
                )
            )
        }
        layoutInflater?.findViewById<ImageView>(R.id.battery_charging_iv)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_charging_iv,
                    it,
                    isSizeMargin = true,
                    isParentClickEvent = true
                )
            )
        }
        layoutInflater?.findViewById<TextView>(R.id.battery_value)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_value,
                    it,
                    isTextSize = true
                )
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.battery_progress)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.battery_progress,
                    it,
                    isSizeMargin = true,
                    isParentClickEvent = true,
                    isHeightSize = true
                )
            )
        }
        layoutInflater?.findViewById<RelativeLayout>(R.id.anc_group)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_group,
                    it,
                    isParentClickEvent = true,
                    isHeightSize = true,
                    isWidthSize = true
                )
            )
        }
        layoutInflater?.findViewById<ImageView>(R.id.anc_image)?.let {
            listLayoutSizeItems.add(
                RelayoutItem(
                    R.id.anc_image,
                    it,
                    isSizeMargin = true,
                    isParentClickEvent = true
                )
            )
        }
        // Applies every item in the list, including any added before this call, at the same
        // cellRadio scale.
        listLayoutSizeItems.forEach {
            remoteViews.setViewSize(it, cellRadio)
        }
    }
}
