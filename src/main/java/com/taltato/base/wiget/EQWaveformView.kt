/*
 * Draws a frequency-response chart. addData copies the curve and band points, clears the cached
 * paths and invalidates the view. onDraw rebuilds the paths from the data when they are empty,
 * then draws the background, grid, labels, gradient fill between the curve and the 0 dB line, the
 * curve and the band dots. xOf and yOf map every point into view pixels, using the current width
 * and the height left above the label strip. The open colour and size hooks are read on every
 * draw, so subclasses can change them by overriding.
 */
package com.taltato.base.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.log10

/**
 * The EQ response chart: the curve of (frequency Hz, gain dB) points on a log-frequency axis from
 * 20 Hz to 20 kHz and a gain axis of ±[MAX_GAIN] dB, with the band points drawn on it and the
 * selected one highlighted. Subclasses pick the colours and sizes.
 */
open class EQWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Curve points are joined in list order, so they should be sorted by frequency for a
     * left-to-right line.
     */
    private val dataList = ArrayList<Pair<Float, Float>>()
    private val pointList = ArrayList<Pair<Float, Float>>()
    /**
     * -1 matches no index, so no dot is highlighted.
     */
    private var currentSelectPointIndex = -1
    /**
     * Once addData runs with isReset, this stays false until setNeedAnimal(true) is called.
     */
    private var needAnimal = true
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null
    /** Fixed height in dp, or 0 to take the layout's height. */
    private var viewHeightDp = 0f

    /**
     * An empty curvePath tells onDraw to rebuild both paths from dataList.
     */
    private val curvePath = Path()
    private val fillPath = Path()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // scaledDensity makes the axis labels follow the user's font scale.
        textSize = 10 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    open fun gradientEndColor(): Int = 0x40FFFFFF
    open fun gradientStartColor(): Int = 0x0AFFFFFF
    open fun lineColor(): Int = 0xFFD71921.toInt()
    open fun normalPointColor(): Int = 0xCCF0F2F2.toInt()
    open fun highlightPointColor(): Int = 0xFFD71921.toInt()
    open fun roundBackgroundColor(): Int = 0xCC1B1D1F.toInt()
    open fun bordBackgroundColor(): Int = 0x3306080A
    /**
     * Height of the strip kept under the chart for axis labels, which is used only when isNeedText
     * is true.
     */
    open fun getTextHeight(): Int = (14 * resources.displayMetrics.density).toInt()
    open fun getInRadius(): Float = 3 * resources.displayMetrics.density
    open fun getOutRadius(): Float = 6 * resources.displayMetrics.density
    open fun getRadius(): Float = 12 * resources.displayMetrics.density
    open fun isNeedText(): Boolean = true
    open fun isNeedSystemCoordinate(): Boolean = true

    /**
     * Returns the live list. Editing it does not reset the cached paths, so call initCure and
     * invalidate afterwards.
     */
    fun getDataList(): MutableList<Pair<Float, Float>> = dataList

    fun getPointList(): MutableList<Pair<Float, Float>> = pointList

    /**
     * Does not invalidate; the new highlight shows on the next draw.
     */
    fun setCurrentSelectPointIndex(index: Int) {
        currentSelectPointIndex = index
    }

    fun getCurrentSelectPointIndex(): Int = currentSelectPointIndex

    fun setNeedAnimal(need: Boolean) {
        needAnimal = need
    }

    /** A shader for the area above the 0 dB line, or null for the default gradient. */
    fun setTopLinearGradient(gradient: LinearGradient?) {
        topGradient = gradient
    }

    /** A shader for the area below the 0 dB line, or null for the default gradient. */
    fun setBottomLinearGradient(gradient: LinearGradient?) {
        bottomGradient = gradient
    }

    /** Fixes the chart height to [heightDp] dp. */
    fun setViewHeight(heightDp: Float) {
        viewHeightDp = heightDp
        // requestLayout is needed because onMeasure reads viewHeightDp.
        requestLayout()
    }

    /** Drops the cached curve, so the next draw rebuilds it from the data. */
    fun initCure() {
        curvePath.reset()
        fillPath.reset()
    }

    /**
     * New chart data: the curve [totalPoints] and the band points [keyPoints] as (Hz, dB), with
     * band [selectIndex] highlighted (-1 none). [isReset] redraws without animation.
     */
    fun addData(totalPoints: List<PointF>, keyPoints: List<PointF>, selectIndex: Int, isReset: Boolean) {
        // Copies the points, so later changes to the caller's lists don't affect the chart.
        dataList.clear()
        totalPoints.forEach { dataList.add(it.x to it.y) }
        pointList.clear()
        keyPoints.forEach { pointList.add(it.x to it.y) }
        currentSelectPointIndex = selectIndex
        if (isReset) needAnimal = false
        // Without this reset, onDraw would reuse the paths of the previous data.
        initCure()
        if (needAnimal) {
            // The view fades from transparent to opaque over ANIMATION_TIME ms.
            alpha = 0f
            animate().alpha(1f).setDuration(ANIMATION_TIME).start()
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (viewHeightDp > 0f) {
            // 180 dp at density 3 gives an exact 540 px height, and the width spec passes through
            // unchanged.
            val h = (viewHeightDp * resources.displayMetrics.density).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The chart area ends above the label strip when labels are on.
     */
    private fun chartBottom(): Float = height - if (isNeedText()) getTextHeight().toFloat() else 0f

    /** x of [freq] Hz on the log axis. */
    fun xOf(freq: Float): Float {
        val f = freq.coerceIn(MIN_FREQ, MAX_FREQ)
        // 200 Hz lands at log10(10) / log10(1000), a third of the width, and 2 kHz at two thirds.
        // Values below 20 Hz or above 20 kHz are clamped to the edges.
        return (log10(f / MIN_FREQ) / log10(MAX_FREQ / MIN_FREQ)) * width
    }

    /** y of [gain] dB, 0 dB in the middle of the chart. */
    fun yOf(gain: Float): Float {
        val bottom = chartBottom()
        val g = gain.coerceIn(-MAX_GAIN, MAX_GAIN)
        // With a chart bottom of 300, 6 dB gives 150 - 0.5 * 150 = 75. +12 dB sits at the top, -12
        // dB at the bottom, and larger gains are clamped.
        return bottom / 2 - g / MAX_GAIN * (bottom / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout there is no size to map points onto.
        if (width == 0 || height == 0) return
        val bottom = chartBottom()
        rect.set(0f, 0f, width.toFloat(), bottom)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = roundBackgroundColor()
        // The background is filled, then its border is stroked on the same rounded rectangle.
        canvas.drawRoundRect(rect, getRadius(), getRadius(), bgPaint)
        bgPaint.style = Paint.Style.STROKE
        bgPaint.color = bordBackgroundColor()
        canvas.drawRoundRect(rect, getRadius(), getRadius(), bgPaint)

        if (isNeedSystemCoordinate()) {
            linePaint.color = bordBackgroundColor()
            canvas.drawLine(0f, yOf(0f), width.toFloat(), yOf(0f), linePaint)
            // Vertical grid lines mark 100 Hz, 1 kHz and 10 kHz across the chart height.
            AXIS_FREQUENCIES.forEach { canvas.drawLine(xOf(it), 0f, xOf(it), bottom, linePaint) }
        }
        if (isNeedText()) {
            textPaint.color = normalPointColor()
            AXIS_FREQUENCIES.forEach {
                // 1000 becomes 1k, 10000 becomes 10k, and 100 stays 100.
                val label = if (it >= 1000f) "${(it / 1000).toInt()}k" else it.toInt().toString()
                // Placing the baseline at height minus the descent keeps the glyphs inside the
                // label strip.
                canvas.drawText(label, xOf(it), height.toFloat() - textPaint.descent(), textPaint)
            }
        }
        // With no data, only the background, grid and labels are drawn.
        if (dataList.isEmpty()) return

        // The paths keep the pixel positions of the size they were built at; initCure forces a
        // rebuild with the current xOf and yOf.
        if (curvePath.isEmpty) {
            dataList.forEachIndexed { i, (f, g) ->
                if (i == 0) curvePath.moveTo(xOf(f), yOf(g)) else curvePath.lineTo(xOf(f), yOf(g))
            }
            // The fill closes down to the 0 dB line under the last and first frequency, covering
            // the area between the curve and zero.
            fillPath.set(curvePath)
            fillPath.lineTo(xOf(dataList.last().first), yOf(0f))
            fillPath.lineTo(xOf(dataList.first().first), yOf(0f))
            fillPath.close()
        }
        val zero = yOf(0f)
        canvas.save()
        // Clipping at the zero line lets boosts and cuts use separate shaders.
        canvas.clipRect(0f, 0f, width.toFloat(), zero)
        fillPaint.shader = topGradient
            ?: LinearGradient(0f, 0f, 0f, zero, gradientEndColor(), gradientStartColor(), Shader.TileMode.CLAMP)
        canvas.drawPath(fillPath, fillPaint)
        canvas.restore()
        canvas.save()
        canvas.clipRect(0f, zero, width.toFloat(), bottom)
        fillPaint.shader = bottomGradient
            ?: LinearGradient(0f, zero, 0f, bottom, gradientStartColor(), gradientEndColor(), Shader.TileMode.CLAMP)
        canvas.drawPath(fillPath, fillPaint)
        canvas.restore()

        linePaint.color = lineColor()
        canvas.drawPath(curvePath, linePaint)

        pointList.forEachIndexed { i, (f, g) ->
            val x = xOf(f)
            val y = yOf(g)
            // The selected dot uses the outer radius and the highlight colour; the others use the
            // inner radius.
            if (i == currentSelectPointIndex) {
                pointPaint.color = highlightPointColor()
                canvas.drawCircle(x, y, getOutRadius(), pointPaint)
            } else {
                pointPaint.color = normalPointColor()
                canvas.drawCircle(x, y, getInRadius(), pointPaint)
            }
        }
    }

    companion object {
        const val MIN_FREQ = 20f
        const val MAX_FREQ = 20000f
        const val MAX_GAIN = 12f
        const val ANIMATION_TIME = 200L
        private val AXIS_FREQUENCIES = floatArrayOf(100f, 1000f, 10000f)
    }
}
