package io.mimi.sdk.profile.results.ptt.audiogram

import android.graphics.RectF
import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlin.math.log2

/**
 * Transformer for converting audiogram data points in dB HL and frequency to plot coordinates.
 *
 * @property xAxis The axis used for transforming x-values
 * @property yAxis The axis used for transforming y-values
 */
internal class PlotBoundsTransformer private constructor(
    private val xAxis: Axis,
    private val yAxis: Axis,
) {
    companion object {
        /**
         * Creates a PlotBoundsTransformer with the specified bounds and ticks for each edge.
         *
         * @param plotBounds The bounds of the plot area
         * @param xTicks Ticks for the horizontal axis (left to right)
         * @param yTicks Ticks for the vertical axis
         */
        internal fun of(
            plotBounds: RectF,
            xTicks: List<Tick>,
            yTicks: List<Tick>
        ) = PlotBoundsTransformer(
            xAxis = LogScaleAxis.of(
                ticks = xTicks,
                boundsStart = plotBounds.left,
                boundsEnd = plotBounds.right,
                invertedAxis = false
            ),
            yAxis = Axis.of(
                ticks = yTicks,
                boundsStart = plotBounds.top,
                boundsEnd = plotBounds.bottom,
                invertedAxis = true
            )
        )
    }

    /**
     * Transforms a data point to plot coordinates.
     */
    internal fun mapDataPoint(point: MimiTestResults.PTTDataPoint): Pair<Float, Float> {
        // The PTT frequency goes to x and the threshold in dB to y.
        return Pair(
            xAxis.map(point.frequency),
            yAxis.map(point.threshold)
        )
    }

    /**
     * Transforms an x-value to plot coordinates.
     */
    internal fun mapX(x: Number): Float = xAxis.map(x)

    /**
     * Transforms a y-value to plot coordinates.
     */
    internal fun mapY(y: Number): Float = yAxis.map(y)

    /**
     * Represents an axis along which data points can be transformed into screen coordinates.
     *
     * @property invertedValues Whether the values should be inverted (max value maps to min bound)
     * @property boundsStart The minimum coordinate (left for x-axis, top for y-axis)
     * @property boundsEnd The maximum coordinate (right for x-axis, bottom for y-axis)
     */
    private open class Axis(
        minValue: Float,
        maxValue: Float,
        val invertedValues: Boolean,
        val boundsStart: Float,
        val boundsEnd: Float,
        val invertedBounds: Boolean
    ) {
        companion object {
            /**
             * Creates an Axis with the specified bounds and ticks.
             *
             * @param ticks The ticks that define the axis range and scale
             * @param boundsStart The minimum coordinate (left for x-axis, top for y-axis)
             * @param boundsEnd The maximum coordinate (right for x-axis, bottom for y-axis)
             * @param invertedAxis Whether the axis should be inverted (max value maps to min bound)
             */
            fun of(
                ticks: List<Tick>,
                boundsStart: Float,
                boundsEnd: Float,
                invertedAxis: Boolean
            ): Axis {
                // Only the first and last ticks define the range; ticks in between do not affect
                // scaling. An empty list throws NoSuchElementException here.
                val firstPosition = ticks.first().position
                val lastPosition = ticks.last().position
                val minValue: Float
                val maxValue: Float
                val invertedValues: Boolean

                // A descending tick list is normalised to min < max and remembered as
                // invertedValues, so map can flip the direction back.
                if (firstPosition > lastPosition) {
                    // If the first position is greater than the last, we consider them inverted
                    invertedValues = true
                    minValue = lastPosition
                    maxValue = firstPosition
                } else {
                    invertedValues = false
                    minValue = firstPosition
                    maxValue = lastPosition
                }
                return Axis(
                    minValue, maxValue, invertedValues, boundsStart, boundsEnd, invertedAxis,
                )
            }
        }

        // Computed during Axis construction, so project is called before subclass fields exist;
        // overrides must not rely on subclass state.
        private val minValueProjected = project(minValue)
        // Pixels per projected unit. With ticks 250..8000 Hz on a log axis, the span is log2(8000)
        // - log2(250) = 5 octaves, so a 500 px width gives 100 px per octave. Equal first and last
        // positions divide by zero.
        private val scale = (boundsEnd - boundsStart) / (project(maxValue) - project(minValue))

        /**
         * Maps a value to the transformed axis position.
         *
         * @param value The value to transform
         * @return The position in screen coordinates
         */
        fun map(value: Number): Float {
            return map(value.toFloat())
        }

        fun map(value: Float): Float {
            val projected = (project(value) - minValueProjected) * scale
            // Two inversions cancel. The y-axis passes invertedAxis = true and its ticks run 80 to
            // -20 (invertedValues = true), so 80 dB maps to boundsStart (top) and -20 dB to
            // boundsEnd (bottom).
            return if (invertedBounds xor invertedValues) {
                boundsEnd - projected
            } else {
                boundsStart + projected
            }
        }

        // Linear by default; subclasses override this to change the scale. It is also used by the
        // init code to compute minValueProjected and scale.
        open fun project(value: Float): Float {
            return value
        }
    }

    /**
     * Subclass of Axis to handle logarithmic scaling.
     */
    private class LogScaleAxis(
        minValue: Float,
        maxValue: Float,
        invertedValues: Boolean,
        boundsStart: Float,
        boundsEnd: Float,
        invertedAxis: Boolean
    ) : Axis(minValue, maxValue, invertedValues, boundsStart, boundsEnd, invertedAxis) {
        companion object {
            fun of(
                ticks: List<Tick>,
                boundsStart: Float,
                boundsEnd: Float,
                invertedAxis: Boolean
            ): Axis {
                // Same range logic as Axis.of, duplicated so the result is a LogScaleAxis.
                val firstPosition = ticks.first().position
                val lastPosition = ticks.last().position
                val minValue: Float
                val maxValue: Float
                val invertedValues: Boolean

                if (firstPosition > lastPosition) {
                    // If the first position is greater than the last, we consider them inverted
                    invertedValues = true
                    minValue = lastPosition
                    maxValue = firstPosition
                } else {
                    invertedValues = false
                    minValue = firstPosition
                    maxValue = lastPosition
                }
                return LogScaleAxis(
                    minValue, maxValue, invertedValues, boundsStart, boundsEnd, invertedAxis,
                )
            }
        }

        override fun project(value: Float): Float {
            // log2 is undefined for zero and negatives, so those values map to 0, the same as
            // value 1. Such points fall outside the range and are not clamped.
            if (value <= 0f) {
                return 0f
            }
            return log2(value)
        }

    }
}
