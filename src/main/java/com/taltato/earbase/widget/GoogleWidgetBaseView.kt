/*
 * Serves as a base for home-screen widgets drawn through RemoteViews. Subclasses call
 * checkReLayout, which on API levels above S derives cellRadio from the widget's current size and
 * the layout's root width, then hands off to the overridable reLayout. The ear image comes from
 * connectEarImage, chosen by the left and right battery values in uiModel. setBatteryView toggles
 * a battery group's views and fills its progress bar.
 */
package com.taltato.earbase.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import com.taltato.base.util.Logger
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import kotlin.math.min

open class GoogleWidgetBaseView constructor(
    val context: Context?,
    val uiModel: BaseWidgetUIModel,
    val intent: Intent?
) {
    /**
     * Pairs a view id and inflated view with flags marking what to rescale; countCellRadio passes
     * only the first two flags, for width and height.
     */
    class RelayoutItem(
        val viewId: Int,
        val view: View,
        val setWidth: Boolean? = false,
        val setHeight: Boolean? = false,
        val setMarginStart: Boolean? = false,
        val setMarginEnd: Boolean? = false,
        val setMarginTop: Boolean? = false,
        val setMarginBottom: Boolean? = false,
        val setTextSize: Boolean? = false,
        val setMarginLeft: Boolean? = false,
        val setMarginRight: Boolean? = false,
        val autoMargin: Boolean = false,
        val autoPadding: Boolean = false,
        val padding: Boolean = false,
        val paddingUse: Boolean = false,
        val textSize: Boolean = false,
        val isText: Boolean = false,
        val isPaddingTopSpreadLayout: Boolean = false,
        val isPaddingBottomSpreadLayout: Boolean = false,
        val spreadLayout: Boolean = false,
        val isParentClickEvent: Boolean = false,
        val isHeightSize: Boolean = false,
        val isWidthSize: Boolean = false,
        val isSizeMargin: Boolean = false,
        val isPadding: Boolean = false,
        val isTextSize: Boolean = false
    )

    /**
     * Stays 1 unless countCellRadio runs, so on S and below reLayout sees an unscaled ratio.
     */
    var cellRadio: Float = 1f
    val listLayoutSizeItems: ArrayList<RelayoutItem> = ArrayList()
    /**
     * Holds the RemoteViews ids of one battery indicator for setBatteryView.
     */
    inner class BatteryUIItem(
        val batteryGroupId: Int,
        val highProgressBarId: Int,
        val lowProgressBarId: Int,
        val batteryTextId: Int,
        val batteryChargingId: Int
    )

    /**
     * Null until countCellRadio inflates the layout into it.
     */
    var layoutInflater : View? = null

    fun checkReLayout(layoutId: Int, remoteViews: RemoteViews) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            countCellRadio(context, uiModel.widgetId, layoutId)
        }
        reLayout(remoteViews)
    }

    private fun countCellRadio(context: Context?, widgetId: Int, layoutId: Int) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val options = widgetManager?.getAppWidgetOptions(widgetId)
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Widget options are in dp; landscape pairs max width with min height, portrait min width
        // with max height.
        val widthProp =
            if (isLandscape) AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
        val heightProp =
            if (isLandscape) AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
        val ratio = context?.resources?.displayMetrics?.density
        // Multiplying by density gives pixels; a null context or options yields 0.
        val cellWidth = ratio?.let { options?.getInt(widthProp)?.times(it)?.toInt() } ?: 0
        val cellHeight = ratio?.let { options?.getInt(heightProp)?.times(it)?.toInt() } ?: 0
        Logger.i("widget resize cellWidth:$cellWidth,cellHeight:$cellHeight")
        val smallSide = min(cellHeight, cellWidth)
        var widgetSize = context?.resources?.getDimensionPixelSize(R.dimen.widget_new_cell_size_2x2) ?: 0
        Logger.i("widget resize widgetSize:$widgetSize")
        // The default size only shrinks: with a 400 px dimension and smallSide 300, widgetSize
        // becomes 300, while smallSide 0 or 500 keeps 400.
        if ((1..widgetSize).contains(smallSide)) {
            widgetSize = smallSide
        }
        Logger.i("widget resize minSize:$smallSide,widgetSize:$widgetSize")
        // Passing a FrameLayout parent without attaching lets the root get layout params from its
        // XML, which the next lines read.
        layoutInflater = LayoutInflater.from(context).inflate(layoutId, context?.let { FrameLayout(it) }, false)
        val rootView = layoutInflater?.findViewById<RelativeLayout?>(R.id.root_view)
        // With widgetSize 300 and a 400 px root width, cellRadio is 0.75; a missing width divides
        // by 1.
        cellRadio = (widgetSize * 1.0f) / (rootView?.layoutParams?.width ?: 1)
        rootView?.let { RelayoutItem(R.id.root_view, it, true, true).apply {
            listLayoutSizeItems.add(this) } }
    }

    open fun reLayout(remoteViews: RemoteViews) {
    }

    /**
     * 获取耳机的成品图
     */
    fun connectEarImage(isDisconnect: Boolean = false): Pair<Uri?, Int> {
        val device = uiModel.iotDevice
        if (device is UnknownDevice || device is NewSkuDevice) {
            if (isDisconnect) {
                return (device as DeviceEarImage).getNewsEarImage("disconnect")
            } else if (uiModel.batteryLeft != 0 && uiModel.batteryRight != 0) {
                return (device as DeviceEarImage).getNewsEarImage("disconnect")
            } else if (uiModel.batteryLeft != 0) {
                return (device as DeviceEarImage).getNewsEarImage("left")
            } else {
                return (device as DeviceEarImage).getNewsEarImage("right")
            }
        } else {
            if (uiModel.batteryLeft != 0 && uiModel.batteryRight != 0) {
                return null to (uiModel.iotDevice?.osDisconnectedImage ?: 0)
            } else if (uiModel.batteryLeft != 0) {

                return null to (uiModel.iotDevice?.osLeftImage ?: 0)
            } else {
                return null to (uiModel.iotDevice?.osRightImage ?: 0)
            }
        }
    }

    /**
     * The member and the extension below share one JVM signature, since the receiver becomes the
     * first parameter, so this renames the member.
     */
    @JvmName("setBatteryViewOn")
    fun setBatteryView(views: RemoteViews, uiItem: BatteryUIItem, isShow: Boolean, isCharging: Boolean, isHighBattery: Boolean, battery: Int) =
        views.setBatteryView(uiItem, isShow, isCharging, isHighBattery, battery)

    fun RemoteViews.setBatteryView(
        uiItem: BatteryUIItem,
        isShow: Boolean,
        isCharging: Boolean,
        isHighBattery: Boolean,
        battery: Int,
    ) {
        // The charging icon and text are mutually exclusive, as are the high and low bars.
        setViewShowOrHide(this, uiItem.batteryGroupId, isShow)
        setViewShowOrHide(this, uiItem.batteryChargingId, isCharging)
        setViewShowOrHide(this, uiItem.batteryTextId, !isCharging)
        setViewShowOrHide(this, uiItem.highProgressBarId, isHighBattery)
        setViewShowOrHide(this, uiItem.lowProgressBarId, !isHighBattery)
        // Only the visible bar is filled, as a determinate value out of 100.
        setProgressBar(
            if (isHighBattery) uiItem.highProgressBarId else uiItem.lowProgressBarId,
            100,
            battery, false
        )

    }
}
