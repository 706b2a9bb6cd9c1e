/*
 * Lists key strings for text clock settings, plus BaseKey's shared keys. They cover the 12- and
 * 24-hour formats, the time zone, the locale and the current user's time.
 */
package com.taltato.cardtransform.key

class AodTextClockKey {
    companion object : BaseKey {

        const val SET_FORMAT_12_HOUR = "setFormat12Hour"
        const val SET_FORMAT_24_HOUR = "setFormat24Hour"
        const val SET_TIME_ZONE = "setTimeZone"
        const val SET_AUTO_LOCALE_ENABLE = "setAutoLocaleEnable"
        const val SET_SHOW_CURRENT_USER_TIME = "setShowCurrentUserTime"

    }
}
