/*
 * Describes an analog clock view as named setter calls. Each method stores its argument under a
 * key of the same name, so the dial and each hand can be given a drawable, a tint and a blend
 * mode, and the time zone can be set. The view type defaults to analog_clock, and the class stays
 * open for variants that pass their own type.
 */
package com.taltato.xview.cardtransform.info

import android.graphics.BlendMode

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.taltato.xservice.transform.type.ValueType

import org.json.JSONObject

open class AnalogClockInfo(viewId: Int, viewType: String = "analog_clock") :
    ViewInfo(viewId, viewType) {


    fun setDial(@DrawableRes iconResId: Int) {
        jsonInfo.put("setDial", iconResId)
    }

    /**
     * Stores the color resource id itself; nothing here resolves it to a color state list.
     */
    fun setDialTintList(@ColorRes colorId: Int) {
        jsonInfo.put("setDialTintList", colorId)
    }

    /**
     * A blend mode is stored in the form ValueType.BlendMode.transform returns. Null is written as
     * JSONObject.NULL, so the key stays present instead of being removed by put.
     */
    fun setDialTintBlendMode(
        blendMode: BlendMode?
    ) {
        jsonInfo.put(
            "setDialTintBlendMode",
            blendMode?.run { ValueType.BlendMode.transform(this) } ?: JSONObject.NULL
        )
    }

    fun setHourHand(@DrawableRes iconResId: Int) {
        jsonInfo.put("setHourHand", iconResId)
    }

    fun setHourHandTintList(@ColorRes colorId: Int) {
        jsonInfo.put("setHourHandTintList", colorId)
    }

    fun setHourHandTintBlendMode(
        blendMode: BlendMode?
    ) {
        jsonInfo.put(
            "setHourHandTintBlendMode",
            blendMode?.run { ValueType.BlendMode.transform(this) } ?: JSONObject.NULL
        )
    }


    fun setMinuteHand(@DrawableRes iconResId: Int) {
        jsonInfo.put("setMinuteHand", iconResId)
    }

    fun setMinuteHandTintList(@ColorRes colorId: Int) {
        jsonInfo.put("setMinuteHandTintList", colorId)
    }

    fun setMinuteHandTintBlendMode(
        blendMode: BlendMode?
    ) {
        jsonInfo.put(
            "setMinuteHandTintBlendMode",
            blendMode?.run { ValueType.BlendMode.transform(this) } ?: JSONObject.NULL)
    }

    fun setSecondHand(@DrawableRes iconResId: Int) {
        jsonInfo.put("setSecondHand", iconResId)
    }

    fun setSecondHandTintList(@ColorRes colorId: Int) {
        jsonInfo.put("setSecondHandTintList", colorId)
    }

    fun setSecondHandTintBlendMode(
        blendMode: BlendMode?
    ) {
        jsonInfo.put(
            "setSecondHandTintBlendMode",
            blendMode?.run { ValueType.BlendMode.transform(this) } ?: JSONObject.NULL)
    }

    /**
     * A null zone writes JSONObject.NULL rather than dropping the key.
     */
    fun setTimeZone(timeZone: String?) {
        jsonInfo.put("setTimeZone", timeZone ?: JSONObject.NULL)
    }

}
