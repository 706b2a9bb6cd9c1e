/*
 * Switch keys on a BaseKey companion. There are sixteen setter-style values, covering checked
 * state, on and off text, padding and minimum width, track and thumb resources, tint lists and
 * blend modes, and track and thumb icons.
 */
package com.taltato.cardtransform.key

/**
 * The outer class holds nothing, and SwitchKey.setTrackIcon reaches the companion constant
 * directly.
 */
class SwitchKey {
    /**
     * Only SET_CHECKED has an upper-case name. Every other constant is spelled the same as its
     * string, for example setThumbIcon holds "setThumbIcon". Renaming a constant therefore changes
     * what callers write but not the key value.
     */
    companion object  : BaseKey {
        /**
         * @see android.R.attr.checked
         */
        const val SET_CHECKED: String = "setChecked"

        /**
         * @see android.R.attr.textOn
         */
        const val setTextOn: String = "setTextOn"

        /**
         * @see android.R.attr.textOff
         */
        const val setTextOff: String = "setTextOff"

        /**
         * @see android.R.attr.showText
         */
        const val setShowText: String = "setShowText"

        /**
         * @see android.R.attr.splitTrack
         */
        const val setSplitTrack: String = "setSplitTrack"

        /**
         * @see android.R.attr.switchPadding
         */
        const val setSwitchPadding: String = "setSwitchPadding"

        /**
         * @see android.R.attr.switchMinWidth
         */
        const val setSwitchMinWidth: String = "setSwitchMinWidth"

        /**
         * @see android.R.attr.thumbTextPadding
         */
        const val setThumbTextPadding: String = "setThumbTextPadding"

        /**
         * @see android.R.attr.track
         */
        const val setTrackResource: String = "setTrackResource"

        /**
         * @see android.R.attr.thumb
         */
        const val setThumbResource: String = "setThumbResource"

        /**
         * setTrackTintList
         */
        const val setTrackTintList: String = "setTrackTintList"

        /**
         * setTrackTintBlendMode
         */
        const val setTrackTintBlendMode: String = "setTrackTintBlendMode"

        /**
         * setThumbTintList
         */
        const val setThumbTintList: String = "setThumbTintList"

        /**
         * setThumbTintBlendMode
         */
        const val setThumbTintBlendMode: String = "setThumbTintBlendMode"

        /**
         * setTrackIcon
         * @param iconParam {ICON_TYPE_INT (Int), ICON_CONTENT(String - encodeString)
         */
        const val setTrackIcon: String = "setTrackIcon"

        /**
         * setThumbIcon
         * @param iconParam {ICON_TYPE_INT (Int), ICON_CONTENT(String - encodeString)
         */
        const val setThumbIcon: String = "setThumbIcon"
    }
}
