/*
 * One EQ band label whose gain maps to and from an integer slider progress by a fixed offset of 6,
 * so progress 0 is gain -6.
 */
package com.taltato.base.wiget.radar

import com.taltato.base.util.BigDecimalUtil

private const val SIX = 6f

data class EQLabelItem(
    var labelName: String,
    var gain: Float = 0f,
    var type: Int
) {
    /**
     * The getter ignores the backing field and always recomputes from gain.
     */
    var progressFloat: Float = 0f
        get() = convertToProgressPercent(gain)
    var progressValue: String = "0"
        get() = gain.toString()

    /**
     * Adds 6 and truncates, so gain -6 gives 0 and 2.5 gives 8.
     */
    fun convertToProgress(): Int {
        return BigDecimalUtil.add(gain, SIX).toInt()
    }

    fun convertToGain(progress: Int): Float {
        gain = BigDecimalUtil.sub(progress.toFloat(), SIX)
        return gain
    }

    /**
     * Computes (gain + 12) * 10 / 12: gain -6 gives 5, 0 gives 10, 6 gives 15.
     */
    private fun convertToProgressPercent(gain: Float): Float {
        return (gain + SIX * 2) * 10 / (SIX * 2)
    }
}
