/*
 * Generic view keys: a view type key, layout size and margin keys in layout_* XML attribute
 * spelling, padding names, and View setter names for appearance and transforms.
 */
package com.taltato.xservice.transform.key

class ViewKey {
    companion object: BaseKey {
        const val VIEW_TYPE = "view_type"
        const val SET_BACKGROUND_COLOR = "setBackgroundColor"
        const val SET_BACKGROUND_RES = "setBackgroundResource"
        
        /**
         * Size and margin keys use XML attribute spelling, like "layout_marginTop", not setter
         * names; in Android these values belong to the view's layout params.
         */
        const val LAYOUT_HEIGHT = "layout_height"
        const val LAYOUT_WIDTH = "layout_width"
        const val MARGIN_TOP = "layout_marginTop"
        const val MARGIN_BOTTOM = "layout_marginBottom"
        const val MARGIN_LEFT = "layout_marginLeft"
        const val MARGIN_RIGHT = "layout_marginRight"
        const val MARGIN_START = "layout_marginStart"
        const val MARGIN_END = "layout_marginEnd"
        
        const val PADDING_TOP = "paddingTop"
        const val PADDING_BOTTOM = "paddingBottom"
        const val PADDING_LEFT = "paddingLeft"
        const val PADDING_RIGHT = "paddingRight"
        
        /**
         * From here the values spell View setter names, while the constant names drop the SET_
         * prefix, so ALPHA holds "setAlpha".
         */
        const val ALPHA = "setAlpha"
        const val ENABLED = "setEnabled"
        const val CLICKABLE = "setClickable"
        const val SELECTED = "setSelected"
        const val VISIBILITY = "setVisibility"
        const val FORCE_DARK_ALLOWED = "setForceDarkAllowed"

        const val setExpand = "setExpand"
        const val ROTATION = "setRotation"
        const val ROTATION_X = "setRotationX"
        const val ROTATION_Y = "setRotationY"
        const val MIN_WIDTH = "setMinimumWidth"
        const val MIN_HEIGHT = "setMinimumHeight"
        const val SCALE_X = "setScaleX"
        const val SCALE_Y = "setScaleY"
        /**
         * These two hold the XML size words "match_parent" and "wrap_content" instead of setter
         * names.
         */
        const val MATCH_PARENT = "match_parent"
        const val WRAP_CONTENT = "wrap_content"
        const val PIVOT_X = "setPivotX"
        const val PIVOT_Y = "setPivotY"

        const val CONTENT_DESCRIPTION = "setContentDescription"
        const val STATE_LIST_ANIMATOR = "setStateListAnimator"
        const val setBackgroundTintList = "setBackgroundTintList"
        const val setForegroundTintList = "setForegroundTintList"
        const val setBackgroundTintBlendMode = "setBackgroundTintBlendMode"
        const val setForegroundTintBlendMode = "setForegroundTintBlendMode"
        const val ELEVATION = "setElevation"
        const val TRANSLATION_X = "setTranslationX"
        const val TRANSLATION_Y = "setTranslationY"
        const val TRANSLATION_Z = "setTranslationZ"

        /**
         * Unlike the nearby TRANSLATION_X and TRANSLATION_Y, these snake_case values name no View
         * method.
         */
        const val TRANSLATION_X_TO_TARGET = "translation_x_to_target"
        const val TRANSLATION_Y_TO_TARGET = "translation_y_to_target"

        /**
         * Holds the bare word "invoke" rather than a property setter name.
         */
        const val invoke = "invoke"
    }
}
