/*
 * Values spell Android Switch setter names, from setChecked through thumb and track styling.
 */
package com.taltato.xservice.transform.key

class SwitchKey {
    companion object: BaseKey {
        /**
         * Only this constant is upper case; every other one is named exactly as the string it
         * holds.
         */
        const val SET_CHECKED = "setChecked"
        const val setShowText = "setShowText"
        const val setSplitTrack = "setSplitTrack"
        const val setSwitchMinWidth = "setSwitchMinWidth"
        const val setSwitchPadding = "setSwitchPadding"
        const val setTextOff = "setTextOff"
        const val setTextOn = "setTextOn"
        /**
         * Thumb and track entries each come in icon, resource, tint list and tint blend mode
         * forms.
         */
        const val setThumbIcon = "setThumbIcon"
        const val setThumbResource = "setThumbResource"
        const val setThumbTextPadding = "setThumbTextPadding"
        const val setThumbTintBlendMode = "setThumbTintBlendMode"
        const val setThumbTintList = "setThumbTintList"
        const val setTrackIcon = "setTrackIcon"
        const val setTrackResource = "setTrackResource"
        const val setTrackTintBlendMode = "setTrackTintBlendMode"
        const val setTrackTintList = "setTrackTintList"
    }
}
