/*
 * TextView keys on a BaseKey companion. Values mostly read as TextView method names, with suffixes
 * such as _with_res_id splitting one setter into separate keys by argument form.
 */
package com.taltato.cardtransform.key

class TextViewKey {
    companion object  : BaseKey {
        const val SET_TEXT: String = "setText"
        const val SET_TEXT_SIZE: String = "setTextSize"
        const val SET_TEXT_COLOR: String = "setTextColor"
        /**
         * The _with_res_id and _with_color_state_list suffixes keep these values apart from plain
         * setTextColor, which SET_TEXT_COLOR already holds.
         */
        const val SET_TEXT_COLOR_WITH_RES_ID: String = "setTextColor_with_res_id"
        const val SET_TEXT_COLOR_WITH_COLOR_STATE_LIST: String = "setTextColor_with_color_state_list"
        const val SET_TEXT_SIZE_WITH_UNIT: String = "setTextSize_with_unit"
        const val SET_AUTO_SIZE_TEXT_TYPE: String = "setAutoSizeTextTypeWithDefaults"//Direct pass int value, default 1
        const val SET_MIN_LINES: String = "setMinLines"
        const val SET_COMPOUND_DRAWABLES: String = "setCompoundDrawables"
        const val SET_MIN_EMS: String = "setMinEms"
        const val SET_HEIGHT: String = "setHeight"
        const val SET_MAX_LINES: String = "setMaxLines"
        const val SET_LINES: String = "setLines"
        const val SET_ELLIPSIZE: String = "setEllipsize"
        const val SET_ALL_CAPS: String = "setAllCaps"//Direct pass int value
        const val SET_WIDTH = "setWidth"
        const val SET_GRAVITY = "setGravity"
        const val setCompoundDrawablesRelative = "setCompoundDrawablesRelative"
        const val setCompoundDrawablesRelativeWithIntrinsicBounds = "setCompoundDrawablesRelativeWithIntrinsicBounds"
        const val setCompoundDrawablesWithIntrinsicBounds = "setCompoundDrawablesWithIntrinsicBounds"
        /**
         * The value is setTypeface with a lower-case f, matching the TextView method, though the
         * constant name splits it as TYPE_FACE.
         */
        const val SET_TYPE_FACE = "setTypeface"
    }
}
