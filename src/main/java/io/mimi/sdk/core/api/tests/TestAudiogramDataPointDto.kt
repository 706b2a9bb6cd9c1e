/*
 * One audiogram point, pairing an integer frequency with a double threshold value.
 */
package io.mimi.sdk.core.api.tests

data class TestAudiogramDataPointDto(
    val frequency: Int,
    val threshold: Double,
)
