/*
 * Adds analog-clock settings to the inherited jsonInfo: a drawable resource, a tint-list id and a
 * blend mode for the dial and for each of the hour, minute and second hands, plus a time zone.
 * Each setter writes one key named after the method it mirrors, so repeating a call overwrites the
 * earlier value. The view type defaults to analog_clock unless a caller passes another.
 */
package com.taltato.cardtransform.info

import android.graphics.BlendMode
import com.taltato.cardtransform.type.ValueType
import org.json.JSONObject

/**
 * Create a AnalogClock
 * @param viewId View id
 * @param viewType View type
 */
open class AnalogClockInfo(viewId: Int, viewType: String = "analog_clock") :
    ViewInfo(viewId, viewType) {

    fun setDial(iconResId: Int) {
        jsonInfo.put("setDial", iconResId)
    }

    fun setDialTintList(colorId: Int) {
        jsonInfo.put("setDialTintList", colorId)
    }

    fun setDialTintBlendMode(blendMode: BlendMode?) {
        // A non-null blend mode is converted by ValueType.BlendMode.transform before it is stored.
        // A null one writes JSONObject.NULL, which keeps the key as an explicit null instead of
        // letting put drop it.
        jsonInfo.put(
            "setDialTintBlendMode",
            blendMode?.let { ValueType.BlendMode.transform(it) } ?: JSONObject.NULL
        )
    }

    fun setHourHand(iconResId: Int) {
        jsonInfo.put("setHourHand", iconResId)
    }

    fun setHourHandTintList(colorId: Int) {
        jsonInfo.put("setHourHandTintList", colorId)
    }

    fun setHourHandTintBlendMode(blendMode: BlendMode?) {
        jsonInfo.put(
            "setHourHandTintBlendMode",
            blendMode?.let { ValueType.BlendMode.transform(it) } ?: JSONObject.NULL
        )
    }

    fun setMinuteHand(iconResId: Int) {
        jsonInfo.put("setMinuteHand", iconResId)
    }

    fun setMinuteHandTintList(colorId: Int) {
        jsonInfo.put("setMinuteHandTintList", colorId)
    }

    fun setMinuteHandTintBlendMode(blendMode: BlendMode?) {
        jsonInfo.put(
            "setMinuteHandTintBlendMode",
            blendMode?.let { ValueType.BlendMode.transform(it) } ?: JSONObject.NULL
        )
    }

    fun setSecondHand(iconResId: Int) {
        jsonInfo.put("setSecondHand", iconResId)
    }

    fun setSecondHandTintList(colorId: Int) {
        jsonInfo.put("setSecondHandTintList", colorId)
    }

    fun setSecondHandTintBlendMode(blendMode: BlendMode?) {
        jsonInfo.put(
            "setSecondHandTintBlendMode",
            blendMode?.let { ValueType.BlendMode.transform(it) } ?: JSONObject.NULL
        )
    }

    /**
     * 传入时区ID，如"GMT+8:00"或"Asia/Shanghai"
     */
    fun setTimeZone(timeZone: String?) {
        // The zone string is stored exactly as given, with no check that the id is valid.
        jsonInfo.put(
            "setTimeZone", timeZone ?: JSONObject.NULL
        )
    }

}
