/*
 * Sums the time between start and pause calls until the total reaches durationLimitMillis; after
 * that, start and pause do nothing and remaining returns 0. remaining counts only finished
 * segments, so it ignores a segment still running. expire marks the time as used up, and reset
 * makes it fresh.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

internal class TimeSegmentMeasurer(
    private val durationLimitMillis: Long,
    private val timeProvider: TimeProvider,
) {

    private var startTime: Long? = null
    private var measuredMillis: Long = 0

    fun start() {
        if (hasExpired() || startTime != null) return

        startTime = timeProvider.nowMillis()
    }

    fun pause() {
        if (hasExpired() || startTime == null) return

        measuredMillis +=
            timeProvider.nowMillis()
                .timeDiffMillis(checkNotNull(startTime))
        startTime = null
    }

    fun reset() {
        startTime = null
        measuredMillis = 0
    }

    fun remaining(): Long =
        when {
            hasExpired() -> 0
            else -> durationLimitMillis - measuredMillis
        }

    fun expire() {
        measuredMillis = durationLimitMillis
    }

    private fun hasExpired(): Boolean = measuredMillis >= durationLimitMillis

    private fun Long.timeDiffMillis(other: Long): Long {
        // A clock that goes backwards between start and pause throws IllegalStateException.
        check(this >= other)

        return this - other
    }
}
