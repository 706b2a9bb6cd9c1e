/*
 * Values spell TextClock setter names for 12-hour and 24-hour formats, current-user time and time
 * zone.
 */
package com.taltato.xservice.transform.key

class TextClockKey {
    companion object: BaseKey {
        const val SET_FORMAT_12_HOUR = "setFormat12Hour"
        const val SET_FORMAT_24_HOUR = "setFormat24Hour"
        const val SET_SHOW_CURRENT_USER_TIME = "setShowCurrentUserTime"
        const val SET_TIME_ZONE= "setTimeZone"
    }
}
