/*
 * Groups the line and label paints with two point radii in pixels.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.graphics.Paint

internal data class EarPlotStyle(
    val linePaint: Paint,
    val labelPaint: Paint,
    val pointRadiusPx: Float,
    val labelPointRadiusPx: Float
)
