package io.mimi.sdk.profile.results.ptt.audiogram

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Class that wraps a [Plottable] in a [Drawable].
 *
 * @property plottable The plottable to wrap.
 */
internal class PlotDrawable(
    plottable: Plottable? = null
) : Drawable() {

    /**
     * The plottable to wrap.
     */
    var plottable: Plottable? = plottable
        set(value) {
            // invalidateSelf asks the host to redraw, so swapping the plottable is enough to
            // refresh.
            field = value
            invalidateSelf()
        }

    /**
     * Override to draw the plottable.
     */
    override fun draw(canvas: Canvas) {
        // With no plottable set, nothing is drawn.
        plottable?.plot(canvas)
    }

    /**
     * Override to indicate that the drawable is translucent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * No-op override to satisfy the [Drawable] interface.
     */
    override fun setAlpha(alpha: Int) = Unit

    /**
     * No-op override to satisfy the [Drawable] interface.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
}
