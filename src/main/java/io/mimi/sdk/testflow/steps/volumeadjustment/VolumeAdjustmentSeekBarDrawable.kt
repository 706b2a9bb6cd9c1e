/*
 * Draws a seek bar as ten equal segments separated by gaps, filled from the left in the foreground
 * color up to the Drawable's level and in the background color beyond. draw rebuilds the layout
 * from the current bounds on each call, moving one shared RectF along the segments and switching
 * one shared Paint's color once the fill point is passed. drawSeekBarSegment rounds the outer
 * corners of the first and last segments through roundedRectanglePath. An optional marker circle
 * is drawn before the segments.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class VolumeAdjustmentSeekBarDrawable(
    private var foregroundColor: Int,
    private val backgroundColor: Int,
    private val gapWidth: Float,
    private val seekBarHeight: Float,
    private val thumbHeight: Float,
    private val originalCirclePosition: Float? = null,
    private val originalPositionCircleColor: Int = 0,
    private val originalPositionCircleRadius: Float = 0f,
) : Drawable() {
    /**
     * Its color changes mid-loop, so segments must be drawn left to right.
     */
    private val mPaint: Paint = Paint()
    /**
     * Reset at the start of each draw and shifted one segment plus gap to the right after each
     * segment.
     */
    private val mSegment: RectF = RectF()

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val level = level / 10000.0f
        // E.g. 1090 px bounds and 10 px gaps give (1090 - 9 * 10) / 10 = 100 px per segment.
        val segmentWidth = (bounds.width() - (NUMBER_OF_SEGMENTS - 1) * gapWidth) / NUMBER_OF_SEGMENTS
        mSegment.set(INITIAL_POSITION_VALUE, INITIAL_POSITION_VALUE, segmentWidth, seekBarHeight)
        // Centres the bar within the thumb height: thumb 40 and bar 8 shift it down 16.
        val offsetY = thumbHeight - seekBarHeight
        mSegment.offset(INITIAL_POSITION_VALUE, offsetY / 2)

        originalCirclePosition?.let {
            val circleCenterX = bounds.width() * it
            mPaint.color = originalPositionCircleColor
            canvas.drawCircle(circleCenterX, thumbHeight / 2, originalPositionCircleRadius, mPaint)
            mPaint.color = backgroundColor
        }
        mPaint.color = foregroundColor
        for (i in (0 until NUMBER_OF_SEGMENTS)) {
            val previousLevel = i / NUMBER_OF_SEGMENTS.toFloat()
            val segmentLevel = (i + 1) / NUMBER_OF_SEGMENTS.toFloat()
            // Only the segment holding the level is split; after it the paint stays background, so
            // later segments take the last branch.
            if (level in previousLevel..segmentLevel) {
                // Level 0.35 in segment 3 gives 0.05 * 10 = 0.5 of the segment width filled; a
                // level exactly on a boundary fills the earlier segment fully.
                val splitPos = mSegment.left + segmentWidth * NUMBER_OF_SEGMENTS * (level - previousLevel)
                drawSeekBarSegment(i, canvas, splitPos, mSegment.left)
                mPaint.color = backgroundColor
                drawSeekBarSegment(i, canvas, mSegment.right, splitPos)
            } else if (mPaint.color == foregroundColor) {
                // Filled segments also cover the following gap, so the fill looks continuous.
                drawSeekBarSegment(i, canvas, mSegment.right + gapWidth, mSegment.left)
            } else {
                drawSeekBarSegment(i, canvas, mSegment.right, mSegment.left)
            }
            mSegment.offset(mSegment.width() + gapWidth, INITIAL_POSITION_VALUE)
        }
    }

    /**
     * Arguments come right before left; segment 0 gets rounded left corners and the last segment
     * rounded right corners on whatever span is drawn, including a split part.
     */
    private fun drawSeekBarSegment(
        i: Int,
        canvas: Canvas,
        rightValue: Float,
        leftValue: Float
    ) {
        when (i) {
            0 -> {
                val path = roundedRectanglePath(
                    leftValue,
                    mSegment.top,
                    rightValue,
                    mSegment.bottom,
                    ROUNDING_CORNER_VALUE,
                    ROUNDING_CORNER_VALUE,
                    true,
                    false,
                    false,
                    true,
                )
                canvas.drawPath(path, mPaint)
            }
            NUMBER_OF_SEGMENTS - 1 -> {
                val path = roundedRectanglePath(
                    leftValue,
                    mSegment.top,
                    rightValue,
                    mSegment.bottom,
                    ROUNDING_CORNER_VALUE,
                    ROUNDING_CORNER_VALUE,
                    false,
                    true,
                    true,
                    false,
                )
                canvas.drawPath(path, mPaint)
            }
            else -> canvas.drawRect(leftValue, mSegment.top, rightValue, mSegment.bottom, mPaint)
        }
    }

    /**
     * Description of inputs:
     * Corners of rectangle
     * Corner radii of rounded corners
     * Boolean flags to toggle whether a corner is rounded or angled
     */
    private fun roundedRectanglePath(left: Float,
                                     top: Float,
                                     right: Float,
                                     bottom: Float,
                                     xAxisRadius: Float,
                                     yAxisRadius: Float,
                                     tl: Boolean,
                                     tr: Boolean,
                                     br: Boolean,
                                     bl: Boolean,
    ): Path {
        // Negative radii become zero and each is capped at half the side, e.g. 8 px on a 6 px tall
        // span becomes 3.
        val rx = if (xAxisRadius < 0) INITIAL_POSITION_VALUE else xAxisRadius
        val ry = if (yAxisRadius < 0) INITIAL_POSITION_VALUE else yAxisRadius
        val width = right - left
        val height = bottom - top
        val rx2 = if (rx > width / 2) width / 2 else rx
        val ry2 = if (ry > height / 2) height / 2 else ry
        val widthMinusCorners = width - (2 * rx2)
        val heightMinusCorners = height - (2 * ry2)

        val path = Path()

        // Goes up into the top-right corner, left along the top, down the left side, right along
        // the bottom and back up; a rounded corner is a quadratic curve with its control point at
        // the true corner, a square one is two lines through it.
        path.moveTo(right, top + ry2)
        if (tr)
            path.rQuadTo(INITIAL_POSITION_VALUE, -ry2, -rx2, -ry2) else {
            path.rLineTo(INITIAL_POSITION_VALUE, -ry2)
            path.rLineTo(-rx2, INITIAL_POSITION_VALUE)
        }
        path.rLineTo(-widthMinusCorners, INITIAL_POSITION_VALUE)
        if (tl)
            path.rQuadTo(-rx2, INITIAL_POSITION_VALUE, -rx2, ry2) else {
            path.rLineTo(-rx2, INITIAL_POSITION_VALUE)
            path.rLineTo(INITIAL_POSITION_VALUE, ry2)
        }
        path.rLineTo(INITIAL_POSITION_VALUE, heightMinusCorners)

        if (bl)
            path.rQuadTo(INITIAL_POSITION_VALUE, ry2, rx2, ry2)
        else {
            path.rLineTo(INITIAL_POSITION_VALUE, ry2)
            path.rLineTo(rx2, INITIAL_POSITION_VALUE)
        }
        path.rLineTo(widthMinusCorners, INITIAL_POSITION_VALUE)
        if (br)
            path.rQuadTo(rx2, INITIAL_POSITION_VALUE, rx2, -ry2)
        else {
            path.rLineTo(rx2, INITIAL_POSITION_VALUE)
            path.rLineTo(INITIAL_POSITION_VALUE, -ry2)
        }
        path.rLineTo(INITIAL_POSITION_VALUE, -heightMinusCorners)

        path.close()

        return path
    }

    /**
     * Stores the color only; it appears on the next draw since nothing is invalidated here.
     */
    fun setProgressColor(color: Int) = run { foregroundColor = color }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    /**
     * Alpha and color filters are ignored.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    companion object {
        private const val NUMBER_OF_SEGMENTS = 10
        private const val ROUNDING_CORNER_VALUE = 8f
        private const val INITIAL_POSITION_VALUE = 0f
    }
}
