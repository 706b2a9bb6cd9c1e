/*
 * One corner-radius key, in a plain object that implements no BaseKey.
 */
package com.taltato.cardtransform.key

object RoundCornersFrameLayoutKey {
    const val SET_CORNERS_RADIUS: String = "setCornersRadius"
}
