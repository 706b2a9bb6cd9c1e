/*
 * A toggle button whose text colour changes with the checked state, with its compound drawables
 * tinted in that same colour list. The constructor reads the on and off colours from styled
 * attributes and falls back to theme attributes when either is unset. It then builds a two-state
 * ColorStateList and tints any drawables already present. Both compound-drawable setters are
 * overridden to tint again, so drawables set later match the text colour.
 */
package io.mimi.sdk.ux.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.graphics.drawable.DrawableCompat
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute

@Deprecated(message = "Unused - to be removed without replacement")
class MimiTintedToggleButton : AppCompatToggleButton {

    /**
     * The shorter constructors default to the platform toggle-button style attribute and a style
     * resource of 0.
     */
    constructor(context: Context) : this(context, null, android.R.attr.buttonStyleToggle, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.buttonStyleToggle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MimiTintedToggleButton, defStyleAttr, defStyleRes)
        // getColor returns the default 0 when the attribute is unset, so 0 means use the theme
        // colour; a colour given as exactly 0 also falls back.
        var checkedTextColor = typedArray.getColor(R.styleable.MimiTintedToggleButton_mimi_colorOn, 0)
        var safeCheckedTextColor = if (checkedTextColor != 0) checkedTextColor else context.colorForAttribute(R.attr.mimiForegroundColorNormal)
        var uncheckedTextColor = typedArray.getColor(R.styleable.MimiTintedToggleButton_mimi_colorOff, 0)
        var safeUncheckedTextColor = if (uncheckedTextColor != 0) uncheckedTextColor else context.colorForAttribute(R.attr.mimiTertiaryTintColorNormal)
        // Every attribute read happens before this call, because the typed array must not be used
        // after recycling.
        typedArray.recycle()
        // The checked state set comes first because a ColorStateList uses the first set that
        // matches, and the not-checked set covers every other state.
        this.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(safeCheckedTextColor, safeUncheckedTextColor)
            )
        )
        // Drawables set while the superclass was being built are tinted here with the list that
        // was only just applied.
        applyTextTintToDrawables()
    }


    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
        applyTextTintToDrawables()
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawablesRelative(start, top, end, bottom)
        applyTextTintToDrawables()
    }

    /**
     * Both the absolute and relative arrays are walked so drawables set either way are tinted, and
     * empty slots are skipped.
     */
    private fun applyTextTintToDrawables() {
        compoundDrawables.filterNotNull().forEach { drawable ->
            DrawableCompat.setTintList(drawable, textColors)
        }
        compoundDrawablesRelative.filterNotNull().forEach { drawable ->
            DrawableCompat.setTintList(drawable, textColors)
        }
    }
}
