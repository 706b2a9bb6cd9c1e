/*
 * Runs a suspend action after a quiet period on the given scope, and each new call replaces the
 * pending one.
 */
package io.mimi.sdk.profile.processing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

internal class DebounceExecutor(
    private val coroutineScope: CoroutineScope,
    private val debounceInterval: Duration
) {
    private var debounceJob: Job? = null

    fun execute(onDebounce: suspend () -> Unit = {}) {
        // With three calls inside the interval, only the third callback runs.
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(debounceInterval)
            onDebounce()
            debounceJob = null
        }
    }
}
