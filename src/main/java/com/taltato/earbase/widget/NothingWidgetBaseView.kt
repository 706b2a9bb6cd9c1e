/*
 * Holds the state shared by widget views for one device: the UI model, the context, optional size
 * options and the scale factor cellRadio. countWidgetRadio sets cellRadio and the
 * connect/disconnect animation flags for the current update. Before it runs, cellRadio holds the
 * value stored in SpUtils and both flags are false. connectEarImage picks the earbud picture based
 * on which batteries report a nonzero level. It returns a Uri for UnknownDevice or NewSkuDevice
 * and a drawable id for any other device.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice

open class NothingWidgetBaseView(
    val uiModel: BaseWidgetUIModel,
    val authority : String,
    val context: Context?,
    val iotDevice: IOTDevice? = null,
    val options: Bundle?,
) {
    /**
     * This scale factor is used when sizing views. It starts as the stored SpUtils value and is
     * replaced by countWidgetRadio.
     */
    var cellRadio = SpUtils.getWidgetRadio()
    /**
     * This is the converted widget id that nothingWidgetCellRadio uses to look up the launcher
     * size when no options are given.
     */
    val widgetId = WidgetUtils.nothingLaunchWidgetId(uiModel.widgetId)
    /**
     * Both flags are set only by countWidgetRadio and are never cleared in this class, so once
     * true they stay true for this instance.
     */
    var needConnectToDisConnectAnimal = false
    var needDisconnectToConnectAnimal = false

    /**
     * Flags pending connect/disconnect animations and recomputes [cellRadio],
     * from [options] when present, otherwise from the launcher's widget size.
     * Returns false when there is no context.
     */
    fun countWidgetRadio() : Boolean {
        if(context == null) return false
        if(uiModel.isDisconnectToConnect()){
            com.taltato.base.util.Logger.i("countRadio need disconnect to connect animal")
            uiModel.connectAnimalTime = System.currentTimeMillis() //开始连接动画
            needDisconnectToConnectAnimal = true
        }
        if(uiModel.isConnectToDisconnect()){
            com.taltato.base.util.Logger.i("countRadio need connect to disconnect animal")
            uiModel.disconnectAnimalTime = System.currentTimeMillis() //开始断开连接动画
            needConnectToDisConnectAnimal = true
        }
        // Both transition checks run before lastConnectStatus is overwritten with the current
        // status.
        uiModel.lastConnectStatus = uiModel.connectStatus
        cellRadio = if(options == null){
            WidgetUtils.nothingWidgetCellRadio(context, widgetId)
        }else{
            countRadio()
        }
        return true
    }

    private fun countRadio() : Float {
        // A missing key reads as 0, and so does a null bundle.
        val height: Int = options?.getInt("height") ?:0
        val widget: Int = options?.getInt("width") ?:0
        // The smaller side is used: for example, width 300 and height 200 give 200, which is then
        // divided by nothingDpToPx(WIDGET_SIZE).
        val size : Int = if(widget <= height) widget else height
        // A size of 0, meaning either side was missing or zero, falls back to the stored SpUtils
        // ratio.
        return if(size == 0) SpUtils.getWidgetRadio() else size / WidgetUtils.nothingDpToPx(WidgetUtils.WIDGET_SIZE)
    }

    // Returns either an image Uri (unknown/new SKU devices) or a drawable resource id
    fun connectEarImage(isDisconnect:Boolean = false) : Pair<Uri?,Int> {
        // The branch below depends on the runtime type of uiModel.iotDevice.
        var mUiModel = uiModel.iotDevice
        if (mUiModel is UnknownDevice || mUiModel is NewSkuDevice) {
            com.taltato.base.util.Logger.i("unknown_widget connectEarImage is unknown device")
            // When isDisconnect is true, these devices always get the disconnect image, whatever
            // the battery levels are.
            return if (isDisconnect) {
                return (mUiModel as DeviceEarImage).getNewsEarImage("disconnect")
            } else if (uiModel.batteryLeft != 0 && uiModel.batteryRight != 0){
                //both report a battery level
                (mUiModel as DeviceEarImage).getNewsEarImage("disconnect")
            } else if (uiModel.batteryLeft != 0) {
                //only left reports a battery level
                (mUiModel as DeviceEarImage).getNewsEarImage("left")
            } else {
                (mUiModel as DeviceEarImage).getNewsEarImage("right")
            }
        } else {
            com.taltato.base.util.Logger.i("unknown_widget connectEarImage is common device")
            // Other devices get a drawable id: both levels nonzero gives osDisconnectedImage, left
            // only gives osLeftImage, and anything else, including both 0, gives osRightImage. The
            // device must be non-null here, or the !! throws.
            return if (uiModel.batteryLeft != 0 && uiModel.batteryRight != 0){
                //both report a battery level
                val pair = Pair(null, mUiModel!!.osDisconnectedImage)
                pair
            } else if (uiModel.batteryLeft != 0) {
                //only left reports a battery level
                val pair = Pair(null, mUiModel!!.osLeftImage)
                pair
            } else {
                val pair = Pair(null, mUiModel!!.osRightImage)
                pair
            }
        }
    }
}
