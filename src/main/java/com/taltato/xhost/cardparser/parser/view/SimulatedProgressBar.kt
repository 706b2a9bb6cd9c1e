/*
 * Applies ProgressBar styling keys from card JSON to a view and passes any other key to the parent
 * SimulatedView. Each key has a private setter. The setter first converts the raw value with an
 * inherited helper (getDrawable, getColorStateList, parseTintMode or parseBlendMode), then assigns
 * the matching ProgressBar property. All setters follow one pattern. If the helper cannot convert
 * the value, the view is left untouched and nothing is logged. If the view is not a ProgressBar,
 * the assignment is skipped but the debug line is still logged.
 */
package com.taltato.xhost.cardparser.parser.view

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import org.json.JSONObject

class SimulatedProgressBar(infoJson: JSONObject?) : SimulatedView(infoJson) {

    companion object {
        const val TAG = "SimulatedProgressBar"
    }

    /**
     * Keys are the ProgressBar setter names exactly as written in the JSON. Matching is exact, so
     * any unlisted key, such as "setProgress", falls through to the parent.
     */
    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "setProgressDrawable" -> setProgressDrawable(target, key, value)
            "setIndeterminateTintList" -> setIndeterminateTintList(target, key, value)
            "setProgressBackgroundTintList" -> setProgressBackgroundTintList(target, key, value)
            "setProgressTintList" -> setProgressTintList(target, key, value)
            "setSecondaryProgressTintList" -> setSecondaryProgressTintList(target, key, value)
            "setProgressTintMode" -> setProgressTintMode(target, key, value)
            "setSecondaryProgressTintMode" -> setSecondaryProgressTintMode(target, key, value)
            "setProgressBackgroundTintBlendMode" -> {
                setProgressBackgroundTintBlendMode(target, key, value)
            }

            "setSecondaryProgressTintBlendMode" -> {
                setSecondaryProgressTintBlendMode(target, key, value)
            }

            else -> super.performApply(target, key, value)
        }
    }

    /**
     * getDrawable takes the view first, unlike getColorStateList, which takes the value first.
     * Keep that argument order when adding setters.
     */
    private fun setProgressDrawable(target: View, key: String, value: Any?) {
        val drawable = getDrawable(target, value)
        if (drawable != null) {
            // The type check sits inside the null check. A non-ProgressBar target therefore still
            // reaches the log line once a drawable has been resolved.
            if (target is ProgressBar) {
                target.progressDrawable = drawable
            }
            Log.d(TAG, "set progress drawable, key = $key, value = $value, drawable = $drawable")
        }
    }

    /**
     * Sets how the secondary progress tint is combined with its drawable. The PorterDuff.Mode from
     * parseTintMode is applied only when it is non-null.
     */
    private fun setSecondaryProgressTintMode(target: View, key: String, value: Any?) {
        val tintMode = parseTintMode(value)
        if (tintMode != null) {
            if (target is ProgressBar) {
                target.secondaryProgressTintMode = tintMode
            }
            Log.d(TAG, "set second progress tint mode key = $key, value = $value, mode = $tintMode")
        }
    }

    private fun setSecondaryProgressTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (colorStateList != null) {
            if (target is ProgressBar) {
                target.secondaryProgressTintList = colorStateList
            }
            Log.d(
                TAG,
                "set second progress tint list key = $key, value = $value, mode = $colorStateList"
            )
        }
    }

    /**
     * The blend-mode keys use parseBlendMode rather than parseTintMode because these properties
     * take a BlendMode instead of a PorterDuff.Mode.
     */
    private fun setSecondaryProgressTintBlendMode(target: View, key: String, value: Any?) {
        val mode = parseBlendMode(value)
        if (mode != null) {
            if (target is ProgressBar) {
                target.secondaryProgressTintBlendMode = mode
            }
            Log.d(
                TAG,
                "set second progress tint blend mode key = $key, value = $value, mode = $mode"
            )
        }
    }

    private fun setProgressBackgroundTintBlendMode(target: View, key: String, value: Any?) {
        val mode = parseBlendMode(value)
        if (mode != null) {
            if (target is ProgressBar) {
                target.progressBackgroundTintBlendMode = mode
            }
            Log.d(TAG, "set progress tint blend mode key = $key, value = $value, mode = $mode")
        }
    }

    /**
     * Tints the drawable shown while the bar is indeterminate, not the progress layers.
     */
    private fun setIndeterminateTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (colorStateList != null) {
            if (target is ProgressBar) {
                target.indeterminateTintList = colorStateList
            }
            Log.d(
                TAG,
                "setProgress background tint list $key, value = $value, colorStateList = $colorStateList"
            )
        }
    }

    /**
     * Tints the background track layer of the progress drawable.
     */
    private fun setProgressBackgroundTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (colorStateList != null) {
            if (target is ProgressBar) {
                target.progressBackgroundTintList = colorStateList
            }
            Log.d(
                TAG,
                "setProgress background tint list $key, value = $value, colorStateList = $colorStateList"
            )
        }
    }

    /**
     * Tints only the primary progress layer. Secondary progress is handled by
     * setSecondaryProgressTintList.
     */
    private fun setProgressTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (colorStateList != null) {
            if (target is ProgressBar) {
                target.progressTintList = colorStateList
            }
            Log.d(
                TAG,
                "setProgress tint list $key, value = $value, colorStateList = $colorStateList"
            )
        }
    }

    /**
     * Uses the same conversion as the secondary variant; only the target property differs.
     */
    private fun setProgressTintMode(target: View, key: String, value: Any?) {
        val tintMode = parseTintMode(value)
        if (tintMode != null) {
            if (target is ProgressBar) {
                target.progressTintMode = tintMode
            }
            Log.d(TAG, "set progress tint mode key = $key, value = $value, mode = $tintMode")
        }
    }
}
