/*
 * Draws the two axis titles with the one Style paint: the x label as a line of text below the view
 * bounds, and the y label rotated to read bottom to top at the left edge. The textBounds and
 * fontMetrics scratch objects are refilled before each label is placed.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.withRotation
import io.mimi.sdk.profile.results.ptt.audiogram.Defaults
import io.mimi.sdk.profile.results.ptt.audiogram.heightFromBaseline
import io.mimi.sdk.profile.results.ptt.audiogram.textWidth
import io.mimi.sdk.profile.results.ptt.audiogram.Plottable
import io.mimi.sdk.ux.util.px

internal class AxisLabelPlotter(
    private val viewBounds: RectF,
    private val xAxisLabel: String,
    private val yAxisLabel: String,
    private val style: Style
) : Plottable {

    internal data class Style(val axisLabelPaint: Paint)

    private val textBounds = Rect()
    private val fontMetrics = Paint.FontMetrics()

    override fun plot(canvas: Canvas) {
        plotXAxisLabel(canvas)
        plotYAxisLabel(canvas)
    }

    private fun plotXAxisLabel(canvas: Canvas) {
        style.axisLabelPaint.getTextBounds(xAxisLabel, 0, xAxisLabel.length, textBounds)
        style.axisLabelPaint.getFontMetrics(fontMetrics)

        // x is half the right edge plus the padding, e.g. right 600 gives 300 plus the padding;
        // the baseline sits 8 px below the bounds' bottom.
        val xCenter = viewBounds.right / 2f + Defaults.axisLabelPaddingDp.px
        val yBaseline = viewBounds.bottom + 8.px

        canvas.drawText(
            xAxisLabel,
            xCenter,
            yBaseline,
            style.axisLabelPaint,
        )
    }

    private fun plotYAxisLabel(canvas: Canvas) {
        style.axisLabelPaint.getTextBounds(yAxisLabel, 0, yAxisLabel.length, textBounds)
        style.axisLabelPaint.getFontMetrics(fontMetrics)

        val xBaseline = 0f + fontMetrics.heightFromBaseline
        // The baseline is pushed down from the top by the label's measured width, truncated to
        // whole pixels, e.g. top 10 and width 55.6 give 65.
        val yBaseline = viewBounds.top + textBounds.textWidth.toInt()

        // Draw the label vertically, rotated around its own baseline origin
        canvas.withRotation(-90f, xBaseline, yBaseline) {
            drawText(yAxisLabel, xBaseline, yBaseline, style.axisLabelPaint)
        }
    }
}
