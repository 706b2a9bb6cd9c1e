/*
 * Small view helpers: visiting a view group's direct children, pushing an enabled flag through a
 * view tree, loading a rounded, center-cropped image with Glide, converting dp to pixels and back
 * from the screen density, and setting visibility or alpha. setEnabledRecursively builds on
 * forEachChild, and loadImage uses dpToPx for its corner radius.
 */
package io.mimi.sdk.ux.util.extension

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun ViewGroup.forEachChild(action: (View) -> Unit) {
    (0 until childCount).map { getChildAt(it) }.forEach(action)
}

/**
 * The flag is set on this view first and then on each child in turn, so the whole subtree ends in
 * the same state.
 */
fun View.setEnabledRecursively(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        forEachChild {
            it.setEnabledRecursively(enabled)
        }
    }
}


fun ImageView.loadImage(url: String?, placeholder: Int) {
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .transform(RoundedCorners(context.dpToPx(8)))
        )
        .into(this)
}

fun Context.pxToDp(px: Int): Int {
    val displayMetrics = resources.displayMetrics
    return (px / (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}

fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = resources.displayMetrics
    // The scale is densityDpi / 160. At 480 dpi, 8 dp gives 8 * 3 = 24 px, and toInt drops any
    // fraction.
    return (dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}

fun View.setAlphaForEnabledState() {
    alpha = if (isEnabled) 1.0f else 0.3f
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
