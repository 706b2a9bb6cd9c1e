/*
 * Draws the grid lines for ticks flagged to show them, using positions mapped to canvas pixels by
 * the transformer, then draws the tick labels. Lines come first so the labels paint over them.
 * Each tick's highlight flags choose between the normal and highlighted Style paints, separately
 * for its line and its label.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import io.mimi.sdk.profile.results.ptt.audiogram.Defaults
import io.mimi.sdk.profile.results.ptt.audiogram.PlotBoundsTransformer
import io.mimi.sdk.profile.results.ptt.audiogram.Plottable
import io.mimi.sdk.profile.results.ptt.audiogram.Tick
import io.mimi.sdk.profile.results.ptt.audiogram.heightFromBaseline
import io.mimi.sdk.profile.results.ptt.audiogram.textWidth
import io.mimi.sdk.ux.util.px

internal class GridPlotter(
    private val transformer: PlotBoundsTransformer,
    private val plotWithTickLabelsBounds: RectF,
    private val plotBounds: RectF,
    private val xTicks: List<Tick>,
    private val yTicks: List<Tick>,
    private val style: Style
) : Plottable {

    internal data class Style(
        val gridPaint: Paint,
        val highlightedGridPaint: Paint,
        val tickLabelPaint: Paint,
        val highlightedTickLabelPaint: Paint,
        val labelSpacingPx: Float,
        val gridSpacingPx: Float
    )

    private val textBounds = Rect()
    private val fontMetrics = Paint.FontMetrics()

    override fun plot(canvas: Canvas) {
        plotGridLines(canvas)
        plotTickLabels(canvas)
    }

    private fun plotGridLines(canvas: Canvas) {
        // Horizontal lines run from the labelled bounds' left edge, inset by the grid spacing, to
        // their right edge.
        yTicks.forEach { tick ->
            val y = transformer.mapY(tick.position)
            if (tick.displayLine) {
                canvas.drawLine(
                    plotWithTickLabelsBounds.left + style.gridSpacingPx,
                    y,
                    plotWithTickLabelsBounds.right,
                    y,
                    tick.gridPaint()
                )
            }
        }

        // Vertical lines run from 2 px below the labelled bounds' top down to the plot's bottom,
        // stopping above the label area beneath it.
        xTicks.forEach { tick ->
            val x = transformer.mapX(tick.position)
            if (tick.displayLine) {
                canvas.drawLine(
                    x,
                    plotWithTickLabelsBounds.top + 2.px,
                    x,
                    plotBounds.bottom,
                    tick.gridPaint()
                )
            }
        }
    }

    private fun plotTickLabels(canvas: Canvas) {
        yTicks.forEach { tick ->
            val y = transformer.mapY(tick.position)

            // A fresh Rect is allocated for each tick during drawing, and the annotation silences
            // the lint warning about that.
            @SuppressLint("DrawAllocation")
            val rect = Rect()
            style.gridPaint.getTextBounds(tick.label, 0, tick.label.length, rect)

            // Y labels appear only for ticks with displayPosition set, while the x labels below
            // are drawn for every tick.
            if (tick.displayPosition) {
                // Right alignment makes the x passed to drawText the label's right end, 24 px from
                // the left bound, and this setting stays on the Style paint after plotting.
                tick.labelPaint().apply { textAlign = Paint.Align.RIGHT }
                // Adding the text height lowers the baseline so the label hangs below its grid
                // line, e.g. y 100 and height 10 give 110.
                canvas.drawText(
                    tick.label,
                    plotWithTickLabelsBounds.left + 24.px,
                    y + rect.height(),
                    tick.labelPaint()
                )
            }
        }

        xTicks.forEach { tick ->
            var x = transformer.mapX(tick.position)

            // Labels at these two positions are shifted to the right
            x = when (tick.position) {
                Defaults.FREQUENCY_LOW -> x + 24.px
                Defaults.FREQUENCY_MID -> x + textBounds.textWidth / 2
                else  -> x
            }

            val paint = tick.labelPaint()
            paint.getTextBounds(tick.label, 0, tick.label.length, textBounds)
            paint.getFontMetrics(fontMetrics)

            // The baseline sits below the plot's bottom by the label spacing plus the text height
            // from baseline.
            canvas.drawText(
                tick.label,
                x,
                plotBounds.bottom + style.labelSpacingPx + fontMetrics.heightFromBaseline,
                paint
            )
        }
    }

    private fun Tick.gridPaint(): Paint {
        return if (highlightLine) {
            style.highlightedGridPaint
        } else style.gridPaint
    }

    private fun Tick.labelPaint(): Paint {
        return if (highlightLabel) {
            style.highlightedTickLabelPaint
        } else {
            style.tickLabelPaint
        }
    }
}
