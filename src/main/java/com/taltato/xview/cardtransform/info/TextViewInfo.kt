/*
 * Builds the JSON payload for a text view. Each setter stores one entry in the inherited jsonInfo
 * under a key named after the matching TextView method, so a later call with the same key replaces
 * the earlier value. Values that need a type tag are wrapped in ParamInfo with a ParamType, while
 * plain numbers and booleans are stored bare. Setters with several arguments pack them into a
 * JSONArray in call order.
 */
package com.taltato.xview.cardtransform.info

import android.text.TextUtils
import com.taltato.xservice.transform.type.ParamType
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONArray

/**
 * The view type defaults to "textview", while TextClockInfo passes "text_clock", so the same
 * setters serve both.
 */
open class TextViewInfo(viewId : Int, viewType: String = "textview") : ViewInfo(viewId, viewType) {

    fun setText(str: CharSequence){
        // Both setText overloads write the same key, so the last call wins whether it passed text
        // or a resource id.
        jsonInfo.put("setText", ParamInfo(
            ParamType.CHARSEQUENCE,
            str
        ))
    }

    /**
     * The resource id is tagged INTEGER, which keeps it apart from text tagged CHARSEQUENCE under
     * the same key.
     */
    fun setText(resId: Int){
        jsonInfo.put("setText", ParamInfo(
            ParamType.INTEGER,
            resId
        ))
    }

    /**
     * Without a unit the size is stored as a FLOAT param; for example, setTextSize(14f) stores
     * {FLOAT, 14.0} under setTextSize.
     */
    fun setTextSize(size: Float){
        jsonInfo.put("setTextSize", ParamInfo(
            ParamType.FLOAT,
            size
        ))
    }

    /**
     * Array order is [unit, size]; the size is wrapped in a FLOAT ParamInfo while the unit stays a
     * bare Int, e.g. [2, {FLOAT, 14.0}].
     */
    fun setTextSize(unit: Int, size: Float){
        val param = JSONArray()
        param.put(unit)
        param.put(
            ParamInfo(ParamType.FLOAT,
                size
            )
        )
        // Uses a separate key from setTextSize(Float), so calling both leaves two entries in the
        // payload.
        jsonInfo.put("setTextSize_with_unit", param)
    }

    /**
     * The color int is stored bare, unlike setText and setTextSize, which wrap their values in
     * ParamInfo.
     */
    fun setTextColor(color: Int) {
        jsonInfo.put("setTextColor", color)
    }

    /**
     * Array order is left, top, right, bottom; the three related compound-drawable setters below
     * use the same order.
     */
    fun setCompoundDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        val params = JSONArray()
        params.put(left)
        params.put(top)
        params.put(right)
        params.put(bottom)
        jsonInfo.put("setCompoundDrawables", params)
    }

    /**
     * The type int is passed through unchanged, with no range check here.
     */
    fun setAutoSizeTextTypeWithDefaults(type : Int){
        jsonInfo.put("setAutoSizeTextTypeWithDefaults", type)
    }

    fun setGravity(gravity : Int){
        jsonInfo.put("setGravity", gravity)
    }

    /**
     * setHeight and setWidth store the raw pixel count, and no dp conversion happens here.
     */
    fun setHeight(pixels: Int) {
        jsonInfo.put("setHeight", pixels)
    }

    fun setWidth(pixels: Int) {
        jsonInfo.put("setWidth", pixels)
    }

    fun setLines(lines: Int) {
        jsonInfo.put("setLines", lines)
    }

    /**
     * Line counts are stored as given, and setLines, setMaxLines and setMinLines use separate
     * keys, so all three can be present at once.
     */
    fun setMaxLines(lines: Int) {
        jsonInfo.put("setMaxLines", lines)
    }


    fun setMinLines(lines: Int) {
        jsonInfo.put("setMinLines", lines)
    }

    fun setMinEms(minEms: Int) {
        jsonInfo.put("setMinEms", minEms)
    }

    /**
     * @see [android.widget.TextView.setAllCaps]
     */
    fun setAllCaps(allCaps: Boolean) {
        jsonInfo.put("setAllCaps", allCaps)
    }

    /**
     * @see [android.widget.TextView.setEllipsize]
     */
    fun setEllipsize(
        where : TextUtils.TruncateAt
    ) {
        // The enum is converted through ValueType before it is stored, not written as the raw enum
        // value.
        jsonInfo.put(
            "setEllipsize",
            ValueType.TruncateAt.transform(where)
        )
    }

    /**
     * The font family is sent by name as a bare string, not as a ParamInfo.
     */
    fun setTypeface(fontFamilyName: String) {
        jsonInfo.put(
            "setTypeface",
            fontFamilyName
        )
    }

    /**
     * These color setters use separate keys from setTextColor, so several color entries can exist
     * at once.
     */
    fun setTextColorWithColorRes(colorId: Int) {
        jsonInfo.put(
            "setTextColor_with_res_id",
            colorId
        )
    }

    fun setTextColorWithColorStateList(colorStateId: Int) {
        jsonInfo.put(
            "setTextColor_with_color_state_list",
            colorStateId
        )
    }


    /**
     * Uses the same left, top, right, bottom array as setCompoundDrawables, under a key of its
     * own.
     */
    fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val params = JSONArray()
        params.put(left)
        params.put(top)
        params.put(right)
        params.put(bottom)
        jsonInfo.put("setCompoundDrawablesWithIntrinsicBounds", params)
    }

    fun setCompoundDrawablesRelative(left: Int, top: Int, right: Int, bottom: Int) {
        val params = JSONArray()
        params.put(left)
        params.put(top)
        params.put(right)
        params.put(bottom)
        jsonInfo.put("setCompoundDrawablesRelative", params)
    }

    fun setCompoundDrawablesRelativeWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val params = JSONArray()
        params.put(left)
        params.put(top)
        params.put(right)
        params.put(bottom)
        jsonInfo.put("setCompoundDrawablesRelativeWithIntrinsicBounds", params)
    }

}
