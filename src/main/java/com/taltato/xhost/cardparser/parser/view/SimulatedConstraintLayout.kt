/*
 * Applies JSON-described ConstraintLayout settings to a live view, reaching the androidx
 * constraint classes only through reflection. "setLayoutParams" writes each JSON entry into the
 * same-named field of the view's current layout params. "applyTo" clones the view's constraints
 * into a new ConstraintSet, replays a list of method-call commands on it and applies it back. Any
 * other key falls through to the parent class.
 */
package com.taltato.xhost.cardparser.parser.view

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.ext.toFloat
import com.taltato.xhost.cardparser.utils.ParamUtils
import com.taltato.xhost.cardparser.utils.ReflectUtils
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONArray
import org.json.JSONObject

class SimulatedConstraintLayout(infoJson: JSONObject) : SimulatedViewGroup(infoJson) {

    companion object {
        private const val TAG = "SimulatedConstraintLayout"
        private const val CONSTRAINT_SET_CLASS = "androidx.constraintlayout.widget.ConstraintSet"
        private const val LAYOUT_PARAM_CLASS = "androidx.constraintlayout.widget.ConstraintLayout\$LayoutParams"
        /**
         * Matches strings such as "12f" or "0.5f", which command arguments use to mark a value as
         * a float rather than text.
         */
        private val FLOAT_REGEX = Regex("\\d+(\\.\\d+)?f")
    }

    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "applyTo" -> applyTo(target, key, value)
            "setLayoutParams" -> setLayoutParams(target, key, value)
            else -> super.performApply(target, key, value)
        }
    }

    /**
     * Accepts a JSON object or its string form; anything else, or unparseable text, returns with
     * nothing changed. The params are edited in place and reassigned at the end so the view
     * requests a new layout.
     */
    private suspend fun setLayoutParams(target: View, key: String, value: Any?) {
        val params = runCatching {
            if (value is JSONObject) value else {
                if (value is String) JSONObject(value) else null
            }
        }.getOrNull() ?: return
        val cl = target.layoutParams ?: return
        params.keys().forEach { k ->
            val v = params.get(k)
            // Keys listed here name float fields, so JSON numbers that may arrive as Int or Double
            // are converted first; any other key keeps the value's own type.
            when(k) {
                "matchConstraintPercentHeight" -> applyLayoutParam(cl, k, v.toFloat())
                "horizontalBias" -> applyLayoutParam(cl, k, v.toFloat())
                "horizontalWeight" -> applyLayoutParam(cl, k, v.toFloat())
                "verticalWeight" -> applyLayoutParam(cl, k, v.toFloat())
                "dimensionRatio" -> applyDimensionRatio(cl, k, v)
                "circleAngle" -> applyCircleAngle(cl, k, v.toFloat())
                "verticalBias" -> applyLayoutParam(cl, k, v.toFloat())
                "matchConstraintPercentWidth" -> applyLayoutParam(cl, k, v.toFloat())
                "guidePercent" -> applyLayoutParam(cl, k, v.toFloat())
                else -> applyLayoutParam(cl, k, v)
            }
        }
        target.layoutParams = cl
    }

    private fun applyDimensionRatio(layoutParams: ViewGroup.LayoutParams, key: String, value: Any?) {
        // Non-string ratios are ignored; the text goes to ConstraintSet's static
        // parseDimensionRatioString, called with a null receiver.
        if (value !is String) return
        ReflectUtils.from(CONSTRAINT_SET_CLASS).method(
            "parseDimensionRatioString",
            layoutParams::class.java,
            String::class.java
        ).invoke(null, layoutParams, value)
    }

    private fun applyCircleAngle(layoutParams: ViewGroup.LayoutParams, key: String, value: Any?) {
        if (value !is Float) return
        // Normalizes into [0, 360): -90 stays -90 after the remainder, then (360 - 90) % 360 =
        // 270, while 450 gives 90 directly.
        val finalValue = value % 360f
        val result = if (finalValue < 0) {
            // let angle be -90 = angle be 270
            (360 + finalValue) % 360
        } else {
            finalValue
        }
        applyLayoutParam(layoutParams, key, result)
    }

    private fun applyLayoutParam(layoutParams: ViewGroup.LayoutParams, key: String, value: Any?) {
        // The setter is chosen by the value's runtime type; other types, such as Double or Long,
        // are skipped silently.
        when(value) {
            is Float -> {
                ReflectUtils.from(LAYOUT_PARAM_CLASS).field(key).setFloat(layoutParams, value)
            }
            is Int -> {
                ReflectUtils.from(LAYOUT_PARAM_CLASS).field(key).setInt(layoutParams, value)
            }
            is Boolean -> {
                ReflectUtils.from(LAYOUT_PARAM_CLASS).field(key).setBoolean(layoutParams, value)
            }
            is String -> {
                ReflectUtils.from(LAYOUT_PARAM_CLASS).field(key).setObj(layoutParams, value)
            }
        }
    }

    private suspend fun applyTo(target: View, key: String, value: Any?) {
        val array = runCatching {
            if (value is JSONArray) value else {
                if (value is String) JSONArray(value) else null
            }
        }.getOrNull() ?: return
        // Cloning before the commands means they edit a copy of the view's current constraints,
        // not an empty set; the final call uses key, which performApply only sends as "applyTo".
        val cs = ReflectUtils.from(CONSTRAINT_SET_CLASS).constructor().newInstance() ?: return
        // clone之前的属性
        ReflectUtils.from(cs).method("clone", target::class.java).invoke(cs, target)

        // apply新的属性
        for (i in 0 until array.length()) {
            val cmd = array.get(i)
            // Non-array entries are skipped, and each command catches its own errors, so one
            // failure leaves the others applied.
            if (cmd !is JSONArray) continue
            applyCommand(cs, cmd)
        }

        // 调用constraintSet的applyTo 方法进行最终的属性应用
        ReflectUtils.from(cs).method(key, target::class.java).invoke(cs, target)
    }

    /**
     * Element 0 is the method name and the rest are arguments. Types and values are gathered in
     * parallel lists, and the method is looked up by name plus those types. Arguments without a
     * ParamUtils type are dropped, shortening the signature. Errors are logged, not rethrown.
     */
    private suspend fun applyCommand(target: Any?, jsonArray: JSONArray) {
        if (jsonArray.length() < 1) return
        val method = jsonArray.get(0)
        if (method !is String) return
        runCatching {
            val types = arrayListOf<Class<*>>()
            val values = arrayListOf<Any>()
            for (i in 1 until jsonArray.length()) {
                val param = jsonArray.get(i)
                val finalParam = if (param is String) {
                    if (FLOAT_REGEX.matches(param)) param.toFloat() else param
                } else if (param is JSONArray) {
                    if (param.length() < 1) {
                        // An empty nested array is left out of the arguments entirely.
                        continue
                    } else {
                        // A nested array headed by ParamType.INTEGER or ParamType.FLOAT becomes a
                        // primitive array of the following elements, e.g. INTEGER, 1, 2, 3 gives
                        // intArrayOf(1, 2, 3).
                        when (param.get(0)) {
                            ParamType.INTEGER -> applyIntArrayParams(param)
                            ParamType.FLOAT -> applyFloatArrayParams(param)
                            else -> param
                        }
                    }
                } else {
                    param
                }
                val type = ParamUtils.getParamType(finalParam)
                if (type != null) {
                    types.add(type)
                    values.add(ParamUtils.getParamValue(finalParam))
                }
            }
            val typeArray = types.toTypedArray()
            val valueArray = values.toTypedArray()
            ReflectUtils.from(target).method(method, *typeArray).invoke(target, *valueArray)
        }.exceptionOrNull()?.let {
            Log.e(TAG, "invoke method = $method error. msg = $it")
        }
    }

    private fun applyIntArrayParams(param: JSONArray): IntArray {
        // Size is length minus one because element 0 is the type tag; a non-numeric element
        // throws, which applyCommand logs.
        val result = IntArray(param.length() - 1)
        for (i in 1 until param.length()) {
            result[i - 1] = param.getInt(i)
        }
        return result
    }

    private fun applyFloatArrayParams(param: JSONArray): FloatArray {
        val result = FloatArray(param.length() - 1)
        for (i in 1 until param.length()) {
            // Each element is read as a double and narrowed, so a JSON 2 becomes 2.0f.
            result[i - 1] = param.getDouble(i).toFloat()
        }
        return result
    }
}
