/*
 * Shared view helpers for theme-driven colors and text appearances, click handling with optional
 * throttling, Snackbar styling, bottom sheet sizing, and pixel and date conversions. Colors and
 * resource ids come from theme attributes through colorForAttribute and resourceIdForAttribute,
 * and both go through valForAttr.
 */
package io.mimi.sdk.ux.util

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import io.mimi.sdk.ux.R
import java.util.regex.Pattern
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UiUtils {

    /**
     * The lookaheads require at least one digit, one lowercase and one uppercase letter, and .{8,}
     * requires at least eight characters. For example, Abcdefg1 matches and abcdefg1 does not.
     */
    val UPPER_CASE_AND_DIGIT: Pattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})")

    @Deprecated("Deprecated as it is no longer used by the MSDK")
    fun animateTextErrorTransition(tv: TextView, reverse: Boolean = false) {
        val normalColor = tv.context.colorForAttribute(R.attr.mimiPrimaryTintColorNormal)
        val errorColor = tv.context.colorForAttribute(R.attr.mimiErrorColor)

        // With reverse false the text fades from the error color back to normal; with reverse true
        // it fades from normal to error.
        val finalColorFrom = if (reverse) normalColor else errorColor
        val finalColorTo = if (reverse) errorColor else normalColor
        tv.animateTextColorTransition(finalColorFrom, finalColorTo)
    }

    /**
     * Runs for 500 ms and sets the interpolated ARGB color on every frame.
     */
    private fun TextView.animateTextColorTransition(colorFrom: Int, colorTo: Int) {
        ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            duration = 500
            addUpdateListener {
                this@animateTextColorTransition.setTextColor(it.animatedValue as Int)
            }
            start()
        }
    }

    const val DISMISS_DIALOG_TIME_MS: Long = 1000

    /** Observe clicks, regardless of how they are triggered. */
    fun <T : View> T.onClick(listener: () -> Any?) {
        setOnClickListener { listener() }
    }

    /**
     * Observe taps.
     * Taps are throttled by 1000ms by default e.g. if a user double clicks it will only be actioned on once.
     */
    fun <T : View> T.onTap(action: () -> Any?) {
        // Each call creates its own Throttler, so the throttle applies per view and per listener.
        onTap(Throttler(), action)
    }

    fun <T : View> T.onTap(throttler: Throttler, action: () -> Any?) {
        setOnClickListener { throttler.invoke(action) }
    }

    fun Snackbar.applyTheme(
        textSizeSp: Int = 14,
        centerText: Boolean = false
    ) {
        val context = this.context

        this.view.setBackgroundColor(
            context.colorForAttribute(R.attr.mimiWarningColor)
        )

        val messageText = this.view.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )
        val button = this.view.findViewById<Button>(
            com.google.android.material.R.id.snackbar_action
        )

        // Assumes the Snackbar layout holds both the message text and the action button.
        listOf(messageText, button).forEach { element ->
            element!!.setTextAppearanceFromAttribute(R.attr.mimiTextAppearanceCompactAction)
            element!!.setTextColor(context.colorForAttribute(R.attr.mimiElevatedBackgroundColor))
            element!!.setTextSize(textSizeSp.toFloat())
        }

        if (centerText) {
            messageText!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    fun TextView.setTextAppearanceFromAttribute(attr: Int) {
        setTextAppearance(context.resourceIdForAttribute(attr))
    }
}

@ColorInt
fun Context.colorForAttribute(@AttrRes attr: Int): Int {
    return valForAttr(attr) { array, index -> array.getColor(index, 0) }
}

@IdRes
fun Context.resourceIdForAttribute(@AttrRes attr: Int): Int {
    return valForAttr(attr) { array, index -> array.getResourceId(index, 0) }
}

/**
 * Reads one attribute into a one-entry TypedArray, so the value is at index 0. The array is
 * recycled before returning, so action must read out a plain value first. Missing attributes fall
 * back to the 0 defaults the callers pass.
 */
private fun <T> Context.valForAttr(@AttrRes attr: Int, action: (TypedArray, Int) -> T): T {
    val typedValue = TypedValue()
    val array = obtainStyledAttributes(typedValue.data, intArrayOf(attr))
    val value = action(array, 0)
    array.recycle()
    return value
}

/**
 * Once the sheet is shown, its peek height is set to its laid-out height, so the collapsed state
 * already shows all the content. This replaces any earlier show listener.
 */
fun BottomSheetDialog.makeContentFullyDisplayed() {
    setOnShowListener {
        findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).peekHeight = it.height
            it.requestLayout()
        }
    }
}

internal fun Context.getScreenWidthDp(): Int {
    // Example: 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
    return (this.resources.displayMetrics.widthPixels / this.resources.displayMetrics.density).toInt()
}

/**
 * Both truncate toward zero and use the system density rather than a context's. At density 2.0,
 * 300.dp is 150 and 100.px is 200.
 */
inline val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
inline val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Uses a two-digit day and month and a four-digit year, separated by dots.
 */
fun Date.formatDefaultDate(): String {
    return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)
}
