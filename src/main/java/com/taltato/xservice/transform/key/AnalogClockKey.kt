/*
 * Defines the keys for analog clock settings. Each value is spelled like the setter it names: one
 * for the drawable, one for the tint list and one for the tint blend mode of the dial, hour hand,
 * minute hand and second hand, plus one for the time zone.
 */
package com.taltato.xservice.transform.key

class AnalogClockKey {
    companion object : BaseKey {
        const val setDial = "setDial"
        const val setHourHand = "setHourHand"
        const val setMinuteHand = "setMinuteHand"
        const val setSecondHand = "setSecondHand"
        const val setTimeZone = "setTimeZone"

        /**
         * Tint list keys, one per clock part, in the same dial, hour, minute and second order as
         * the drawable keys.
         */
        const val setDialTintList = "setDialTintList"
        const val setHourHandTintList = "setHourHandTintList"
        const val setMinuteHandTintList = "setMinuteHandTintList"
        const val setSecondHandTintList = "setSecondHandTintList"

        /**
         * Blend mode keys follow the same four-part order.
         */
        const val setDialTintBlendMode = "setDialTintBlendMode"
        const val setHourHandTintBlendMode = "setHourHandTintBlendMode"
        const val setMinuteHandTintBlendMode = "setMinuteHandTintBlendMode"
        const val setSecondHandTintBlendMode = "setSecondHandTintBlendMode"
    }
}
