/*
 * Describes one property animation on a view. The constructor records the entry type, view id,
 * animator id and property name. A companion factory picks the value method, and the public
 * setters add timing, repetition, interpolator and start options. Because the value setters are
 * private, only the factories can fill method and values. The translate factories instead point at
 * another view and fix the property to x or y.
 */
package com.taltato.xview.cardtransform.info

import android.animation.TimeInterpolator

import com.taltato.xservice.transform.key.AnimatorKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ValueType

import org.json.JSONArray

class AnimatorInfo(val animatorId: Int, viewId: Int, propertyName: String): AbsJsonInfo() {
    init {
        jsonInfo.put(
            AnimatorKey.ITEM_TYPE, InfoType.TYPE_ANIMATOR
        )
        jsonInfo.put(
            AnimatorKey.VIEW_ID, viewId
        )
        jsonInfo.put(
            "id", animatorId
        )
        jsonInfo.put(
            "propertyName",
            propertyName
        )
    }


    /**
     * Copies the values into a fresh array in argument order. ofInt(1, v, "left", 0, 255) stores
     * method ofInt and values [0, 255], and an empty vararg stores an empty array.
     */
    private fun setIntValues(vararg values: Int) {
        jsonInfo.put("method", "ofInt")
        val jArr = JSONArray()
        values.forEach {
            jArr.put(it)
        }
        jsonInfo.put("values", jArr)
    }

    private fun setFloatValues(vararg values: Float) {
        jsonInfo.put("method", "ofFloat")
        val jArr = JSONArray()
        values.forEach {
            jArr.put(it)
        }
        jsonInfo.put("values", jArr)
    }

    /**
     * Writes the same values array as setIntValues; only the method string differs.
     */
    private fun setArgbValues(vararg values: Int) {
        jsonInfo.put("method", "ofArgb")
        val jArr = JSONArray()
        values.forEach {
            jArr.put(it)
        }
        jsonInfo.put("values", jArr)
    }

    /**
     * Public, so calling it after a value factory replaces method but leaves the earlier values
     * array in the entry.
     */
    fun setTranslateTargetX(targetViewId: Int) {
        jsonInfo.put("method", "ofTargetViewX")
        jsonInfo.put("targetViewId", targetViewId)
    }

    fun setTranslateTargetY(targetViewId: Int) {
        jsonInfo.put("method", "ofTargetViewY")
        jsonInfo.put("targetViewId", targetViewId)
    }

    /**
     * Timing and repeat values are stored as given with no range check, so negative numbers pass
     * through unchanged.
     */
    fun setDuration(duration: Long) {
        jsonInfo.put("setDuration", duration)
    }

    fun setStartDelay(startDelay: Long) {
        jsonInfo.put("setStartDelay", startDelay)
    }

    fun setRepeatCount(value: Int) {
        jsonInfo.put("setRepeatCount", value)
    }

    fun setRepeatMode(value: Int) {
        jsonInfo.put("setRepeatMode", value)
    }

    fun setCurrentPlayTime(value: Long) {
        jsonInfo.put("setCurrentPlayTime", value)
    }

    fun setCurrentFraction(value: Float) {
        jsonInfo.put("setCurrentFraction", value)
    }

    fun setInterpolator(
        interpolator: TimeInterpolator
    ) {
        val interpolaterStr = ValueType.TimeInterpolatorType.transform(interpolator)
        jsonInfo.put("setInterpolator", interpolaterStr)
    }

    /**
     * Sets a flag only; no setter clears it once it is written.
     */
    fun start() {
        jsonInfo.put("start", true)
    }




    companion object {

        fun ofInt(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Int
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setIntValues(*values)
            }
        }

        fun ofFloat(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Float
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setFloatValues(*values)
            }
        }

        fun ofArgb(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Int
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setArgbValues(*values)
            }
        }

        /**
         * The property is fixed to x, and the target view id takes the place of a values list.
         */
        fun ofTranslateTargetX(
            animatorId: Int,
            viewId: Int,
            targetViewId: Int
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, "x").apply {
                setTranslateTargetX(targetViewId)
            }
        }

        fun ofTranslateTargetY(
            animatorId: Int,
            viewId: Int,
            targetViewId: Int
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, "y").apply {
                setTranslateTargetY(targetViewId)
            }
        }


    }


}
