/*
 * Builds the widget page for when the earbuds are not connected, picking one of three states in
 * order: connection failed, connecting, or plain disconnected. The failed state only shows a text
 * sized from cellRadio. The connecting state shows three dots whose alpha pulses forever,
 * staggered by start delays inside one animator set. The disconnected state shows the device's
 * disconnected image and a caption, and can add battery and connect-to-disconnect animation views.
 * A tap on it returns a ResultInfo to the widget host instead of launching an activity.
 */
package com.taltato.earbase.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import com.taltato.base.util.Logger
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.AnimJsonInfo
import com.taltato.cardtransform.info.AnimatorInfo
import com.taltato.cardtransform.info.AnimatorSetInfo
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.cardtransform.info.ViewGroupInfo
import com.taltato.device.IOTDevice
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice

internal class NothingWidgetEarDisconnectView(
    uiModel: BaseWidgetUIModel,
    context: Context?,
    iotDevice: IOTDevice,
    options: Bundle?
) : NothingWidgetBaseView(uiModel, "", context, iotDevice, options) {
    companion object {
        /**
         * Base edge of the disconnected ear image and its caption, scaled by cellRadio and used
         * for both width and height.
         */
        private const val DISCONNECT_EAR_WIDTH = 140f
        private const val CONNECT_ANIMATION_WIDTH = 32f
        private const val CONNECT_ANIMATION_HEIGHT = 8f
        private const val LOTTIE_VIEW_WIDTH_SIZE = 6F
        /**
         * Fixed id of the dots' animator set, shared by every connecting page.
         */
        private const val LOTTIE_SET_ID = 100
        /**
         * One alpha pulse lasts 400 ms, and each later dot starts 200 ms after the one before it.
         */
        private const val LOADING_TIME = 400L
        private const val LOADING_DIFF = 200L
        private const val LOADING_START = 0.3f
        private const val FAIL_TEXT_SIZE = 20F
    }

    /**
     * 断开状态
     */
    fun getEarPageDisconnectView(): ListViewInfo.ItemViewInfo? {
        // Returns null when countWidgetRadio() is false, as on the connected page.
        if (!countWidgetRadio()) {
            return null
        }
        val itemView = ListViewInfo.ItemViewInfo(R.layout.nothing_tws_widget_ear_disconnect_pager)
        // The order of these checks sets precedence: the failure flag wins over isConnecting(),
        // and the plain disconnected view is the fallback.
        if (uiModel.isConnectFail) {
            connectFailView(itemView)
            return itemView
        }
        if (uiModel.isConnecting()) {
            connectingView(itemView)
            return itemView
        }
        disconnectView(itemView)
        return itemView
    }

    /**
     * 断开连接
     */
    private fun disconnectView(itemView: ListViewInfo.ItemViewInfo) {
        Logger.d("NothingWidgetEarPageDisconnectView disconnectView")
        val earImageSize = WidgetUtils.getNothingViewSize(cellRadio, DISCONNECT_EAR_WIDTH).toInt()
        val disConnectImages = ViewGroupInfo(R.id.disconnect_ear_image_group).apply {
            setVisibility(View.VISIBLE)
        }
        // Battery views and the connect-to-disconnect animation are added only when that
        // transition is flagged and a device exists.
        if (needConnectToDisConnectAnimal && iotDevice != null) {
            NothingWidgetBatteryView(
                itemView,
                uiModel,
                context,
                iotDevice,
                options
            ).setBatteryView()

            NothingWidgetConnectStatusAnimal(itemView, uiModel, context, iotDevice, options).setConnectStatusAnimal(
                false)
        }
            // Unknown and new-SKU devices are cast to DeviceEarImage for an image keyed
            // "disconnect". The cast throws ClassCastException if such a device does not implement
            // DeviceEarImage. A URI from the pair is preferred over its resource id.
            val disConnectImage = if (iotDevice is UnknownDevice || iotDevice is NewSkuDevice) {
                ImageInfo(R.id.disconnect_ear_image).apply {
                    setLayoutWidth(earImageSize)
                    setLayoutHeight(earImageSize)
                    val newImage = (iotDevice as DeviceEarImage).getNewsEarImage("disconnect")
                    if (newImage.first != null) {
                        setImageURI(newImage.first!!)
                    } else {
                        setImageResource(newImage.second)
                    }
                }
            } else {
                ImageInfo(R.id.disconnect_ear_image).apply {
                    setLayoutWidth(earImageSize)
                    setLayoutHeight(earImageSize)
                    // Other devices use their fixed osDisconnectedImage resource.
                    setImageResource(iotDevice!!.osDisconnectedImage)
                }
            }
            Logger.d("ear image:" + iotDevice!!.osDisconnectedImage)
            // The caption gets the same square size as the image.
            val disConnectText = TextViewInfo(R.id.disconnect_ear_text).apply {
                setLayoutWidth(earImageSize)
                setLayoutHeight(earImageSize)
            }
            val actionInfo = ActionInfo(R.id.disconnect_ear_image_group)
            // The click posts a result with action type 2 and the device address, which the widget
            // host reads to handle the tap.
            val resultInfo = ResultInfo().apply {
                put("NOTHING_CLICK_ACTION_TYPE", 2)
                put("NOTHING_CLICK_WIDGET_ADDRESS", uiModel.deviceAddress)
            }
            actionInfo.setOnClickListener(resultInfo)
            itemView.setActionInfo(actionInfo)
            // The group is made visible together with its image and caption in one call.
            itemView.setViewInfo(disConnectImages, disConnectImage, disConnectText)
        }


    /**
     * 链接中
     */
    private fun connectingView(itemView: ListViewInfo.ItemViewInfo) {
        Logger.d("NothingWidgetEarPageDisconnectView connectingView")
        // Base sizes: the dot row is 32 by 8, and each dot is 6 wide and as tall as the row, all
        // scaled by cellRadio.
        val animationWidthSize =
            WidgetUtils.getNothingViewSize(cellRadio, CONNECT_ANIMATION_WIDTH).toInt()
        val animationHeightSize =
            WidgetUtils.getNothingViewSize(cellRadio, CONNECT_ANIMATION_HEIGHT).toInt()
        val animationViewSize =
            WidgetUtils.getNothingViewSize(cellRadio, LOTTIE_VIEW_WIDTH_SIZE).toInt()
        val connectAnimatorLayout = ViewGroupInfo(R.id.connecting_lottie).apply {
            setVisibility(View.VISIBLE)
            setLayoutWidth(animationWidthSize)
            setLayoutHeight(animationHeightSize)
        }

        // 第一个点
        val loading1 = createLoadingAnimal(R.id.loading1, 0)
        // 第二个点
        val loading2 = createLoadingAnimal(R.id.loading2, 1)
        // 第三个点
        val loading3 = createLoadingAnimal(R.id.loading3, 2)
        // 加载点点点动画集合
        val loadings = AnimatorSetInfo(LOTTIE_SET_ID).apply {
            // All three animators start together in the set; the visible stagger comes only from
            // each animator's own start delay.
            play(loading1).with(loading2)
                .with(loading3).build()
            setAnimators(loading1, loading2, loading3)
        }

        // 设置一个动画到容器下
        val animJsonInfo = AnimJsonInfo().apply {
            addAnimatorSetInfo(loadings)
        }
        // The animation info goes on the item before the dot views, which target the same loading
        // ids.
        itemView.setAnimInfo(animJsonInfo)

        // 点点点动画视图宽度布局，将三个点归到容器中
        val loadingView1 = setAnimalViewSize(animationViewSize, animationHeightSize, R.id.loading1, false)
        val loadingView2 = setAnimalViewSize(animationViewSize, animationHeightSize, R.id.loading2, true)
        val loadingView3 = setAnimalViewSize(animationViewSize, animationHeightSize, R.id.loading3, true)

        // 设置内容，包括容器和其中的子视图
        itemView.setViewInfo(connectAnimatorLayout, loadingView1, loadingView2, loadingView3)
    }

    /**
     * The animator fades alpha 0.3 → 1 → 0.3 linearly over 400 ms and repeats forever. The start
     * delay is index × 200 ms, giving 0, 200 and 400 ms for the three dots. Index 0 skips setting
     * a delay.
     */
    private fun createLoadingAnimal(id: Int, index: Int): AnimatorInfo {
        return AnimatorInfo.ofFloat(id, id, "alpha", 0.3f, 1f, 0.3f).apply {
            setDuration(LOADING_TIME) // 动画时长400
            setRepeatCount(ValueAnimator.INFINITE) // 无限循环
            if (index != 0) {
                setStartDelay(index * LOADING_DIFF) // 延迟启动
            }
            setInterpolator(LinearInterpolator())
        }
    }

    /**
     * Builds a dot view of the given size; when margin is true, its start margin equals its width.
     */
    private fun setAnimalViewSize(
        width: Int,
        height: Int,
        id: Int,
        margin: Boolean = false,
    ): ImageInfo {
        return ImageInfo(
            id
        ).apply {
            setLayoutWidth(width.toInt())
            setLayoutHeight(height.toInt())
            if (margin) {
                setMarginStart(width.toInt())
            }
        }
    }

    /**
     * 链接失败
     */
    private fun connectFailView(itemView: ListViewInfo.ItemViewInfo) {
        Logger.d("NothingWidgetEarPageDisconnectView connectFailView")
        // The size is computed from cellRadio and then applied in pixel units (COMPLEX_UNIT_PX),
        // not sp.
        val textSize = WidgetUtils.getNothingTextSize(
            cellRadio,
            FAIL_TEXT_SIZE
        )
        val failInfo = TextViewInfo(R.id.failView).apply {
            setVisibility(View.VISIBLE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        // Only the failure text is configured; no click action or animation is attached in this
        // state.
        itemView.setViewInfo(failInfo)
    }
}
