package io.mimi.sdk.profile.results.ptt.audiogram

import android.graphics.Canvas

/**
 * Represents an object that can be plotted on a canvas.
 *
 * @see PttPlotter
 */
internal fun interface Plottable {
    /**
     * Plot this object on the given canvas.
     *
     * @param canvas The canvas to draw the plottable on.
     */
    fun plot(canvas: Canvas)
}
