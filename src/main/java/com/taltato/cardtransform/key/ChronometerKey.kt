/*
 * Defines chronometer setter keys for the started state, the base and the format, plus BaseKey's
 * shared keys.
 */
package com.taltato.cardtransform.key

class ChronometerKey {
    companion object : BaseKey {
        const val SET_STARTED = "setStarted"
        const val SET_BASE = "setBase"
        const val SET_FORMAT = "setFormat"
    }
}
