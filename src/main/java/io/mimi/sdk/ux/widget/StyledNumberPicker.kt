/*
 * A NumberPicker styled from the current theme. Each constructor calls super, then turns off
 * selector-wheel wrapping and blocks focus to child views. It then tries to tint the picker's
 * private selection divider by reflection. Every TextView child is given a theme text appearance
 * as it is added. The four constructors repeat the same setup because each one chains to a
 * different NumberPicker constructor.
 */
package io.mimi.sdk.ux.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.AttrRes
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.util.UiUtils.setTextAppearanceFromAttribute
import io.mimi.sdk.ux.util.colorForAttribute

class StyledNumberPicker : NumberPicker {

    /**
     * These hold attribute IDs, not colours, so each lookup resolves against the context's theme
     * when it is used.
     */
    private companion object {
        @AttrRes private val dividerColorAttr = R.attr.mimiTertiaryTintColorNormal
        @AttrRes private val textStyleAttr = R.attr.mimiTextAppearanceCompactBodyHighlighted
    }

    constructor(context: Context) : super(context) {
        // Without wrapping, scrolling stops at the minimum and maximum values instead of cycling;
        // for example, 0 to 9 does not roll from 9 back to 0.
        wrapSelectorWheel = false
        // Children, including the inner text field, cannot take focus, so the value cannot be
        // typed in.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Tint the private selection divider via reflection; failures are ignored
        try {
            // If no field has this name, find returns null and nothing is tinted. If the field is
            // null, the Drawable cast throws, and the catch below absorbs it.
            NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }?.let { field ->
                field.isAccessible = true
                (field.get(this) as Drawable).apply {
                    setTint(context.colorForAttribute(dividerColorAttr))
                    // setTint changes the drawable in place, and the same instance is written back
                    // to the field.
                    field.set(this@StyledNumberPicker, this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This repeats the one-argument setup after the attribute-set superclass constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        wrapSelectorWheel = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Tint the private selection divider via reflection; failures are ignored
        try {
            NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }?.let { field ->
                field.isAccessible = true
                (field.get(this) as Drawable).apply {
                    setTint(context.colorForAttribute(dividerColorAttr))
                    field.set(this@StyledNumberPicker, this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This repeats the same setup after the superclass constructor that takes a style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        wrapSelectorWheel = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Tint the private selection divider via reflection; failures are ignored
        try {
            NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }?.let { field ->
                field.isAccessible = true
                (field.get(this) as Drawable).apply {
                    setTint(context.colorForAttribute(dividerColorAttr))
                    field.set(this@StyledNumberPicker, this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This repeats the same setup and passes defStyleRes through to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        wrapSelectorWheel = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Tint the private selection divider via reflection; failures are ignored
        try {
            NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }?.let { field ->
                field.isAccessible = true
                (field.get(this) as Drawable).apply {
                    setTint(context.colorForAttribute(dividerColorAttr))
                    field.set(this@StyledNumberPicker, this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The picker's own children, such as its input field, pass through here. TextViews get the
     * text appearance before they are attached, and other views are added unchanged.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        (child as? TextView)?.let { it.setTextAppearanceFromAttribute(textStyleAttr) }
        super.addView(child, index, params)
    }
}
