/*
 * Defines the keys for AOD text clock settings: the 12-hour and 24-hour formats, the time zone,
 * the auto locale flag, and whether to show the current user's time.
 */
package com.taltato.xservice.transform.key

class AodTextClockKey {
    companion object : BaseKey {
        const val SET_FORMAT_12_HOUR = "setFormat12Hour"
        const val SET_FORMAT_24_HOUR = "setFormat24Hour"
        const val SET_TIME_ZONE = "setTimeZone"
        const val SET_AUTO_LOCALE_ENABLE = "setAutoLocaleEnable"
        const val SET_SHOW_CURRENT_USER_TIME = "setShowCurrentUserTime"
    }
}
