package io.mimi.sdk.core.controller.processing

/**
 * The result of an interruption request.
 */
sealed class InterruptionRequestResult {

    /**
     * Both cases report isInterrupted, so the interruption state is known even after a failure.
     */
    data class Success(val isInterrupted: Boolean) : InterruptionRequestResult()

    data class Failure(val cause: Exception, val isInterrupted: Boolean) : InterruptionRequestResult()
}
