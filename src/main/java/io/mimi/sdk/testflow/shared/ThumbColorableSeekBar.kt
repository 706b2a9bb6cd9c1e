/*
 * Tints the seek bar thumb by enabled state and installs a themed progress drawable. At
 * construction, colors from XML attributes build the first thumb tint list. changeThumbColor later
 * replaces it with theme colors, and uses the error color for the enabled state when the volume is
 * invalid. Both paths fill parallel lists, so each state must keep the index of its color.
 */
package io.mimi.sdk.testflow.shared

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat

import io.mimi.sdk.testflow.R
import io.mimi.sdk.ux.util.colorForAttribute

/**
 * A seek bar that supports coloring its thumb drawables, e.g. with an error color
 * when the volume is not valid.
 */
open class ThumbColorableSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    init {
        // Without XML attributes, the thumb keeps its default tint until changeThumbColor runs.
        attrs?.let { setThumbAttributeColors(attrs) }
        // This assignment goes through the setProgressDrawable override, so the redraw nudge also
        // runs here.
        progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.mimi_seekbar_progress_drawable, context.theme)
    }

    fun changeThumbColor(isVolumeValid: Boolean) {
        val colorMimiThumbNormal = context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSecondaryTintColorNormal)
        val colorMimiThumbDisabled = context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSecondaryTintColorNormal)
        val colorMimiThumbError = context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiErrorColor)
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        // A color of 0 leaves that state out of the tint list.
        if (colorMimiThumbNormal != 0) {
            states.add(intArrayOf(android.R.attr.state_enabled))
            colors.add(if(!isVolumeValid) colorMimiThumbError else colorMimiThumbNormal)
        }
        if (colorMimiThumbDisabled != 0) {
            // The minus sign matches views whose enabled state is absent.
            states.add(intArrayOf(-android.R.attr.state_enabled))
            colors.add(colorMimiThumbDisabled)
        }
        // If both colors are 0, the existing tint list is kept.
        if (states.isNotEmpty()) {
            thumbTintList = ColorStateList(states.toTypedArray(), colors.toIntArray())
        }
    }

    private fun setThumbAttributeColors(attrs: AttributeSet) {
        val enabledColor = R.styleable.MimiThumbColorableSeekBar_mimi_thumbEnabledColor
        val disabledColor = R.styleable.MimiThumbColorableSeekBar_mimi_thumbDisabledColor
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.MimiThumbColorableSeekBar)
        // 0 is the fallback, so an unset attribute adds no state entry.
        val colorMimiThumbEnabled = attributes.getColor(enabledColor, 0)
        val colorMimiThumbDisabled = attributes.getColor(disabledColor, 0)
        // Both colors are read before recycle, because the typed array must not be used
        // afterwards.
        attributes.recycle()
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        if (colorMimiThumbEnabled != 0) {
            states.add(intArrayOf(android.R.attr.state_enabled))
            colors.add(colorMimiThumbEnabled)
        }
        if (colorMimiThumbDisabled != 0) {
            states.add(intArrayOf(-android.R.attr.state_enabled))
            colors.add(colorMimiThumbDisabled)
        }
        if (states.isNotEmpty()) {
            thumbTintList = ColorStateList(states.toTypedArray(), colors.toIntArray())
        }
    }

    // Nudges the progress so the seek bar is redrawn with the new progress drawable
    override fun setProgressDrawable(d: Drawable?) {
        super.setProgressDrawable(d)
        val progress = progress
        // Moving the progress down and back changes it twice, which makes the bar draw again with
        // the new drawable.
        setProgress(progress - 1)
        setProgress(progress)
    }
}
