package com.taltato.cardtransform.key

/**
 * TextClock keys; both hour format keys take a format string, one for the 12-hour and one for the
 * 24-hour mode.
 */
class TextClockKey {
    companion object  : BaseKey {
        /**
         * If set, specifies that this TextClock should use the time zoon of the device.
         */
        const val SET_SHOW_CURRENT_USER_TIME: String = "setShowCurrentUserTime"

        /**
         * Set the time zone, utc: "+8:00"
         */
        const val SET_TIME_ZONE = "setTimeZone"

        /**
         * Set the 12/24-hour format
         */
        const val SET_FORMAT_12_HOUR = "setFormat12Hour"
        /**
         * Paired with SET_FORMAT_12_HOUR above; the shared doc covers both.
         */
        const val SET_FORMAT_24_HOUR = "setFormat24Hour"

    }
}
