/*
 * Checks EQAlgorithm.getCoordinate, which turns EQParameter bands into one key point per band at
 * its centre and a curve of POINT_COUNT points starting at 20 Hz, with gains in dB.
 */
package com.taltato.earbase.equalizer.algorithm

import com.taltato.earbase.equalizer.filter.BaseFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: the EQ curve drawn on the chart and on the share picture. */
@RunWith(RobolectricTestRunner::class)
class EQAlgorithmTest {

    @Test
    fun peakBandReachesItsGainAtItsCentreAndFadesAway() {
        val coordinate = EQAlgorithm.getCoordinate(listOf(EQParameter(BaseFilter.TYPE_PEAK, 1000, 6, 1.0f)))
        assertEquals(6f, coordinate.keyPoints.single().y, 0.05f)
        assertEquals(1000f, coordinate.keyPoints.single().x, 0f)
        assertEquals(EQAlgorithm.POINT_COUNT, coordinate.totalPoints.size)
        assertEquals(20f, coordinate.totalPoints.first().x, 0.01f)
        // A peak of +6 centred at 1000 has faded to within 0.5 dB of flat by the curve's 20 Hz
        // end.
        assertTrue(kotlin.math.abs(coordinate.totalPoints.first().y) < 0.5f)
    }

    @Test
    fun bandsAddUpInDecibels() {
        val bands = listOf(EQParameter(BaseFilter.TYPE_PEAK, 1000, 3, 1.0f), EQParameter(BaseFilter.TYPE_PEAK, 1000, 3, 1.0f))
        // Two +3 peaks at the same centre give +6 there, so gains add rather than the larger one
        // winning.
        assertEquals(6f, EQAlgorithm.getCoordinate(bands).keyPoints.first().y, 0.05f)
    }

    @Test
    fun shelvesLiftTheirSideOfTheBand() {
        val low = EQAlgorithm.getCoordinate(listOf(EQParameter(BaseFilter.TYPE_LOW_SHELF, 200, 6, 0.7f)))
        // A +6 low shelf at 200 lifts the 20 Hz end above 5 dB and leaves the curve's far end near
        // 0.
        assertTrue(low.totalPoints.first().y > 5f)
        assertTrue(kotlin.math.abs(low.totalPoints.last().y) < 0.5f)
    }
}
