/*
 * Lists key strings for clock dial and hand settings. Each value is spelled exactly like its
 * constant name, and BaseKey's shared keys are reachable through the companion.
 */
package com.taltato.cardtransform.key

class AnalogClockKey {
    companion object : BaseKey {
        const val setDial = "setDial"
        const val setHourHand = "setHourHand"
        const val setMinuteHand = "setMinuteHand"
        const val setSecondHand = "setSecondHand"
        const val setTimeZone = "setTimeZone"
        /**
         * The TintList and TintBlendMode keys repeat the per-part pattern of the setters above:
         * dial, hour, minute, then second hand.
         */
        const val setDialTintList = "setDialTintList"
        const val setHourHandTintList = "setHourHandTintList"
        const val setMinuteHandTintList = "setMinuteHandTintList"
        const val setSecondHandTintList = "setSecondHandTintList"
        const val setDialTintBlendMode = "setDialTintBlendMode"
        const val setHourHandTintBlendMode = "setHourHandTintBlendMode"
        const val setMinuteHandTintBlendMode = "setMinuteHandTintBlendMode"
        const val setSecondHandTintBlendMode = "setSecondHandTintBlendMode"
    }
}
