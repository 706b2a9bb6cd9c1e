/*
 * Draws a bar graph with one column per personalization level: a solid bar whose height is the
 * level's nonPersonalized fraction of the view height, and above it a wave-textured bar that
 * reaches the personalized fraction. Layout changes update graphBounds, and both layout and a new
 * levels list recompute the shared barWidth that onDraw uses to place the bars with a bar-wide gap
 * between them. animateProgress drives currentPercentage from 0 to 100 so the upper bars grow
 * upward from their base; outside an animation they are drawn at full height.
 */
package io.mimi.sdk.profile.results.mt.personalization

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute
import kotlin.math.roundToInt

/**
 * Custom view for presenting sound levels graph.
 */
class SoundLevelBarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val nonPersonalizedBarColor = context.colorForAttribute(R.attr.mimiTertiaryTintColorNormal)
    /**
     * Vertical gap left between the top of a solid bar and the bottom of the textured bar above
     * it.
     */
    private val personalizedBarSpace =
        resources.getDimension(io.mimi.sdk.profile.R.dimen.mimi_personalization_graph_personalized_bar_space)
    /**
     * Smallest textured-bar height that still gets the gap; shorter bars are extended down to
     * touch the solid bar.
     */
    private val personalizedBarMinHeight =
        resources.getDimension(io.mimi.sdk.profile.R.dimen.mimi_personalization_graph_personalized_bar_min_height)

    private val nonPersonalizedBarPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    private val personalizedBarPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL

        // requireNotNull throws IllegalArgumentException at construction if the wave drawable
        // cannot be loaded; the bitmap is tiled in both directions so any bar size is covered.
        val drawable = requireNotNull(
            AppCompatResources.getDrawable(context, io.mimi.sdk.testflow.R.drawable.mimi_personalized_sound_bg_wave)
        )
        shader = BitmapShader(
            drawable.toBitmap(),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }

    private val nonPersonalizedBarDrawable = ColorDrawable(nonPersonalizedBarColor)

    /**
     * The bar width depends on the item count, so it is recomputed before the redraw is requested.
     */
    var levels: List<PersonalizationLevelsItem> = emptyList()
        set(value) {
            field = value
            updateBarWidth()
            invalidate()
        }

    /**
     * UNKNOWN_SIZE marks that there is no width for an empty list; onDraw returns early in that
     * case, so the negative value is never drawn.
     */
    private var barWidth: Float = UNKNOWN_SIZE
    private var barBorderRadius: Float = UNKNOWN_SIZE
    /**
     * The view has no size during construction, so this starts empty; onLayout fills right and
     * bottom, while left and top stay 0.
     */
    private val graphBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
    /**
     * Growth progress in percent, from 0 to 100, written by the animator and read only while
     * animate is true.
     */
    private var currentPercentage = ANIMATION_PERCENTAGE_START
    private var animate = false

    private fun updateBarWidth() {
        if (levels.isEmpty()) {
            barWidth = UNKNOWN_SIZE
            barBorderRadius = UNKNOWN_SIZE
        } else {
            // <bar> [<space> <bar>]*
            barWidth = graphBounds.width() / (levels.size * 2 - 1).toFloat()
            // Half the width makes the bar ends fully round; for example, 5 levels on 900 px give
            // 9 slots, so barWidth is 100 and the radius is 50.
            barBorderRadius = barWidth / 2
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Bounds and width are recomputed only when the layout actually changed.
        if (changed) {
            graphBounds.right = width.toFloat()
            graphBounds.bottom = height.toFloat()

            updateBarWidth()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (levels.isEmpty()) return

        val nonPersonalizedBarHeights = calculateNonPersonalizedBarHeights()

        drawNonPersonalizedBars(canvas, nonPersonalizedBarHeights)
        drawPersonalizedBars(canvas, nonPersonalizedBarHeights)
    }

    private fun calculateNonPersonalizedBarHeights(): List<Float> {
        val totalHeight = graphBounds.height()
        // nonPersonalized is a fraction of the height: 0.5 of a 200 px view gives a 100 px bar.
        return levels.map { totalHeight * it.nonPersonalized }
    }

    private fun drawNonPersonalizedBars(canvas: Canvas, nonPersonalizedBarHeights: List<Float>) {
        nonPersonalizedBarHeights.forEachIndexed { index, height ->
            val xOffset = index * 2 * barWidth
            val left = graphBounds.left + xOffset
            val right = left + barWidth
            val topOffset = 0
            val top = graphBounds.bottom - height
            val bottom = graphBounds.bottom
            val bitmapHeight = height.roundToInt()

            // Bars under half a pixel are skipped, since a bitmap with zero height cannot be
            // created.
            if (bitmapHeight <= 0) {
                return@forEachIndexed
            }

            nonPersonalizedBarPaint.shader = BitmapShader(
                nonPersonalizedBarDrawable.toBitmap(width = 1, height = bitmapHeight),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )

            // After the translation, coordinates are relative to the bar top, and the rectangle
            // runs well below the graph bottom. The clip to graphBounds cuts that part off, so
            // only the top corners appear rounded.
            canvas.withClip(graphBounds) {
                withTranslation(0f, top) {
                    drawRoundRect(
                        RectF(
                            left,
                            topOffset.toFloat(),
                            right,
                            bottom + bitmapHeight
                        ),
                        barBorderRadius,
                        barBorderRadius,
                        nonPersonalizedBarPaint
                    )
                }
            }
        }
    }

    private fun drawPersonalizedBars(canvas: Canvas, nonPersonalizedBarHeights: List<Float>) {
        levels.forEachIndexed { index, item ->
            val personalizedHeight = graphBounds.height() * item.personalized

            val xOffset = index * 2 * barWidth
            val top = graphBounds.bottom - personalizedHeight
            val nonPersonalizedTop = graphBounds.bottom - nonPersonalizedBarHeights[index]
            val bottom = nonPersonalizedTop - personalizedBarSpace
            // Example with a 200 px view, a space of 4 and a minimum height of 8: personalized 0.6
            // over nonPersonalized 0.5 gives top 80 and bottom 96, a 16 px bar above a 4 px gap.
            // Personalized 0.52 gives top 96 and no room, so the bar's bottom drops to 100 and it
            // touches the solid bar.
            val bottomFinal = if (bottom - top >= personalizedBarMinHeight) {
                bottom
            } else {
                nonPersonalizedTop
            }
            // Moves the top from bottomFinal at 0 percent (zero height) to top at 100 percent; in
            // the example above, 50 percent gives 88.
            val topAnimated = (top - bottomFinal) * (currentPercentage / 100.0f) + bottomFinal
            val topFinal = if (animate) {
                topAnimated
            } else {
                top
            }

            // The translation also moves the shader origin, so the wave pattern starts at each
            // bar's left edge.
            canvas.withTranslation(graphBounds.left + xOffset, 0f) {
                drawRoundRect(
                    0f,
                    topFinal,
                    barWidth,
                    bottomFinal,
                    barBorderRadius,
                    barBorderRadius,
                    personalizedBarPaint
                )
            }
        }
    }

    /**
     * Animates the growth of the personalized bars.
     *
     * @param duration the duration of the animation
     */
    fun animateProgress(duration: Long) {
        // While this is set, onDraw scales the bar heights by currentPercentage; onAnimationEnd
        // clears it, and the full height equals the 100 percent value, so there is no jump.
        animate = true
        ValueAnimator.ofFloat(ANIMATION_PERCENTAGE_START, ANIMATION_PERCENTAGE_END)
            .apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    currentPercentage = animatedValue as Float
                    invalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animate = false
                    }
                })
                start()
            }
    }
}

/**
 * Sentinel for sizes that cannot be computed yet.
 */
private const val UNKNOWN_SIZE = -1f
private const val ANIMATION_PERCENTAGE_START = 0f
private const val ANIMATION_PERCENTAGE_END = 100f
