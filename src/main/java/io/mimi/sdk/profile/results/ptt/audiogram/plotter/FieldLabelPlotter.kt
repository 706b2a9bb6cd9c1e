/*
 * Draws each field label near the right side of the labelled plot bounds, at a height taken from
 * its position mapped through the transformer. Align decides whether the text sits above or below
 * that mapped line, and the scratch bounds and metrics are refilled for each label before use.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import io.mimi.sdk.profile.results.ptt.audiogram.FieldLabel
import io.mimi.sdk.profile.results.ptt.audiogram.PlotBoundsTransformer
import io.mimi.sdk.profile.results.ptt.audiogram.Plottable
import io.mimi.sdk.profile.results.ptt.audiogram.heightFromBaseline
import io.mimi.sdk.profile.results.ptt.audiogram.textWidth

internal class FieldLabelPlotter(
    private val transformer: PlotBoundsTransformer,
    private val plotWithTickLabelsBounds: RectF,
    private val fieldLabels: List<FieldLabel>,
    private val style: Style
) : Plottable {

    internal data class Style(
        val fieldLabelPaint: Paint,
        val labelSpacingPx: Float
    )

    private val textBounds = Rect()
    private val fontMetrics = Paint.FontMetrics()

    override fun plot(canvas: Canvas) {
        fieldLabels.forEach { label ->
            style.fieldLabelPaint.getTextBounds(label.text, 0, label.text.length, textBounds)
            style.fieldLabelPaint.getFontMetrics(fontMetrics)

            // TOP puts the baseline the spacing above the line, while BOTTOM moves it down by the
            // spacing plus the text height, e.g. mapped 200, spacing 4 and height 12 give 196 or
            // 216.
            val y = when (label.align) {
                FieldLabel.Align.TOP -> transformer.mapY(label.position) - style.labelSpacingPx
                FieldLabel.Align.BOTTOM -> transformer.mapY(label.position) + style.labelSpacingPx + fontMetrics.heightFromBaseline
            }

            // x is the right bound minus the label's measured width, e.g. right 300 and width 40
            // give 260.
            val x = plotWithTickLabelsBounds.right - textBounds.textWidth

            canvas.drawText(label.text, x, y, style.fieldLabelPaint)
        }
    }
}
