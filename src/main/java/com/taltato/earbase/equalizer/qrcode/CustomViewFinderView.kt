/*
 * Draws a scanner viewfinder: a mask over the whole view with a rounded clear opening at the
 * framing rectangle and a rounded border around it, or the result bitmap inside the frame once one
 * is set. The constructor hides the laser and sets up the border paint with dp-based sizes. onDraw
 * refreshes sizes, waits until both the framing rectangle and the preview size exist, and then
 * schedules its own delayed redraw.
 */
package com.taltato.earbase.equalizer.qrcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ViewfinderView
import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R

class CustomViewFinderView : ViewfinderView {

    companion object {
        const val STROKE_WIDTH = 2.0f
        const val RADIUS = 20.0f
    }

    private var strokeWidth: Float = 0.0f
    private var paintStroke: Paint = Paint()

    private var strokeColor: Int = 0
    private var roundRadius: Float = 0.0f

    /**
     * SRC_OUT keeps the source only where the destination is empty, so mask pixels drawn over the
     * earlier round rect come out transparent.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLaserVisibility(false)
        strokeColor = ContextCompat.getColor(context, R.color.nt_red_700)
        strokeWidth = context.dp2px(STROKE_WIDTH).toFloat()
        // A hardware layer gives the SRC_OUT pass this view's own buffer as its destination,
        // rather than whatever lies beneath the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        paintStroke.strokeWidth = strokeWidth
        paintStroke.color = strokeColor
        paintStroke.style = Paint.Style.STROKE
        roundRadius = context.dp2px(RADIUS).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        refreshSizes()
        // Nothing is drawn until both sizes are known, so the frame and preview fields read below
        // are not null.
        if (framingRect == null || previewSize == null) return
        val frame = framingRect
        val previewSize = previewSize
        val width = width
        val height = height
        paint.color = if (resultBitmap != null) resultColor else maskColor
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            canvas.drawBitmap(resultBitmap, null, frame, paint)
        } else {

            // Punch a rounded opening into the mask so the camera stays visible inside the frame.
            canvas.drawRoundRect(
                frame.left.toFloat(),
                frame.top.toFloat(),
                frame.right.toFloat(),
                frame.bottom.toFloat(),
                roundRadius,
                roundRadius,
                paint
            )
            // The mask pass fills the whole view, and the transfer mode cuts out the round rect
            // drawn just before it.
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0.0F
            paint.color = maskColor
            paint.xfermode = xfermode
            // Draw mask
            canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
            // Clearing the transfer mode keeps later draws with this paint normal.
            paint.xfermode = null

            // Draw the rounded border around the frame
            canvas.drawRoundRect(
                frame.left.toFloat(),
                frame.top.toFloat(),
                frame.right.toFloat(),
                frame.bottom.toFloat(),
                roundRadius,
                roundRadius,
                paintStroke
            )

            val previewWidth = previewSize.width
            val previewHeight = previewSize.height

            // Only the frame, grown by POINT_SIZE on each side, is redrawn after ANIMATION_DELAY,
            // which keeps onDraw repeating while no result bitmap is set.
            postInvalidateDelayed(
                ANIMATION_DELAY,
                frame.left - POINT_SIZE,
                frame.top - POINT_SIZE,
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE
            )
        }
    }
}
