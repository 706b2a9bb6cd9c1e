/*
 * Each call launches the block after interval milliseconds in the given scope and cancels the
 * previous job, so of rapid calls only the last runs.
 */
package io.mimi.sdk.testflow.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class Throttler internal constructor(
    private val scope: CoroutineScope,
    private val interval: Int
) {

    private var job: Job? = null

    public fun runThrottled(block: suspend () -> Unit): Job {
        val newJob =
            scope.launch {
                delay(interval.toLong())
                block()
            }
        job?.cancel()
        job = newJob
        return newJob
    }
}
