package io.mimi.sdk.core

import io.mimi.sdk.core.util.MimiLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A convenience scope launcher that is suitable for most Controller methods. Any [MimiCoreException]
 * reaching this handler is logged; other exceptions are rethrown.
 *
 * @param block The coroutine block to launch.
 * @return A new [Job] reference for the launched block.
 */
internal fun CoroutineScope.launchHandled(
    block: suspend CoroutineScope.() -> Unit
) = launch {
    // The catch runs inside the launched coroutine, so a logged MimiCoreException completes the
    // Job normally instead of failing it or cancelling the parent scope.
    try {
        block()
    } catch (error: Exception) {
        // Any other exception, including CancellationException, is rethrown so cancellation and
        // real faults still propagate.
        when (error) {
            is MimiCoreException -> {
                MimiLog.log.e(error)
            }
            else -> throw error
        }
    }
}
