package io.mimi.sdk.profile.results.ptt.audiogram.plotter

import io.mimi.sdk.core.model.tests.MimiTestResults.PTTDataPoint

/**
 * Given a list of data points where each represents a measured hearing threshold at a frequency in Hz, sorts them
 * by frequency and breaks them up into a list of lists, starting a new segment wherever a band of
 * [FREQUENCY_BOUNDS] contains no points, so that the PttPlotter can then plot connected line segments.
 */
internal class PttSegmentExtractor {

    companion object {
        private val FREQUENCY_BOUNDS = listOf(
            250,
            500,
            1_000,
            2_000,
            4_000,
            8_000
        )

        /**
         * Sorting only by frequency keeps equal frequencies in the same band, so they share a
         * segment.
         */
        private val FREQUENCY_CMP: Comparator<PTTDataPoint> =
            Comparator { p1, p2 -> p1.frequency.compareTo(p2.frequency) }

        /**
         * Past the last bound, MAX_VALUE puts every higher frequency in one final band.
         */
        private fun Iterator<Int>.nextOrMax() =
            if (hasNext()) next() else Int.MAX_VALUE
    }


    operator fun invoke(points: List<PTTDataPoint>):
            List<List<PTTDataPoint>> =
        if (points.isNotEmpty()) {
            segmentize(points.sortByFrequency())
        } else {
            emptyList() // empty plot
        }


    private fun List<PTTDataPoint>.sortByFrequency() =
        sortedWith(FREQUENCY_CMP)


    private fun segmentize(
        sortedDataPoints: List<PTTDataPoint>
    ): List<List<PTTDataPoint>> {
        // start indices of the sections
        val sections = mutableListOf<Int>()

        val freqIt = FREQUENCY_BOUNDS.iterator()
        // MIN_VALUE forces the first point to fetch the first bound.
        var boundary = Int.MIN_VALUE

        sortedDataPoints
            .forEachIndexed { idx, point ->
                // if the point is in the current section, fine
                if (point.frequency > boundary) {
                    // Otherwise, move to the next boundary until a suitable
                    // boundary is found for this value.
                    boundary = freqIt.nextOrMax()
                    // The first point always opens a section. After that, a point still above the
                    // newly fetched bound means a band was skipped. For example, points 250, 500
                    // and 2000 give sections [250, 500] and [2000], because the band up to 1000 is
                    // empty.
                    if (point.frequency > boundary || idx == 0) {
                        sections += idx
                    }
                    // This catches the boundary up to the point's band, so later points in the
                    // same band don't split.
                    while (point.frequency > boundary) {
                        boundary = freqIt.nextOrMax()
                    }
                }
            }

        // make sure we copy the last section as well
        sections += sortedDataPoints.lastIndex + 1
        // Consecutive start indices give half-open ranges. The appended end index closes the final
        // segment.
        return sections.zipWithNext()
            .map { (fromIdx, toIdxEx) ->
                sortedDataPoints.subList(fromIdx, toIdxEx)
            }
    }

}
