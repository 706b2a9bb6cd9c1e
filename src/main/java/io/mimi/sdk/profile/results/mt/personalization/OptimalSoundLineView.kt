/*
 * Draws a dashed, smoothed curve through the optimal value of each level, spread evenly across the
 * view's width. Setting `levels` triggers a redraw. `onDraw` then turns each optimal value into a
 * point inside `graphBounds`, which `onLayout` keeps sized to the view. It joins consecutive
 * points with cubic Bezier segments built from fixed ratios of the segment's offset. The paint and
 * path are created once and the path is reset on each draw.
 */
package io.mimi.sdk.profile.results.mt.personalization

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute

class OptimalSoundLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val lineColor = context.colorForAttribute(R.attr.mimiSecondaryTextColorNormal)
    private val lineWidth = resources.getDimension(io.mimi.sdk.profile.R.dimen.mimi_personalization_graph_optimal_sound_line_stroke_width)
    private val dashLength = resources.getDimension(io.mimi.sdk.profile.R.dimen.mimi_personalization_graph_optimal_sound_line_dash_length)
    private val dashSpace = resources.getDimension(io.mimi.sdk.profile.R.dimen.mimi_personalization_graph_optimal_sound_line_dash_space)

    // Bezier control points, as fractions of the distance between two consecutive points
    private val controlPoint1XRatio = .25f
    private val controlPoint1YRatio = 1 / 9f
    private val controlPoint2XRatio = .75f
    private val controlPoint2YRatio = 11 / 18f

    /**
     * Dash pattern alternates `dashLength` drawn and `dashSpace` skipped, starting at phase 0.
     */
    private val optimalSoundLinePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        color = lineColor
        pathEffect = DashPathEffect(floatArrayOf(dashLength, dashSpace), 0f)
    }
    private val optimalSoundLinePath = Path()

    /**
     * `width` and `height` are still 0 during construction, so the bounds start empty and only get
     * a real size in `onLayout`.
     */
    private val graphBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

    var levels: List<PersonalizationLevelsItem> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // `left` and `top` of the bounds stay at 0, so right and bottom equal the view's size;
        // they are only rewritten when the frame changed.
        if (changed) {
            graphBounds.right = width.toFloat()
            graphBounds.bottom = height.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With no levels nothing is drawn, which also keeps `drawOptimalSoundLine` from reading
        // index 0 of an empty list.
        if (levels.isNotEmpty()) {
            drawOptimalSoundLine(canvas)
        }
    }

    private fun drawOptimalSoundLine(canvas: Canvas) {
        val pointsInBounds = levels.map(PersonalizationLevelsItem::optimal)
            .calculatePointsInBounds(graphBounds)

        optimalSoundLinePath.apply {
            reset()
            moveTo(pointsInBounds[0].x, pointsInBounds[0].y)
        }

        // `zipWithNext` yields one pair per gap, so n points give n-1 curve segments.
        for ((startPoint, destPoint) in pointsInBounds.zipWithNext()) {
            val translateToZero = PointF(destPoint.x, destPoint.y).apply {
                offset(-startPoint.x, -startPoint.y)
            }
            // Example: from (0,100) to (100,0) the offset is (100,-100), so control point 1 is
            // (25, 88.9) and control point 2 is (75, 38.9). X moves evenly while Y changes slowly
            // first and then faster.
            val controlPoint1X = startPoint.x + (translateToZero.x * controlPoint1XRatio)
            val controlPoint2X = startPoint.x + (translateToZero.x * controlPoint2XRatio)
            val controlPoint1Y = startPoint.y + (translateToZero.y * controlPoint1YRatio)
            val controlPoint2Y = startPoint.y + (translateToZero.y * controlPoint2YRatio)
            optimalSoundLinePath.cubicTo(
                controlPoint1X,
                controlPoint1Y,
                controlPoint2X,
                controlPoint2Y,
                destPoint.x,
                destPoint.y
            )
        }

        canvas.drawPath(optimalSoundLinePath, optimalSoundLinePaint)
    }

    private fun List<Float>.calculatePointsInBounds(bounds: RectF): List<PointF> {
        // The width is split into size-1 gaps. Example: width 300 with 4 levels gives an `xStep`
        // of 100 and x positions 0, 100, 200, 300.
        val xStep = (bounds.width() / (this.size - 1))
        // Each value is a fraction of the height measured up from the bottom edge. Example: height
        // 200 and value 0.25 give 50, so y = 200 - 50 = 150 in screen coordinates.
        return map { yNormalizedToGraph -> yNormalizedToGraph * bounds.height() }
            .withIndex()
            .map { (xIndexInDataSet, yInGraph) ->
                PointF(
                    bounds.left + (xIndexInDataSet * xStep),
                    bounds.bottom - yInGraph
                )
            }
    }
}
