/*
 * Holds an audiogram as a list of frequency and threshold pairs.
 */
package io.mimi.sdk.core.model.tests

data class MimiTestAudiogram(
    val dataPoints: List<DataPoint>,
) {
    data class DataPoint(
        val frequency: Int,
        val threshold: Double,
    )
}
