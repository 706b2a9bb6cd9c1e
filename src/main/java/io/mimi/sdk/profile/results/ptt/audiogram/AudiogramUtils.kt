package io.mimi.sdk.profile.results.ptt.audiogram

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/**
 * Resolves each attribute to a typeface, keeping the order of attrs, so callers can destructure
 * the result positionally. Missing or unresolvable entries become Typeface.DEFAULT, so the array
 * never holds null.
 */
internal fun Context.getThemeFonts(attrs: IntArray): Array<Typeface> {
    val typedArray = this.obtainStyledAttributes(attrs)
    val value = TypedValue()

    val font = Array(attrs.size) { i ->
        val typeface = if (typedArray.getValue(i, value)) {
            // A font resource is tried first. A plain family-name string is only used when there
            // is no resource or it cannot be loaded.
            getFontFromTypedValueResource(this, value)
                ?: getFontFromTypedValueString(value)
        } else {
            null
        }

        // If nothing is set on the font style, we fallback to the default font to prevent returning null while
        // attempting reading.
        typeface ?: Typeface.DEFAULT
    }

    // The TypedArray must be recycled only after every index has been read.
    typedArray.recycle()
    return font
}

private fun getFontFromTypedValueResource(context: Context, value: TypedValue): Typeface? {
    // Zero means the value is not a resource reference.
    if (value.resourceId == 0) {
        return null
    }
    return try {
        ResourcesCompat.getFont(context, value.resourceId)
    } catch (nfe: Resources.NotFoundException) {
        null
    }
}

private fun getFontFromTypedValueString(value: TypedValue): Typeface? {
    // Empty strings are rejected so a blank attribute falls back to the default font rather than a
    // system lookup.
    return if (value.type == TypedValue.TYPE_STRING && value.string.isNotEmpty()) {
        Typeface.create(value.string.toString(), Typeface.NORMAL)
    } else {
        null
    }
}

/**
 * Adds 2 to the measured bounds width, e.g. a 30 px wide bound gives 32f.
 */
internal val Rect.textWidth: Float get() = 2f + width()

/**
 * Height of a text above the baseline. This is positive.
 */
internal val Paint.FontMetrics.heightFromBaseline: Float get() = -top

/**
 * Height of a text below the baseline. This is positive.
 */
internal val Paint.FontMetrics.depthFromBaseline: Float get() = bottom
