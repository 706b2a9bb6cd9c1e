/*
 * Records Switch setter calls as JSON entries on top of the CompoundButtonInfo entries, each keyed
 * by the name of the android.widget.Switch method it mirrors. Sizes, resource ids and flags are
 * stored as given. Blend modes go through ValueType.BlendMode.transform, and text is wrapped in a
 * ParamInfo tagged as a char sequence.
 */
package com.taltato.cardtransform.info

import android.graphics.BlendMode
import com.taltato.cardtransform.type.ParamType
import com.taltato.cardtransform.type.ValueType
import org.json.JSONObject

class SwitchInfo(viewId : Int, viewType: String = "switch") : CompoundButtonInfo(viewId, viewType) {

    /**
     * @see [android.widget.Switch.setSwitchPadding]
     */
    fun setSwitchPadding(pixels: Int) {
        // Pixel values are stored as given, and nothing here converts units.
        jsonInfo.put("setSwitchPadding", pixels)
    }

    /**
     * @see [android.widget.Switch.setSwitchMinWidth]
     */
    fun setSwitchMinWidth(pixels: Int) {
        jsonInfo.put("setSwitchMinWidth", pixels)
    }

    /**
     * @see [android.widget.Switch.setThumbTextPadding]
     */
    fun setThumbTextPadding(pixels: Int) {
        jsonInfo.put("setThumbTextPadding", pixels)
    }

    /**
     * @see [android.widget.Switch.setTrackResource]
     */
    fun setTrackResource(resId: Int) {
        jsonInfo.put("setTrackResource", resId)
    }

    /**
     * @see [android.widget.Switch.setTrackIcon]
     */
    fun setTrackIcon(iconId: Int) {
        jsonInfo.put("setTrackIcon", iconId)
    }


    /**
     * @see [android.widget.Switch.setTrackTintList]
     */
    fun setTrackTintList(colorId: Int) {
        // Despite the TintList name, this stores an int color id rather than a ColorStateList
        // object.
        jsonInfo.put("setTrackTintList", colorId)
    }

    /**
     * @see [android.widget.Switch.setTrackTintBlendMode]
     */
    fun setTrackTintBlendMode(blendMode: BlendMode?) {
        // A null mode, or one that transform maps to null, is stored as JSONObject.NULL so the key
        // stays present. A plain Kotlin null would remove the key.
        jsonInfo.put("setTrackTintBlendMode", ValueType.BlendMode.transform(blendMode) ?: JSONObject.NULL)
    }


    /**
     * @see [android.widget.Switch.setThumbResource]
     */
    fun setThumbResource(resId: Int) {
        jsonInfo.put("setThumbResource", resId)
    }

    /**
     * @see [android.widget.Switch.setThumbIcon]
     */
    fun setThumbIcon(iconId: Int) {
        jsonInfo.put("setThumbIcon", iconId)
    }


    /**
     * @see [android.widget.Switch.setThumbTintList]
     */
    fun setThumbTintList(colorId: Int) {
        jsonInfo.put("setThumbTintList", colorId)
    }

    /**
     * @see [android.widget.Switch.setThumbTintBlendMode]
     */
    fun setThumbTintBlendMode(blendMode: BlendMode?) {
        // Handles null the same way as the track blend mode.
        jsonInfo.put("setThumbTintBlendMode", ValueType.BlendMode.transform(blendMode) ?: JSONObject.NULL)
    }


    /**
     * @see [android.widget.Switch.setSplitTrack]
     */
    fun setSplitTrack(splitTrack: Boolean) {
        jsonInfo.put("setSplitTrack", splitTrack)
    }

    /**
     * @see [android.widget.Switch.setTextOn]
     */
    fun setTextOn(textOn: CharSequence) {
        // The CHARSEQUENCE tag carries the value's type with it, as the text setters in
        // TextViewInfo do.
        jsonInfo.put("setTextOn", ParamInfo(ParamType.CHARSEQUENCE, textOn))
    }

    /**
     * @see [android.widget.Switch.setTextOff]
     */
    fun setTextOff(textOff: CharSequence) {
        jsonInfo.put("setTextOff", ParamInfo(ParamType.CHARSEQUENCE, textOff))
    }

    /**
     * @see [android.widget.Switch.setShowText]
     */
    fun setShowText(showText: Boolean) {
        jsonInfo.put("setShowText", showText)
    }
}
