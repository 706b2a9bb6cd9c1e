/*
 * Draws an audiogram as three stacked ImageViews, each holding a PlotDrawable: a base layer with
 * grid, field labels and axis labels, then one layer for each ear. Subclasses supply the ticks,
 * the labels and the two per-ear plottables. This class owns the paints, the layout bounds and the
 * coordinate transformer. On a changed layout it recomputes three nested rectangles, builds a
 * PlotBoundsTransformer from the innermost one and the ticks, and rebuilds all three layers.
 * Before that first layout the transformer is null, so ear updates clear their plottable.
 */
package io.mimi.sdk.profile.results.ptt.audiogram

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.AxisLabelPlotter
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.CombinedPlotter
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.EarPlotStyle
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.FieldLabelPlotter
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.GridPlotter
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.ux.util.px

internal abstract class BaseAudiogramView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Ticks and labels are read only in updatePlotWithBounds and never in this class's init, so
     * subclass initializers have run by then. A change to them takes effect only on the next
     * changed layout, which rebuilds the transformer and the base plot.
     */
    protected abstract val xTicks: List<Tick>

    protected abstract val yTicks: List<Tick>

    protected abstract val fieldLabels: List<FieldLabel>

    protected abstract val xAxisLabel: String

    protected abstract val yAxisLabel: String

    /**
     * Called by updateLeftEarPlot only with a non-null transformer built from plotBounds and the
     * ticks. The result replaces the left ear layer's plottable.
     */
    protected abstract fun createLeftEarPlottable(transformer: PlotBoundsTransformer): Plottable

    protected abstract fun createRightEarPlottable(transformer: PlotBoundsTransformer): Plottable

    private val mimiFontRegular: Typeface
    private val mimiFontMedium: Typeface

    /**
     * One paint is shared by both ear styles for their labels, so a change to it affects both
     * ears.
     */
    private val earLabelPaint: Paint
    protected val leftEarStyle: EarPlotStyle
    protected val rightEarStyle: EarPlotStyle
    private val gridStyle: GridPlotter.Style
    private val fieldLabelStyle: FieldLabelPlotter.Style
    private val axisLabelStyle: AxisLabelPlotter.Style

    private val viewBounds: RectF
    private val plotWithTickLabelsBounds: RectF
    private val plotBounds: RectF

    private val basePlotDrawable: PlotDrawable
    private val leftEarDrawable: PlotDrawable
    private val rightEarDrawable: PlotDrawable

    /**
     * Null until the first onLayout with changed set, and replaced on every later changed layout.
     */
    private var transformer: PlotBoundsTransformer? = null

    private val basePlotImageView: ImageView
    private val leftEarImageView: ImageView
    private val rightEarImageView: ImageView

    /**
     * Each setter reapplies opacity to both ear views, not just its own. Init never calls
     * updateActiveEarOpacity, so both views keep the default View alpha until either property is
     * first assigned.
     */
    public var leftEarActive: Boolean = true
        set(value) {
            field = value
            updateActiveEarOpacity()
        }
    public var rightEarActive: Boolean = true
        set(value) {
            field = value
            updateActiveEarOpacity()
        }

    init {
        // getThemeFonts returns one Typeface per attribute in the given order and falls back to
        // Typeface.DEFAULT, so neither destructured entry is null.
        val (fontRegular, fontMedium) = context.getThemeFonts(
            intArrayOf(R.attr.mimiFontRegular, R.attr.mimiFontMedium)
        )
        mimiFontRegular = fontRegular
        mimiFontMedium = fontMedium

        earLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.colorForAttribute(R.attr.mimiForegroundColorNormal)
            textSize = Defaults.earLabelSizeSp.px.toFloat()
            typeface = mimiFontMedium
        }
        leftEarStyle = EarPlotStyle(
            linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiEarLeftColor)
                strokeWidth = Defaults.lineStrokeWidthDp.px.toFloat()
            },
            labelPaint = earLabelPaint,
            pointRadiusPx = Defaults.pointRadiusDp.px.toFloat(),
            labelPointRadiusPx = Defaults.earLabelPointRadiusDp.px.toFloat()
        )
        rightEarStyle = EarPlotStyle(
            linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiEarRightColor)
                strokeWidth = Defaults.lineStrokeWidthDp.px.toFloat()
            },
            labelPaint = earLabelPaint,
            pointRadiusPx = Defaults.pointRadiusDp.px.toFloat(),
            labelPointRadiusPx = Defaults.earLabelPointRadiusDp.px.toFloat()
        )
        gridStyle = GridPlotter.Style(
            gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiTertiaryTintColorHighlighted)
                strokeWidth = Defaults.gridStrokeWidthDp.px.toFloat()
                // This is set after color because assigning color also sets alpha. Ordinary grid
                // lines therefore draw at alpha 125 of 255, about half opaque, while the
                // highlighted paint keeps the theme color's own alpha.
                alpha = 125
            },
            highlightedGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiTertiaryTintColorHighlighted)
                strokeWidth = Defaults.gridHighlightStrokeWidthDp.px.toFloat()
            },
            tickLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiSecondaryTextColorNormal)
                textSize = Defaults.gridLabelSizeSp.px.toFloat()
                typeface = mimiFontRegular
            },
            highlightedTickLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiSecondaryTextColorNormal)
                textSize = Defaults.gridLabelSizeSp.px.toFloat()
                typeface = mimiFontMedium
            },
            labelSpacingPx = Defaults.labelSpacingSp.px.toFloat(),
            gridSpacingPx = Defaults.gridSpacingSp.px.toFloat()
        )
        fieldLabelStyle = FieldLabelPlotter.Style(
            fieldLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiSecondaryTextColorNormal)
                textSize = 12.px.toFloat()
                typeface = mimiFontRegular
            },
            labelSpacingPx = Defaults.labelSpacingSp.px.toFloat()
        )
        axisLabelStyle = AxisLabelPlotter.Style(
            axisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.colorForAttribute(R.attr.mimiSecondaryTextColorNormal)
                textSize = Defaults.axisLabelSizeSp.px.toFloat()
                typeface = mimiFontMedium
                // Center alignment makes the x coordinate used when drawing the text its
                // horizontal middle.
                textAlign = Paint.Align.CENTER
            }
        )

        viewBounds = RectF()
        plotWithTickLabelsBounds = RectF()
        plotBounds = RectF()

        basePlotDrawable = PlotDrawable()
        leftEarDrawable = PlotDrawable()
        rightEarDrawable = PlotDrawable()

        basePlotImageView = ImageView(context).apply {
            setImageDrawable(basePlotDrawable)
            // Each view gets its own hardware layer, so an alpha change from
            // updateActiveEarOpacity is composited without redrawing the plot.
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        leftEarImageView = ImageView(context).apply {
            setImageDrawable(leftEarDrawable)
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        rightEarImageView = ImageView(context).apply {
            setImageDrawable(rightEarDrawable)
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        // Later children draw on top, so the left ear sits above the right ear and both sit above
        // the grid.
        addView(basePlotImageView)
        addView(rightEarImageView)
        addView(leftEarImageView)
    }

    private fun updateActiveEarOpacity() {
        leftEarImageView.alpha = if (leftEarActive) Defaults.activeEarGraphOpacity else Defaults.inactiveEarGraphOpacity
        rightEarImageView.alpha = if (rightEarActive) Defaults.activeEarGraphOpacity else Defaults.inactiveEarGraphOpacity
    }

    /**
     * Protected so that subclasses can rebuild one ear after its data changes. With no transformer
     * yet, it sets the plottable to null.
     */
    protected fun updateLeftEarPlot() {
        leftEarDrawable.plottable =
            transformer?.let { createLeftEarPlottable(transformer = it) }
    }

    protected fun updateRightEarPlot() {
        rightEarDrawable.plottable =
            transformer?.let { createRightEarPlottable(transformer = it) }
    }

    /**
     * Work happens only when the bounds changed. Children are laid out 8.px taller than the view,
     * and the plot gets that height minus 2 × 8.px. For example, if 8.px were 24 and the view 400
     * tall, the children span 424 and the plot bounds use 376.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            val newWidth = right - left
            val newHeight = bottom - top + 8.px
            for (view in children) {
                view.layout(0, 0, newWidth, newHeight)
            }
            updatePlotWithBounds(
                width = newWidth,
                height = newHeight - (8.px * 2)
            )
        }
    }

    /**
     * Builds nested rectangles: plotWithTickLabelsBounds trims axis padding from the left and
     * bottom of viewBounds, and plotBounds trims the four plot paddings from that. For example, a
     * 1000 by 500 area with an axis padding of 40 px gives 40..1000 by 0..460 before the plot
     * paddings.
     */
    private fun updatePlotWithBounds(width: Int, height: Int) {
        viewBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        plotWithTickLabelsBounds.set(
            viewBounds.left + Defaults.axisPaddingDp.px,
            viewBounds.top,
            viewBounds.right,
            viewBounds.bottom - Defaults.axisPaddingDp.px
        )
        plotBounds.set(
            plotWithTickLabelsBounds.left + Defaults.plotPaddingLeftDp.px,
            plotWithTickLabelsBounds.top + Defaults.plotPaddingTopDp.px,
            plotWithTickLabelsBounds.right - Defaults.plotPaddingRightDp.px,
            plotWithTickLabelsBounds.bottom - Defaults.plotPaddingBottomDp.px
        )

        // The transformer must be assigned before the three update calls below, since each of them
        // reads it.
        transformer = PlotBoundsTransformer.of(plotBounds, xTicks, yTicks)

        updateBasePlot()
        updateRightEarPlot()
        updateLeftEarPlot()
    }

    private fun updateBasePlot() {
        // Copied to a local val because the mutable property cannot be smart-cast to non-null.
        val currentTransformer = transformer
        if (currentTransformer != null) {
            // The grid and field labels use the transformer and plotWithTickLabelsBounds, while
            // the axis labels need only viewBounds. All three plotters hold the same RectF
            // instances that updatePlotWithBounds sets in place.
            basePlotDrawable.plottable =
                CombinedPlotter(arrayOf(
                    GridPlotter(
                        transformer = currentTransformer,
                        plotWithTickLabelsBounds = plotWithTickLabelsBounds,
                        plotBounds = plotBounds,
                        xTicks = xTicks,
                        yTicks = yTicks,
                        style = gridStyle
                    ),
                    FieldLabelPlotter(
                        transformer = currentTransformer,
                        plotWithTickLabelsBounds = plotWithTickLabelsBounds,
                        fieldLabels = fieldLabels,
                        style = fieldLabelStyle
                    ),
                    AxisLabelPlotter(
                        viewBounds = viewBounds,
                        xAxisLabel = xAxisLabel,
                        yAxisLabel = yAxisLabel,
                        style = axisLabelStyle
                    )
                ))
        }
    }
}
