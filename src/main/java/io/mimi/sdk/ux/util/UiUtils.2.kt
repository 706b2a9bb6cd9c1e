package io.mimi.sdk.ux.util

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@ColorInt
fun Context.colorForAttribute(@AttrRes attr: Int): Int {
    // Returns 0 when the theme gives the attribute no color.
    return valForAttr(attr) { array, index -> array.getColor(index, 0) }
}

@IdRes
fun Context.resourceIdForAttribute(@AttrRes attr: Int): Int {
    return valForAttr(attr) { array, index -> array.getResourceId(index, 0) }
}

private fun <T> Context.valForAttr(@AttrRes attr: Int, action: (TypedArray, Int) -> T): T {
    val typedValue = TypedValue()
    val array = obtainStyledAttributes(typedValue.data, intArrayOf(attr))
    val value = action(array, 0)
    // The value is read before the array is recycled and is a primitive, so it is still valid
    // afterwards.
    array.recycle()
    return value
}

/**
 * Sets the peek height to the sheet's own height so it opens showing all content. It runs on show,
 * when layout has given the sheet a real height.
 */
fun BottomSheetDialog.makeContentFullyDisplayed() {
    setOnShowListener {
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).peekHeight = it.height
            it.requestLayout()
        }
    }
}

internal fun Context.getScreenWidthDp(): Int {
    // Truncates toward zero. For example, 1080 px at density 2.75 gives 392 dp.
    return (this.resources.displayMetrics.widthPixels / this.resources.displayMetrics.density).toInt()
}

/**
 * Uses the system display metrics, not a Context's. For example, 300 px at density 3 gives 100.
 */
inline val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
inline val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Date.formatDefaultDate(): String {
    return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)
}
