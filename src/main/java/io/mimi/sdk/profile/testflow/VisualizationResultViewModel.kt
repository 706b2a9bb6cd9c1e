/*
 * Passes a visualization to a collector as a one-off event. setVisualizationResult pushes into a
 * single-slot channel, and visualizationResult drains it, logging each item as it arrives.
 */
package io.mimi.sdk.profile.testflow

import androidx.lifecycle.ViewModel

import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.personalized.visualization.TestResultsVisualization

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

internal class VisualizationResultViewModel : ViewModel() {
    private val log by Log

    /**
     * Capacity 1 with DROP_OLDEST keeps only the newest unreceived value, so sending A then B
     * before collection leaves only B.
     */
    private val _visualizationResult = Channel<TestResultsVisualization>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * receiveAsFlow delivers each value to just one collector.
     */
    internal val visualizationResult: Flow<TestResultsVisualization> = _visualizationResult
        .receiveAsFlow()
        .onEach { visualization ->
            log.d("visualizationResult event: $visualization")
        }

    internal fun setVisualizationResult(testResultVisualization: TestResultsVisualization) {
        // With DROP_OLDEST, a full buffer never makes trySend fail, so a failure here comes only
        // from a closed channel.
        val result = _visualizationResult.trySend(testResultVisualization)

        if (result.isFailure) {
            log.w("Failed to send visualization result: $result")
        }
    }
}
