/*
 * Extends the base simulated view with ImageView-specific keys: scale type, image URI, tint list
 * and tint blend mode are converted from JSON values and set on the target, and every other key
 * goes to the parent's handling.
 */
package com.taltato.xhost.cardparser.parser.view

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONObject

open class SimulatedImageView(infoJson: JSONObject) : SimulatedView(infoJson) {

    companion object {
        const val TAG = "SimulatedImageView"
    }

    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "setScaleType" -> setScaleType(target, key, value)
            "setImageTintBlendMode" -> setImageTintBlendMode(target, key, value)
            "setImageTintList" -> setImageTintList(target, key, value)
            "setImageURI" -> setImageURI(target, key, value)
            else -> super.performApply(target, key, value)
        }
    }

    private suspend fun setScaleType(target: View, key: String, value: Any?) {
        // Only an Int mapped by ValueType.ScaleType.parser is applied; other values, or a failed
        // mapping, leave the view unchanged.
        val scaType = runCatching {
            if (value is Int) ValueType.ScaleType.parser(value) else null
        }.getOrNull() ?: return
        invoke(target, key, scaType)
    }

    private suspend fun setImageURI(target: View, key: String, value: Any?) {
        // Only strings are parsed into a Uri; a null result returns without touching the view.
        val uri = runCatching {
            if (value is String) Uri.parse(value) else null
        }.getOrNull() ?: return
        invoke(target, key, uri)
    }

    private fun setImageTintList(target: View, key: String, value: Any?) {
        // A null color state list returns from the whole function, and any exception is logged
        // rather than thrown; targets that are not ImageViews are left alone.
        runCatching {
            if (value is Int) {
                val csl = getColorStateList(value, target) ?: return
                if (target is ImageView) {
                    target.imageTintList = csl
                }
            }
        }.exceptionOrNull()?.let { e ->
            Log.e(TAG, "ImageView setImageTintList error: $e")
        }
    }

    private fun setImageTintBlendMode(target: View, key: String, value: Any?) {
        val blendMode = parseBlendMode(value)
        if (target is ImageView) {
            target.imageTintBlendMode = blendMode
        }
        Log.d(TAG, "set image view tint blend mode success, target = $target, key = $key, value = $value")
    }
}
