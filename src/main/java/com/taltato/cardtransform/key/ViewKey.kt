/*
 * Groups string keys for view configuration as compile-time constants on ViewKey's companion
 * object. The keys cover layout attribute names such as "layout_width", the two size values
 * "match_parent" and "wrap_content", margin and padding attribute names, and method-name keys such
 * as "setAlpha" or "setBackgroundTintList". Being const vals, the strings are inlined wherever
 * they are used, so changing a value takes effect only after the code that uses it is recompiled.
 */
package com.taltato.cardtransform.key

class ViewKey {
    /**
     * The companion object implements BaseKey, so ViewKey can be passed wherever a BaseKey is
     * expected without creating a ViewKey instance.
     */
    companion object : BaseKey {
        // view
        const val TAG : String = "tag"
        // layout
        const val LAYOUT_HEIGHT : String = "layout_height"
        const val LAYOUT_WIDTH : String = "layout_width"
        // flags
        const val MATCH_PARENT : String = "match_parent"
        /**
         * Unlike the keys around them, these two hold layout size values rather than attribute
         * names.
         */
        const val WRAP_CONTENT : String = "wrap_content"
        // margin
        const val MARGIN_LEFT : String = "layout_marginLeft"
        /**
         * Left/right and start/end margins are separate keys with separate strings, and nothing in
         * this object maps one onto the other.
         */
        const val MARGIN_RIGHT : String = "layout_marginRight"
        const val MARGIN_START : String = "layout_marginStart"
        const val MARGIN_END : String = "layout_marginEnd"
        const val MARGIN_TOP : String = "layout_marginTop"
        const val MARGIN_BOTTOM : String = "layout_marginBottom"
        // padding
        const val PADDING_LEFT : String = "paddingLeft"
        const val PADDING_TOP : String = "paddingTop"
        const val PADDING_RIGHT : String = "paddingRight"
        const val PADDING_BOTTOM : String = "paddingBottom"
        // action
        const val setBackgroundTintList: String = "setBackgroundTintList"
        const val setBackgroundTintBlendMode: String = "setBackgroundTintBlendMode"
        const val setForegroundTintList: String = "setForegroundTintList"
        const val setForegroundTintBlendMode: String = "setForegroundTintBlendMode"

        /**
         * From here on, most constant names differ from their strings: ALPHA holds "setAlpha" and
         * VISIBILITY holds "setVisibility". Match a key by its string value, not by its constant
         * name.
         */
        const val SET_BACKGROUND_COLOR = "setBackgroundColor"
        const val SET_BACKGROUND_RES = "setBackgroundResource"
        const val ALPHA = "setAlpha"
        const val MIN_WIDTH = "setMinimumWidth"
        const val MIN_HEIGHT = "setMinimumHeight"
        const val CONTENT_DESCRIPTION = "setContentDescription"
        const val setStickerView = "setStickerView"
        const val VISIBILITY = "setVisibility"
        const val CLICKABLE = "setClickable"
        const val ENABLED = "setEnabled"
        const val TRANSLATION_X = "setTranslationX"
        const val TRANSLATION_Y = "setTranslationY"
        const val TRANSLATION_Z = "setTranslationZ"
        const val SCALE_X = "setScaleX"
        const val SCALE_Y = "setScaleY"
        const val ROTATION = "setRotation"
        const val ROTATION_X = "setRotationX"
        const val ROTATION_Y = "setRotationY"
        const val PIVOT_X = "setPivotX"
        const val PIVOT_Y = "setPivotY"
        const val ELEVATION = "setElevation"
        const val FORCE_DARK_ALLOWED = "setForceDarkAllowed"
        const val STATE_LIST_ANIMATOR = "setStateListAnimator"
        // view type
        const val VIEW_TYPE = "view_type"
        // view invoke
        const val invoke = "invoke"
        const val setAnimationDrawable : String = "setAnimationDrawable"
        const val setUpdateTimeStamp : String = "setUpdateTimeStamp"


    }
}
