/*
 * Maps the engine's integer loudness ratings to named levels; fromInt throws for any unmatched
 * value, such as 3.
 */
package io.mimi.hte

enum class AmbientLoudnessRating(val value: Int) {
    QUIET(0),
    OK(1),
    LOUD(2);

    companion object {
        fun fromInt(value: Int): AmbientLoudnessRating {
            return values().firstOrNull { it.value == value } ?: throw Exception("Unknown AmbientLoudnessRating for: ${value}")
        }
    }
}
