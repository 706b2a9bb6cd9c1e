// Stand-in for the GoMore edge SDK's GMBase (an unpublished native coaching SDK), written from the app's callers.
package com.belbemex.gomoreedgekit

object GMBase {
    /** The stand-in's version, major first. */
    fun releaseVersion(): IntArray = intArrayOf(0, 1, 0)
}
