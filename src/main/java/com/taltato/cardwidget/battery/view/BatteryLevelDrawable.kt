/*
 * Draws the battery level as a filled pie wedge. calculateBounds fits a circle's square around the
 * exact center of the bounds. draw sweeps from 270°, which is 12 o'clock in Android's
 * clockwise-from-3-o'clock angles, and useCenter turns the arc into a wedge.
 */
package com.taltato.cardwidget.battery.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BatteryLevelDrawable : Drawable() {
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Shows 0.6 of a turn until setBatteryLevel is called.
     */
    private var progressLevel = 0.6f
    private var boundsF: RectF? = null
    private val startAngle = 270f

    fun setColor(color: Int) {
        paint.color = color;
    }

    override fun draw(canvas: Canvas) {
        boundsF?.let {
            // Level 25 gives 0.25 × 360 = 90°, a wedge from the top round to 3 o'clock.
            val sweepAngle = progressLevel * 360f
            canvas.drawArc(it, startAngle, sweepAngle, true, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds);
        boundsF = calculateBounds(bounds)
    }

    private fun calculateBounds(bounds: Rect): RectF {
        // Example: bounds (10,0,110,60) give diameter 60 and center (60,30), so the square is
        // (30,0,90,60).
        val diameter = Math.min(bounds.width(), bounds.height()).toFloat()
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        val boundsF = RectF(
            centerX - diameter / 2f, centerY - diameter / 2f,
            centerX + diameter / 2f, centerY + diameter / 2f
        )
        // The paint is FILL and its stroke width is never set here, so this inset is zero unless
        // the width is changed before the bounds are.
        val insetOffset = paint.strokeWidth / 2f
        boundsF.inset(insetOffset, insetOffset)
        return boundsF
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha;
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return paint.alpha
    }

    fun setBatteryLevel(level: Int) {
        // Integer percent to fraction, then a redraw request.
        progressLevel = level / 100f
        invalidateSelf()
    }
}
