/*
 * Constants for the audiogram chart: frequency tick positions in Hz, dB levels for the vertical
 * ticks, ear-graph opacities, and grid, axis, label, point and line sizes in dp or sp.
 */
package io.mimi.sdk.profile.results.ptt.audiogram

internal object Defaults {
    /**
     * 250 to 8000 Hz is a ratio of 32, so it spans five units on a log-2 frequency axis.
     */
    const val FREQUENCY_LOW = 250f // Hz
    const val FREQUENCY_MID = 1500f // Hz
    const val FREQUENCY_HIGH = 8000f // Hz

    /**
     * Levels run from -20 to 80 in steps of 20.
     */
    const val DB_M20 = -20 // dB
    const val DB_0 = 0   // dB
    const val DB_20 = 20  // dB
    const val DB_40 = 40  // dB
    const val DB_60 = 60  // dB
    const val DB_80 = 80  // dB

    /**
     * Opacities are fractions from 0 to 1.
     */
    const val activeEarGraphOpacity = 1f
    const val inactiveEarGraphOpacity = 0.3f

    const val gridPaddingLabelDp = 24
    const val gridVerticalPaddingDp = 8
    const val gridStrokeWidthDp = 1
    const val gridHighlightStrokeWidthDp = 2
    const val gridSpacingSp = 32

    const val labelSpacingSp = 6
    const val axisPaddingDp = 25
    const val axisLabelPaddingDp = 34
    const val plotPaddingLeftDp = 46
    const val plotPaddingRightDp = 20
    const val plotPaddingTopDp = 2
    const val plotPaddingBottomDp = 15

    const val axisLabelSizeSp = 12
    const val gridLabelSizeSp = 12
    const val earLabelSizeSp = 14
    const val pointRadiusDp = 5
    const val earLabelPointRadiusDp = 14
    const val lineStrokeWidthDp = 2
}
