/*
 * Values spell TextView setter names, plus three keys formed as a setter name with a suffix such
 * as "_with_res_id", which keeps them apart from the plain name.
 */
package com.taltato.xservice.transform.key

class TextViewKey {
    companion object: BaseKey {
        const val SET_ALL_CAPS = "setAllCaps"
        /**
         * The value is longer than the constant name: it holds "setAutoSizeTextTypeWithDefaults".
         */
        const val SET_AUTO_SIZE_TEXT_TYPE = "setAutoSizeTextTypeWithDefaults"
        const val SET_COMPOUND_DRAWABLES = "setCompoundDrawables"
        const val SET_ELLIPSIZE = "setEllipsize"
        const val SET_GRAVITY = "setGravity"
        const val SET_HEIGHT = "setHeight"
        const val SET_LINES = "setLines"
        const val SET_MAX_LINES = "setMaxLines"
        const val SET_MIN_EMS = "setMinEms"
        const val SET_MIN_LINES = "setMinLines"
        const val SET_TEXT = "setText"
        const val SET_TEXT_COLOR = "setTextColor"
        /**
         * These suffixed values give three distinct keys that all begin with "setTextColor"; only
         * an exact string match tells them apart.
         */
        const val SET_TEXT_COLOR_WITH_RES_ID = "setTextColor_with_res_id"
        const val SET_TEXT_COLOR_WITH_COLOR_STATE_LIST = "setTextColor_with_color_state_list"
        const val SET_TEXT_SIZE = "setTextSize"
        /**
         * Same suffix pattern for "setTextSize", giving a key separate from SET_TEXT_SIZE.
         */
        const val SET_TEXT_SIZE_WITH_UNIT = "setTextSize_with_unit"
        const val SET_TYPE_FACE = "setTypeface"
        const val SET_WIDTH = "setWidth"
        const val setCompoundDrawablesRelative = "setCompoundDrawablesRelative"
        const val setCompoundDrawablesRelativeWithIntrinsicBounds = "setCompoundDrawablesRelativeWithIntrinsicBounds"
        const val setCompoundDrawablesWithIntrinsicBounds = "setCompoundDrawablesWithIntrinsicBounds"
    }
}
