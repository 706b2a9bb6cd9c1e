/*
 * Builds the animation a list item of a remote card plays when an earbud device switches between
 * connected and disconnected, as animator descriptions rather than live animators.
 * setConnectStatusAnimal picks the direction; both directions first refresh the size fields
 * through countAnimalParameter, then create six float animators: the disconnect text's alpha, the
 * ear image's scaleX, scaleY and translationY, and the battery group's alpha and translationY. All
 * six play together in one 400 ms, play-once set with id STATE_CHANGE_ID and a
 * FastOutSlowInInterpolator, which is attached to itemView with one extra view description.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.taltato.cardtransform.info.AnimJsonInfo
import com.taltato.cardtransform.info.AnimatorInfo
import com.taltato.cardtransform.info.AnimatorSetInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.cardtransform.info.ViewGroupInfo
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

/**
 * 链接电量按钮动画
 */
class NothingWidgetConnectStatusAnimal(
    val itemView: ListViewInfo.ItemViewInfo,
    uiModel: BaseWidgetUIModel,
    context: Context?,
    iotDevice: IOTDevice,
    options: Bundle?
) : NothingWidgetBaseView(uiModel, "", context, iotDevice, options) {

    /**
     * Ids 1 to 6 tag the separate animators and 108 tags the set; the float values are design
     * units turned into sizes by WidgetUtils with the inherited cellRadio.
     */
    companion object {
        private const val STATE_CHANGE_ID = 108
        private const val DISCONNECT_TEXTVIEW_ALPHA_ID = 3
        private const val EAR_IMAGE_SIZE_X_ID = 2
        private const val EAR_IMAGE_SIZE_Y_ID = 1
        private const val EAR_IMAGE_MOVE_Y_ID = 4
        private const val BATTERY_GROUP_ALPHA_ID = 5
        private const val BATTERY_GROUP_MOVE_Y_ID = 6
        private const val DISCONNECT_EAR_IMAGE_MARGIN_TOP: Float = 16F
        private const val CONNECT_EAR_IMAGE_SIZE: Float = 96F
        private const val DISCONNECT_EAR_WIDTH: Float = 140F
        private const val CONNECT_EAR_MARGIN_TOP: Float = 28F
        private const val MOVE_BATTERY_Y = 40F

        //插值器路径
        const val PATH_00: Float = 0F
        const val PATH_02: Float = 0.2F
        const val PATH_04: Float = 0F
        const val PATH_10: Float = 1F

    }

    //动画中的字段
    private var earImageSize = CONNECT_EAR_IMAGE_SIZE
    /**
     * These start at the raw design values and are overwritten by countAnimalParameter, which each
     * transition calls first; reading them without that call gives unscaled numbers.
     */
    private var earImageMarginTop = CONNECT_EAR_MARGIN_TOP
    private var disConnectEarWidth = DISCONNECT_EAR_WIDTH
    private var disconnectMarginTop = DISCONNECT_EAR_IMAGE_MARGIN_TOP

    private var batteryGroupMoveY = MOVE_BATTERY_Y

    /**
     * set connect status
     */
    fun setConnectStatusAnimal(isDisconnectToConnect: Boolean) {
        itemView.apply {
            // The helpers below receive isDisconnect = true for the disconnect-to-connect
            // direction, so true there means the starting state is disconnected.
            if (isDisconnectToConnect) {
                disconnectToConnectAnimal(this)
            } else {
                connectToDisconnectAnimal(this)
            }
        }
    }

    /**
     * 断开连接切换到连接动画
     */
    private fun disconnectToConnectAnimal(itemView: ListViewInfo.ItemViewInfo) {
        countAnimalParameter()
        val maskLayerTextInfo =
            TextViewInfo(R.id.disconnect_ear_text).apply {
                // The disconnect text ends this transition at alpha 0, matching the end value of
                // maskAnimal, and is sized as a square of the scaled disconnected-ear width.
                setLayoutWidth(disConnectEarWidth.toInt())
                setLayoutHeight(disConnectEarWidth.toInt())
                setAlpha(0f)
            }

        val maskAnimal = maskLayerAnimal(true)

        val earImageSizeXAnimal = earImageSizeAnimal(true, true)

        val earImageSizeYAnimal = earImageSizeAnimal(true, false)

        val earImageMoveAnimal = earImageMoveAnimal(true)

        val batteryAlphaAnimal = batteryAlphaAnimal(true)

        val batteryMoveAnimal = batteryMoveAnimal(true)

        val animatorSetInfo = AnimatorSetInfo(STATE_CHANGE_ID).apply {
            // Every animator is joined with with(), so all six start together; setAnimators lists
            // the same six.
            play(maskAnimal).with(earImageSizeXAnimal).with(earImageSizeYAnimal)
                .with(earImageMoveAnimal).with(batteryAlphaAnimal).with(batteryMoveAnimal)
                .build()
        }
        animatorSetInfo.setAnimators(
            maskAnimal,
            earImageSizeXAnimal,
            earImageSizeYAnimal,
            earImageMoveAnimal,
            batteryAlphaAnimal,
            batteryMoveAnimal
        )
        animatorSetInfo.setDuration(400)
        animatorSetInfo.setPlayOnce(true)
        animatorSetInfo.setInterpolator(FastOutSlowInInterpolator())
        val animatorJsonList = AnimJsonInfo()
        animatorJsonList.addAnimatorSetInfo(animatorSetInfo)
        itemView.apply {
            setAnimInfo(animatorJsonList)
            setViewInfo(maskLayerTextInfo)
        }
    }

    /**
     * 连接切换到断开动画
     */
    private fun connectToDisconnectAnimal(itemView: ListViewInfo.ItemViewInfo) {
        countAnimalParameter()
        val maskAnimal = maskLayerAnimal(false)
        val earImageSizeXAnimal = earImageSizeAnimal(false, true)
        val earImageSizeYAnimal = earImageSizeAnimal(false, false)
        val earImageMoveAnimal = earImageMoveAnimal(false)
        val batteryAlphaAnimal = batteryAlphaAnimal(false)
        val batteryMoveAnimal = batteryMoveAnimal(false)
        // battery_group is made visible along with the animation; its alpha then runs from 1 to 0,
        // unless batteryStereo is positive, in which case the battery animators target
        // battery_group_stereo instead.
        val batteryStereoInfo = ViewGroupInfo(R.id.battery_group).apply {
            setVisibility(0)
        }
        val animatorSetInfo = AnimatorSetInfo(STATE_CHANGE_ID).apply {
            play(maskAnimal).with(earImageSizeXAnimal).with(earImageSizeYAnimal)
                .with(earImageMoveAnimal).with(batteryAlphaAnimal).with(batteryMoveAnimal)
                .build()
        }
        animatorSetInfo.setAnimators(
            maskAnimal,
            earImageSizeXAnimal,
            earImageSizeYAnimal,
            earImageMoveAnimal,
            batteryAlphaAnimal,
            batteryMoveAnimal
        )
        animatorSetInfo.setDuration(400)
        animatorSetInfo.setInterpolator(FastOutSlowInInterpolator())
        animatorSetInfo.setPlayOnce(true)
        val animatorJsonList = AnimJsonInfo()
        animatorJsonList.addAnimatorSetInfo(animatorSetInfo)
        itemView.apply {
            setAnimInfo(animatorJsonList)
            setViewInfo(batteryStereoInfo)
        }
    }

    /**
     * 遮罩动画
     */
    private fun maskLayerAnimal(isDisconnect: Boolean): AnimatorInfo {
        // Example: starting from disconnected the mask fades from 1 to 0; starting from connected
        // it fades from 0 to 1.
        val startAlphaMask = if (isDisconnect) 1F else 0F
        val endAlphaMask = if (isDisconnect) 0F else 1F
        val maskAnimator = AnimatorInfo.ofFloat(
            DISCONNECT_TEXTVIEW_ALPHA_ID,
            R.id.disconnect_ear_text,
            "alpha",
            startAlphaMask,
            endAlphaMask
        )
        return maskAnimator
    }

    /**
     * earImage宽高动画
     */
    private fun earImageSizeAnimal(isDisconnect: Boolean, isX: Boolean): AnimatorInfo {
        val earImageID = if (isDisconnect) R.id.connect_ear_image else R.id.disconnect_ear_image
        val animalID = if (isX) EAR_IMAGE_SIZE_X_ID else EAR_IMAGE_SIZE_Y_ID
        // The image starts scaled to the other state's size and ends at 1. Example: if the sizes
        // come out as 140 and 96, connect_ear_image starts at 140 / 96 ≈ 1.46 and
        // disconnect_ear_image at 96 / 140 ≈ 0.69. A zero size would give an infinite or NaN start
        // value.
        val startEarImageSize = if (isDisconnect) disConnectEarWidth.times(1F)
            .div(earImageSize) else earImageSize.times(1F).div(disConnectEarWidth)
        val endSize = 1f
        val propertyName = if (isX) "scaleX" else "scaleY"
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The ratio goes to FileLog when isCanLogger allows it, and also to logcat when isDebug is
        // set.
        if (logger.isCanLogger(true)) {
            val message = "disConnectWidth:${disConnectEarWidth},earImageSize:$earImageSize," +
                    "sizeRadio:$startEarImageSize"
            if (message.isNotEmpty()) {
                val (traceTag, traceInfo) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(Log.DEBUG, time, tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + traceTag, "$message $traceInfo")
                }
            }
        }
        val earImageAnimal =
            AnimatorInfo.ofFloat(
                animalID,
                earImageID,
                propertyName,
                startEarImageSize,
                endSize
            )
        return earImageAnimal
    }

    /**
     * earImageY轴位移动画
     */
    private fun earImageMoveAnimal(isDisconnect: Boolean): AnimatorInfo {
        val earImageID = if (isDisconnect) R.id.connect_ear_image else R.id.disconnect_ear_image
        // The image starts offset by the difference of the two top margins and slides to 0; with
        // 28 and 16 that is 12 for the connect image and -12 for the disconnect image.
        val startY = if (isDisconnect) earImageMarginTop.minus(disconnectMarginTop) else
            disconnectMarginTop.minus(earImageMarginTop)
        val endY = 0F
        val earImageAnimal =
            AnimatorInfo.ofFloat(
                EAR_IMAGE_MOVE_Y_ID,
                earImageID,
                "translationY",
                startY,
                endY
            )
        return earImageAnimal
    }

    /**
     * 电池alpha动画
     */
    private fun batteryAlphaAnimal(isDisconnect: Boolean): AnimatorInfo {
        val startAlpha = if (isDisconnect) 0F else 1F
        val endAlpha = if (isDisconnect) 1F else 0F
        // Only the connect-to-disconnect direction can pick battery_group_stereo, and only when
        // batteryStereo is positive; disconnect-to-connect always fades battery_group in.
        val batteryAnimatorId =
            if (uiModel.batteryStereo > 0 && !isDisconnect) R.id.battery_group_stereo else
                R.id.battery_group
        val batteryAnimator = AnimatorInfo.ofFloat(
            BATTERY_GROUP_ALPHA_ID,
            batteryAnimatorId,
            "alpha",
            startAlpha,
            endAlpha
        )
        return batteryAnimator
    }

    /**
     * 电池Y轴动画
     */
    private fun batteryMoveAnimal(isDisconnect: Boolean): AnimatorInfo {
        // Starting from disconnected the group rises from batteryGroupMoveY (40 design units) to 0
        // while fading in; starting from connected it moves from 0 to that offset while fading
        // out.
        val startY = if (isDisconnect) batteryGroupMoveY else 0F
        val endY = if (isDisconnect) 0F else batteryGroupMoveY
        val batteryAnimatorId =
            if (uiModel.batteryStereo > 0 && !isDisconnect) R.id.battery_group_stereo else
                R.id.battery_group

        val batteryAnimator = AnimatorInfo.ofFloat(
            BATTERY_GROUP_MOVE_Y_ID,
            batteryAnimatorId,
            "translationY",
            startY,
            endY
        )
        return batteryAnimator
    }

    /**
     * 计算变量值
     */
    private fun countAnimalParameter() {
        // Each field is recomputed from cellRadio on every transition, so a changed cell size is
        // picked up by the next animation.
        earImageSize = WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_IMAGE_SIZE).toFloat()
        earImageMarginTop = WidgetUtils.getNothingViewSize(cellRadio, CONNECT_EAR_MARGIN_TOP).toFloat()
        disConnectEarWidth = WidgetUtils.getNothingViewSize(cellRadio, DISCONNECT_EAR_WIDTH).toFloat()
        disconnectMarginTop = WidgetUtils.getNothingViewSize(
            cellRadio,
            DISCONNECT_EAR_IMAGE_MARGIN_TOP
        ).toFloat()
        batteryGroupMoveY = WidgetUtils.getNothingViewSize(cellRadio, MOVE_BATTERY_Y).toFloat()
    }
}
