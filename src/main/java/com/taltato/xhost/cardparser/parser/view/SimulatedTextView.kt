/*
 * Applies TextView attributes, given as key/value pairs, onto a live View, extending the key
 * dispatch of SimulatedView. performApply sends each recognised key to a setter and passes every
 * other key up to the parent. Each setter converts a loosely typed value (an Int, a String or a
 * JSON array) into the type the Android API needs, applies it only when the target is a TextView,
 * and logs the result. Most setters wrap their work in runCatching, so a bad value usually leaves
 * the view unchanged instead of stopping the apply pass.
 */
package com.taltato.xhost.cardparser.parser.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView
import com.taltato.xhost.cardparser.ext.getDrawableOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.toFloat
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xhost.cardparser.ext.toJSONArray
import com.taltato.xhost.cardparser.utils.ParamUtils
import com.taltato.xhost.cardparser.utils.SystemFeatureUtils
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONArray
import org.json.JSONObject

open class SimulatedTextView(infoJson: JSONObject) : SimulatedView(infoJson) {
    companion object {
        const val TAG = "SimulatedTextView"
    }

    override suspend fun performApply(
        target: View,
        key: String,
        value: Any,
    ) {
        // Keys are matched exactly, and any key not listed here falls through to super, so the
        // attributes shared with plain views still apply to text views.
        when (key) {
            "setEllipsize" -> setEllipsize(target, key, value)
            "setTextColor_with_color_state_list" -> setTextColorWithColorStateList(target, key, value)
            "setTextColor_with_res_id" -> setTextColorWithColorRes(target, key, value)
            "setTextSize_with_unit" -> setTextSizeWithUnit(target, key, value)
            "setTypeface" -> setTypeface(target, key, value)
            "setCompoundDrawables" -> setCompoundDrawables(target, key, value)
            "setCompoundDrawablesWithIntrinsicBounds" -> setCompoundDrawablesWithIntrinsicBounds(target, key, value)
            "setCompoundDrawablesRelative" -> setCompoundDrawablesRelative(target, key, value)
            "setCompoundDrawablesRelativeWithIntrinsicBounds" ->
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    target,
                    key,
                    value,
                )
            else -> {
                super.performApply(target, key, value)
            }
        }
    }

    /**
     * Treats value as a colour resource id. Both the toInt conversion and getColor run inside
     * runCatching, so a value that cannot be converted, or a missing resource, is silently
     * ignored.
     */
    fun setTextColorWithColorRes(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            if (target is TextView) {
                val colorId = value.toInt()
                val colorInt = target.resources.getColor(colorId, null)
                target.setTextColor(colorInt)
                Log.d(TAG, "set text color with res id  key = $key, value = $value, colorInt = $colorInt")
            }
        }
    }

    /**
     * Resolving the ColorStateList is left to getColorStateList with the target. A null result
     * skips both the update and the log. The log runs even for targets that are not TextViews, and
     * with no runCatching here, an exception from resolution reaches the caller.
     */
    fun setTextColorWithColorStateList(
        target: View,
        key: String,
        value: Any,
    ) {
        val stateList = value.getColorStateList(target)
        stateList?.let {
            if (target is TextView) {
                target.setTextColor(it)
            }
            Log.d(
                TAG,
                "set text color with colorStateList key = $key, value = $value, stateList = $stateList",
            )
        }
    }

    /**
     * Expects a JSON array of drawable resource ids in the order left, top, right, bottom.
     * TextView sizes each drawable from its intrinsic dimensions.
     */
    fun setCompoundDrawablesWithIntrinsicBounds(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            val jsonArray = value.toJSONArray()
            if (jsonArray != null) {
                val drawableIds = mutableListOf<Int>()
                for (index in 0 until jsonArray.length()) {
                    val drawableId = jsonArray[index]
                    // Entries that are not an Int, or that are zero or negative, become 0, which
                    // TextView reads as no drawable. For example, the entries [123, null, -5, "x"]
                    // give [123, 0, 0, 0]. With fewer than four entries, drawableIds[3] throws
                    // inside runCatching and nothing is set. Entries after the fourth are ignored.
                    if (drawableId is Int && drawableId > 0) {
                        drawableIds.add(drawableId)
                    } else {
                        drawableIds.add(0)
                    }
                }
                if (target is TextView) {
                    target.setCompoundDrawablesWithIntrinsicBounds(
                        drawableIds[0],
                        drawableIds[1],
                        drawableIds[2],
                        drawableIds[3],
                    )
                }
                Log.d(
                    TAG,
                    "set textview compoundDrawablesWithIntrinsicBounds key = $key, value = $value, drawableIds = $drawableIds",
                )
            }
        }
    }

    /**
     * Uses the same id filtering as the intrinsic-bounds variant, but resolves each id to a
     * Drawable, with null for invalid entries or ids that getDrawableOrNull does not load. The
     * order is start, top, end, bottom, and the platform uses whatever bounds each Drawable
     * already has.
     */
    fun setCompoundDrawablesRelative(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            val jsonArray = value.toJSONArray()
            if (jsonArray != null) {
                val drawableIds = mutableListOf<Drawable?>()
                for (index in 0 until jsonArray.length()) {
                    val drawableId = jsonArray[index]
                    if (drawableId is Int && drawableId > 0) {
                        drawableIds.add(target.resources.getDrawableOrNull(drawableId, null))
                    } else {
                        drawableIds.add(null)
                    }
                }
                if (target is TextView) {
                    target.setCompoundDrawablesRelative(
                        drawableIds[0],
                        drawableIds[1],
                        drawableIds[2],
                        drawableIds[3],
                    )
                }
                Log.d(
                    TAG,
                    "set textview setCompoundDrawablesRelative key = $key, value = $value, drawableIds = $drawableIds",
                )
            }
        }
    }

    /**
     * The relative (start, top, end, bottom) counterpart of
     * setCompoundDrawablesWithIntrinsicBounds. It uses the same mapping of invalid entries to 0
     * and the same four-entry requirement inside runCatching.
     */
    fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            val jsonArray = value.toJSONArray()
            if (jsonArray != null) {
                val drawableIds = mutableListOf<Int>()
                for (index in 0 until jsonArray.length()) {
                    val drawableId = jsonArray[index]
                    if (drawableId is Int && drawableId > 0) {
                        drawableIds.add(drawableId)
                    } else {
                        drawableIds.add(0)
                    }
                }
                if (target is TextView) {
                    target.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableIds[0],
                        drawableIds[1],
                        drawableIds[2],
                        drawableIds[3],
                    )
                }
                Log.d(
                    TAG,
                    "set textview setCompoundDrawablesRelativeWithIntrinsicBounds key = $key, value = $value, drawableIds = $drawableIds",
                )
            }
        }
    }

    /**
     * Parses the string form of value through ValueType.TypefaceType.parser. The one exception is
     * an NDot family name when the device language lacks NDot support, which gets Typeface.DEFAULT
     * instead. Failures from the parser or the feature checks are caught and logged at error
     * level.
     */
    private fun setTypeface(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            if (target is TextView) {
                val typeface = value.toString()
                val isNDotStyle = SystemFeatureUtils.isNDotFontFamily(typeface)
                val isNDotSupport = SystemFeatureUtils.isNDotFontSupportLanguage()
                // NDot fonts fall back to the default typeface when the language is not supported
                if (isNDotStyle && !isNDotSupport) {
                    target.setTypeface(Typeface.DEFAULT)
                } else {
                    val typefaceType = ValueType.TypefaceType.parser(typeface)
                    target.setTypeface(typefaceType)
                }
                Log.d(
                    TAG,
                    "set typeface success, type = $value, key = $key, isNDotStyle = $isNDotStyle, isSupportNDot = $isNDotSupport",
                )
            }
        }.onFailure {
            Log.e(TAG, "set typeface success, type = $value, key = $key", it)
        }
    }

    /**
     * Expects exactly two entries, [unit, size], and passes unit straight to setTextSize as a
     * TypedValue COMPLEX_UNIT_* constant. For example, [2, "14"] sets 14sp, because 2 is
     * COMPLEX_UNIT_SP. Arrays of any other length are ignored.
     */
    private fun setTextSizeWithUnit(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            if (target is TextView) {
                val jsonArray = value.toJSONArray()
                if (jsonArray != null && jsonArray.length() == 2) {
                    val unit = jsonArray.getOrDefault(0, 0) as Int
                    // The size is resolved through ParamUtils.getParamValue. A null result leaves
                    // the text size unchanged and logs nothing, and a unit that is not an Int
                    // makes the cast above throw, which onFailure logs.
                    val sizeStr = ParamUtils.getParamValue(jsonArray[1]) ?: return@runCatching
                    val sizeFloat = sizeStr.toFloat()
                    target.setTextSize(unit, sizeFloat)
                    Log.d(TAG, "set textSize with unit success, unit = $unit, value = $sizeFloat")
                }
            }
        }.onFailure {
            Log.e(TAG, "Set text size with unit error.", it)
        }
    }

    /**
     * Only Int values are mapped to a TruncateAt through ValueType.TruncateAt.parser. Any other
     * type, or an Int for which the parser throws, yields null, and then the method neither
     * updates nor logs.
     */
    private fun setEllipsize(
        target: View,
        key: String,
        value: Any,
    ) {
        val truncateAt =
            runCatching {
                if (value is Int) {
                    ValueType.TruncateAt.parser(value)
                } else {
                    null
                }
            }.getOrNull()
        if (truncateAt != null) {
            if (target is TextView) {
                target.ellipsize = truncateAt
            }
            Log.d(TAG, "set textview setEllipsize key = $key, value = $value, parsed value = $truncateAt")
        }
    }

    /**
     * Accepts either a JSON string or an already parsed JSONArray. Any other type, or a string
     * that is not valid JSON, returns early. Only this parsing is inside runCatching, so
     * exceptions from drawable lookup, or from an array with fewer than four entries, reach the
     * caller. Drawables are applied left, top, right, bottom with their existing bounds.
     */
    private fun setCompoundDrawables(
        target: View,
        key: String,
        value: Any,
    ) {
        val jsonArray =
            runCatching {
                when (value) {
                    is String -> JSONArray(value)
                    is JSONArray -> value
                    else -> null
                }
            }.getOrNull() ?: return

        val drawableIds = mutableListOf<Drawable?>()
        for (index in 0 until jsonArray.length()) {
            val drawableId = jsonArray[index]
            if (drawableId is Int && drawableId > 0) {
                drawableIds.add(target.resources.getDrawableOrNull(drawableId, null))
            } else {
                drawableIds.add(null)
            }
        }
        if (target is TextView) {
            target.setCompoundDrawables(
                drawableIds[0],
                drawableIds[1],
                drawableIds[2],
                drawableIds[3],
            )
        }
        Log.d(
            TAG,
            "set textview CompoundDrawables key = $key, value = $value, drawableIds = $drawableIds",
        )
    }
}
