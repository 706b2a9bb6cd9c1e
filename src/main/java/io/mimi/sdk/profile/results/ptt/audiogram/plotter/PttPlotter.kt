/*
 * Draws one ear's hearing-threshold curve on a Canvas. At construction, the segment extractor
 * splits the data points into segments, and the transformer maps every point to canvas
 * coordinates. The results are stored once as a flat point array and a line array. Lines join only
 * neighbouring points inside a segment, so gaps between segments stay open. plot then draws the
 * lines, small dots for every point but the first, and a larger dot with the label at the first
 * point.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.graphics.Canvas
import android.graphics.Rect
import io.mimi.sdk.core.model.tests.MimiTestResults.PTTDataPoint
import io.mimi.sdk.profile.results.ptt.audiogram.PlotBoundsTransformer
import io.mimi.sdk.profile.results.ptt.audiogram.Plottable
import io.mimi.sdk.profile.results.ptt.audiogram.x
import io.mimi.sdk.profile.results.ptt.audiogram.y

internal class PttPlotter(

    transformer: PlotBoundsTransformer,

    dataPoints: List<PTTDataPoint>,

    private val label: String,

    private val style: EarPlotStyle,

    segmentExtractor: PttSegmentExtractor = PttSegmentExtractor()

) : Plottable {


    /**
     * Mapped coordinates of all points, concatenated in segment order; index 0 is the labelled
     * point, which with the default extractor is the lowest frequency.
     */
    private val points: Array<Pair<Float, Float>>

    /**
     * Holds four floats per adjacent pair in a segment, so a segment of 3 points adds 8 floats and
     * a lone point adds none.
     */
    private val lines: FloatArray // in the format {x0,y0,x1,y1} as expected by Canvas.drawLines

    /**
     * Reused on every plot call as the output of getTextBounds.
     */
    private val textBounds = Rect()


    override fun plot(canvas: Canvas) {
        // With no points there is nothing to draw, and this guard also keeps plotLabeledPoint from
        // reading points[0].
        if (points.isEmpty()) return

        // Lines go first so the dots are painted over them.
        plotLines(canvas)
        plotPoints(canvas)
        plotLabeledPoint(canvas)
    }


    init {
        // all mapped points, in segment order
        val pointMap = ArrayList<Pair<Float, Float>>(dataPoints.size)

        // x0,y0,x1,y1
        val lines = ArrayList<Float>(dataPoints.size * 4)

        val segments: List<List<PTTDataPoint>> =
            segmentExtractor(dataPoints)

        segments.forEach {
            val mappedPoints = it.map(transformer::mapDataPoint)
            pointMap.addAll(mappedPoints)
            // Pairs are formed only within this segment, so no line bridges two segments.
            val mappedLines = mappedPoints.zipWithNext()
            mappedLines.forEach { (a, b) ->
                lines.add(a.x)
                lines.add(a.y)
                lines.add(b.x)
                lines.add(b.y)
            }
        }

        this.points = pointMap.toTypedArray()
        this.lines = lines.toFloatArray()
    }


    private fun plotLines(canvas: Canvas) {
        canvas.drawLines(this.lines, style.linePaint)
    }


    private fun plotLabeledPoint(canvas: Canvas) {
        val (x, y) = points[0]
        // draw dot at first element with text label

        // label
        val labelPaint = style.labelPaint
        // The measured width and height are used to centre the label on the dot.
        labelPaint.getTextBounds(label, 0, label.length, textBounds)
        canvas.drawCircle(x, y, style.labelPointRadiusPx, style.linePaint)
        canvas.drawText(
            label,
            x - textBounds.width() / 2f,
            y + textBounds.height() / 2f,
            style.labelPaint
        )
    }


    private fun plotPoints(canvas: Canvas) {
        // Index 0 is skipped because plotLabeledPoint draws it; with one point this range is
        // empty.
        for (i in 1..points.lastIndex) {
            val (x, y) = points[i]
            canvas.drawCircle(x, y, style.pointRadiusPx, style.linePaint)
        }
    }

}
