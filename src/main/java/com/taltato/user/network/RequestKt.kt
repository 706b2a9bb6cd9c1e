/*
 * Base addresses for the three hosts Http's clients use, plus a source tag and time constants.
 */
package com.taltato.user.network

const val URL = "https://api.vendor.example/api/"
const val GOOGLE_URL = "https://www.googleapis.com/"

const val SOURCE_APP = "app"

const val URL_DOWN = "https://firmware.vendor.example/api/v2/"

/*time*/
const val TIME_UNIT = 60

const val TIME_SECOND = 1000

const val TIME_HOUR = 1
