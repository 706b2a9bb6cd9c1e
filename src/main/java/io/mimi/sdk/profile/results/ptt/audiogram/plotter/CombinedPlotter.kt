/*
 * Draws several plottables on one canvas in array order, so later entries paint over earlier ones.
 */
package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import android.graphics.Canvas
import io.mimi.sdk.profile.results.ptt.audiogram.Plottable

internal class CombinedPlotter(private val plottables: Array<Plottable>) : Plottable {
    override fun plot(canvas: Canvas) {
        plottables.forEach { plottable -> plottable.plot(canvas) }
    }
}
