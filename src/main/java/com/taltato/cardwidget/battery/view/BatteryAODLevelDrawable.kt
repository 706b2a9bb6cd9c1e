/*
 * Draws the battery level as a stroked ring arc that starts at 12 o'clock and runs clockwise.
 * onBoundsChange fits a centered square and insets it by half the stroke plus one pixel, so the
 * stroke stays inside the bounds. Because the inset reads the stroke width then, setBorderWidth
 * must come before the bounds are set.
 */
package com.taltato.cardwidget.battery.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

class BatteryAODLevelDrawable : Drawable() {
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fraction of a full turn; it shows 0.6 until setBatteryLevel is called.
     */
    private var progressLevel = 0.6f
    private var innerBoundsF: RectF? = null
    private val startAngle = 0f

    fun setColor(color: Int) {
        paint.color = color;
    }

    /**
     * Converts dp to pixels, e.g. 2dp at density 3 gives a 6px stroke.
     */
    fun setBorderWidth(widthDp: Float, dm: DisplayMetrics) {
        paint.strokeWidth = widthDp * dm.density
    }

    override fun draw(canvas: Canvas) {
        // Rotating by -90° about the center makes angle 0 point up, so the arc begins at the top.
        canvas.rotate(-90F, bounds.centerX().toFloat(), bounds.centerY().toFloat())
        paint.style = Paint.Style.STROKE
        // startAngle is 0, so the sweep is the level times 360; level 60 gives 216°.
        val sweepAngle = startAngle + progressLevel * 360
        innerBoundsF?.let {
            canvas.drawArc(it, startAngle, sweepAngle, false, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds);
        // Example: bounds 100x60 give a 60px square with horizontal padding 20 and vertical
        // padding 0.
        val squareSize = Math.min(bounds.width(), bounds.height())
        val paddingHorizontal = (bounds.width() - squareSize) / 2f
        val paddingVertical = (bounds.height() - squareSize) / 2f
        innerBoundsF = RectF(
            paddingHorizontal, paddingVertical,
            paddingHorizontal + squareSize, paddingVertical + squareSize
        )

        // With a 6px stroke the inset is 4 on every side, shrinking the 60px square to 52px.
        val radius = 1 + paint.strokeWidth / 2f
        innerBoundsF?.inset(radius, radius)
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
        // Integer level over 100, e.g. 25 becomes 0.25, followed by a redraw request.
        progressLevel = level / 100f
        invalidateSelf()
    }
}
