/*
 * Holds mutable interruption settings: a loudness limit defaulting to LOUD and an event count
 * starting at zero.
 */
package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.AmbientLoudnessRating

data class MutableInterruptionData(
    var loudnessLimit: AmbientLoudnessRating = AmbientLoudnessRating.LOUD,
    var loudnessEventCount: Int = 0
)
