/*
 * Shows one sticker image inside a FrameLayout, sized relative to the view's width and placed by
 * fractional X/Y positions. Position changes are posted so they run once the view has been
 * measured. The sticker's size scales from a 335-wide reference, and its margins keep it clear of
 * a border of edgingWidth on every side. The border must be set before positioning, because the
 * posted positioning code reads it.
 */
package com.taltato.cardservice.sharewidget.sticker

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taltato.cardservice.ShareStickerInfo
import com.taltato.cardservice.utils.ScreenUtils
import com.taltato.cardservice.utils.WidgetLogUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerView : FrameLayout {

    /**
     * Used only by the String overload of setStickerUri; SupervisorJob keeps one failed launch
     * from cancelling the scope for later launches.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO+ SupervisorJob())
    private lateinit var stickerIcon: ImageView
    /**
     * Border kept clear around the sticker; it is truncated to Int when used, so 12.7 becomes 12.
     */
    private var edgingWidth: Double = 0.0
    private lateinit var context: Context
    companion object {
        private const val TAG = "CustomStickerView"
        /**
         * Reference container width: a view exactly this wide gets a sticker STICKER_DEFAULT_SIZE
         * pixels square.
         */
        private const val VIEW_DEFAULT_SIZE = 335f
        private const val STICKER_DEFAULT_SIZE = 101
    }
    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        stickerIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START
        addView(stickerIcon, params)
    }

    /**
     * Returns once the work is posted, so the move and image load happen later. A null uri skips
     * both the border update and the repositioning.
     */
    suspend fun setStickerInfo(uri: Uri?, stickerInfo: ShareStickerInfo) = withContext(Dispatchers.Main){
        WidgetLogUtils.i(TAG, "setSticker uri = $uri, stickerInfo:${stickerInfo.jsonStr}")
        uri?.let {
            // Set before setSticker posts its block, so the posted positioning uses the new
            // border.
            setViewEdgingWidth(stickerInfo.paddingGap.toDouble())
            setSticker(it, stickerInfo.percentX, stickerInfo.percentY)
        }
    }

    fun setStickerUri(uri: Uri?) {
        WidgetLogUtils.i(TAG, "setStickerUri uri = $uri}")
        uri?.let {
            // Decodes at a fixed 101x101 whatever size changeStickerPosition gives the layout;
            // FIT_CENTER then scales the image to fit.
            Glide.with(context.applicationContext)
                .load(it)
                .override(STICKER_DEFAULT_SIZE, STICKER_DEFAULT_SIZE)
                .into(stickerIcon)
        }
    }

    /**
     * Only grants URI permission off the main thread; it does not load or show the image.
     */
    fun setStickerUri(uri: String) {
        ioScope.launch {
            StickerResourceHelper.grantStickerUriPermission(context, uri)
        }
    }

    fun setStickerImage(resId: Int) {
        Log.d(TAG, "setStickerImage resId: $resId")
        stickerIcon.setImageResource(resId)
    }

    fun setStickerVisible(visible: Boolean) {
        WidgetLogUtils.i(TAG, "setStickerVisible visible = $visible")
        stickerIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStickerPosition(percentX: Float, percentY: Float) {
        Log.d("Share", "setStickerPosition percentX: $percentX, percentY: $percentY")
        // Deferred so width and height are measured; before layout they would be zero and the
        // sticker would get size 0.
        post{
            changeStickerPosition(percentX, percentY)
        }
    }

    internal fun setSticker(uri: Uri?, percentX: Float, percentY: Float) {
        Log.d("Share", "setSticker percentX: $percentX, percentY: $percentY")
        post {
            changeStickerPosition(percentX, percentY)
            uri?.let {
                setStickerUri(it)
            }
        }
    }

    private fun changeStickerPosition(percentX: Float, percentY: Float) {
        val pX = percentX.coerceAtLeast(0f).coerceAtMost(1f)
        val pY = percentY.coerceAtLeast(0f).coerceAtMost(1f)
        // Example: width 670 gives 670 / 335 * 101 = 202 pixels.
        val stickSize = (width / VIEW_DEFAULT_SIZE * STICKER_DEFAULT_SIZE).roundToInt()
        changeMarginByPercentXY(
            stickerIcon,
            pX,
            pY,
            stickSize,
            stickSize,
            width,
            height,
            edgingWidth.toInt()
        )
    }

    /**
     * Example: container 670, sticker 202, border 12, percentX 0.5 gives (670 - 202) * 0.5 = 234,
     * inside [12, 456]. percentX 1 gives 468, which is clamped to 456.
     */
    private fun changeMarginByPercentXY(sticker: ImageView, percentX: Float,
                                        percentY: Float, stickWidth: Int, stickHeight: Int,
                                        containerWidth: Int, containerHeight: Int,
                                        borderWidth: Int) {

        // Keep the sticker inside the container, clear of the border on each side
        val marginStart = ((containerWidth - stickWidth) * percentX).let {
            if (it < borderWidth) borderWidth else {
                val max = containerWidth - borderWidth - stickWidth
                if (it > max) max else it
            }
        }


        // Despite its name, this value becomes the top margin, computed the same way from the
        // height.
        val marginEnd = ((containerHeight - stickHeight) * percentY).let {
            if (it < borderWidth) borderWidth else {
                val max = containerHeight - borderWidth - stickHeight
                if (it > max) max else it
            }
        }

        val layoutParams = sticker.layoutParams as LayoutParams
        layoutParams.width = stickWidth
        layoutParams.height = stickHeight
        WidgetLogUtils.i(TAG, "jd changeMarginByPercentXY, layoutParams:$layoutParams, " +
                "marginStart:$marginStart, marginEnd:$marginEnd, percentX:$percentX,percentY:$percentY, " +
                "stickWidth:$stickWidth,containerWidth:$containerWidth,borderWidth:$borderWidth")
        // The horizontal offset is applied from the start edge that the layout direction selects.
        layoutParams.gravity = if (ScreenUtils.isLTR(context)) Gravity.START else Gravity.END
        // Fractional margins are truncated toward zero.
        layoutParams.setMargins(marginStart.toInt(), marginEnd.toInt(), 0, 0)
        sticker.layoutParams = layoutParams
    }

    fun setViewEdgingWidth(width:Double) {
        edgingWidth = width
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, keeping the sticker drawn above any other children.
        bringChildToFront(stickerIcon)
    }
}
