/*
 * Applies keyed attributes from the simulated card to an AnalogClock. performApply maps each known
 * key to a private setter and passes every other key to SimulatedView. Each setter first converts
 * the raw value: resource ids become Icons loaded from the target's context, and tints go through
 * the inherited parseBlendMode and getColorStateList. It then calls the matching AnalogClock
 * method only if the target really is an AnalogClock, so other views are left unchanged. The hand,
 * dial and time zone setters also log the applied value.
 */
package com.taltato.xhost.cardparser.parser.view

import android.graphics.drawable.Icon
import android.util.Log
import android.view.View
import android.widget.AnalogClock

import org.json.JSONObject

open class SimulatedAnalogClock(infoJson: JSONObject) : SimulatedView(infoJson) {

    companion object {
        const val TAG = "SimulatedAnalogClock"
    }

    /**
     * Keys match the AnalogClock setter names one to one, and a key not listed here falls through
     * to the parent class.
     */
    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "setSecondHandTintBlendMode" -> setSecondHandTintBlendMode(target, key, value)
            "setMinuteHand" -> setMinuteHand(target, key, value)
            "setHourHandTintBlendMode" -> setHourHandTintBlendMode(target, key, value)
            "setMinuteHandTintList" -> setMinuteHandTintList(target, key, value)
            "setTimeZone" -> setTimeZone(target, key, value)
            "setSecondHand" -> setSecondHand(target, key, value)
            "setSecondHandTintList" -> setSecondHandTintList(target, key, value)
            "setDialTintBlendMode" -> setDialTintBlendMode(target, key, value)
            "setDialTintList" -> setDialTintList(target, key, value)
            "setHourHandTintList" -> setHourHandTintList(target, key, value)
            "setHourHand" -> setHourHand(target, key, value)
            "setMinuteHandTintBlendMode" -> setMinuteHandTintBlendMode(target, key, value)
            "setDial" -> setDial(target, key, value)
            else -> super.performApply(target, key, value)
        }
    }

    /**
     * JSONObject.NULL is the sentinel org.json uses for a JSON null, so it is turned into a Kotlin
     * null before reaching the clock instead of being cast to String.
     */
    private fun setTimeZone(target: View, key: String, value: Any?) {
        val timeZoneId: String? = if (value == JSONObject.NULL) {
            null
        } else {
            value as String?
        }
        if (target is AnalogClock) {
            target.timeZone = timeZoneId
        }
        Log.d(TAG, "setTimeZone over, target = $target, key = $key, timeZone = $timeZoneId")
    }

    private fun setSecondHandTintBlendMode(target: View, key: String, value: Any?) {
        // Shared by all four blend-mode setters, so the second hand, minute hand, hour hand and
        // dial read blend-mode values the same way.
        val blendMode = parseBlendMode(value)
        if (target is AnalogClock) {
            target.setSecondHandTintBlendMode(blendMode)
        }
    }

    private fun setSecondHandTintList(target: View, key: String, value: Any?) {
        // The target view is passed in along with the raw value, and all four tint-list setters
        // convert the same way.
        val colorStateList = getColorStateList(value, target)
        if (target is AnalogClock) {
            target.setSecondHandTintList(colorStateList)
        }
    }

    private fun setSecondHand(target: View, key: String, value: Any?) {
        // A null value returns before any Icon is made; otherwise the Icon is created from the
        // target's context even when the target is not an AnalogClock, and the log line still
        // runs.
        val res = value as Int? ?: return
        val icon: Icon = Icon.createWithResource(target.context, res)
        if (target is AnalogClock) {
            target.setSecondHand(icon)
        }
        Log.d(TAG, "setSecondHand over, target = $target, key = $key, icon = $icon")
    }

    private fun setMinuteHandTintBlendMode(target: View, key: String, value: Any?) {
        val blendMode = parseBlendMode(value)
        if (target is AnalogClock) {
            target.setMinuteHandTintBlendMode(blendMode)
        }
    }

    private fun setMinuteHandTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (target is AnalogClock) {
            target.setMinuteHandTintList(colorStateList)
        }
    }

    private fun setMinuteHand(target: View, key: String, value: Any?) {
        val res = value as Int? ?: return
        val icon: Icon = Icon.createWithResource(target.context, res)
        if (target is AnalogClock) {
            target.setMinuteHand(icon)
        }
        Log.d(TAG, "setMinuteHand over, target = $target, key = $key, icon = $icon")
    }

    private fun setHourHandTintBlendMode(target: View, key: String, value: Any?) {
        val blendMode = parseBlendMode(value)
        if (target is AnalogClock) {
            target.setHourHandTintBlendMode(blendMode)
        }
    }

    private fun setHourHandTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (target is AnalogClock) {
            target.setHourHandTintList(colorStateList)
        }
    }

    private fun setHourHand(target: View, key: String, value: Any?) {
        val res = value as Int? ?: return
        val icon: Icon = Icon.createWithResource(target.context, res)
        if (target is AnalogClock) {
            target.setHourHand(icon)
        }
        Log.d(TAG, "setHourHand over, target = $target, key = $key, icon = $icon")
    }

    private fun setDialTintBlendMode(target: View, key: String, value: Any?) {
        val blendMode = parseBlendMode(value)
        if (target is AnalogClock) {
            target.setDialTintBlendMode(blendMode)
        }
    }

    private fun setDialTintList(target: View, key: String, value: Any?) {
        val colorStateList = getColorStateList(value, target)
        if (target is AnalogClock) {
            target.setDialTintList(colorStateList)
        }
    }

    private fun setDial(target: View, key: String, value: Any?) {
        // Same resource-to-Icon path as the hand setters; the dial's tint list and blend mode are
        // set by separate keys.
        val res = value as Int? ?: return
        val icon: Icon = Icon.createWithResource(target.context, res)
        if (target is AnalogClock) {
            target.setDial(icon)
        }
        Log.d(TAG, "setDial over, target = $target, key = $key, icon = $icon")
    }

}
