/*
 * Keeps interruptions as a set of reason ids guarded by the set's own monitor. Only the change
 * from an empty set to a non-empty one, and back, touches the parameter, each through
 * runParameterUpdate. A failed update undoes the set change, so the set and the applied value stay
 * in step.
 */
package io.mimi.sdk.core.internal.processing.interruption

import io.mimi.sdk.core.controller.processing.InterruptionRequestResult
import io.mimi.sdk.core.controller.processing.ProcessingParameterRefusedException
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.core.controller.processing.ProcessingSessionInterruption
import io.mimi.sdk.core.internal.processing.BaseProcessingParameter

/**
 * The isEnabled parameter of a processing session, which can be interrupted: while at least one
 * interruption is active, processing is applied as disabled and new values are refused. When the
 * last interruption is resolved, the value from before the first one is applied again.
 * Interruptions are told apart by their reason id.
 */
internal class InterruptibleIsEnabledProcessingParameter(
    defaultValue: Boolean,
    getter: (() -> Boolean?)? = null,
    setter: ((Boolean) -> Unit)? = null,
    name: String? = null
) : BaseProcessingParameter<Boolean>(
    defaultValue = defaultValue,
    readFromParamStore = getter,
    setInParamStore = setter,
    tag = name
) {
    /**
     * Because this is a set, repeating interrupt with the same reason id is a no-op, and one
     * resolve clears that reason.
     */
    private val activeReasons = mutableSetOf<String>()
    /**
     * Set only after the interrupting update succeeds, and cleared after a successful final
     * resolve.
     */
    private var valueBeforeInterruption: Boolean? = null

    val isInterrupted: Boolean
        get() = synchronized(activeReasons) { activeReasons.isNotEmpty() }

    suspend fun interrupt(reason: ProcessingSessionInterruption): InterruptionRequestResult {
        val first = synchronized(activeReasons) {
            if (!activeReasons.add(reason.reasonId)) {
                // This is a non-local return: the lock is released and the parameter is left
                // untouched.
                return InterruptionRequestResult.Success(isInterrupted = true)
            }
            activeReasons.size == 1
        }
        // Example: interrupt A applies false, then interrupt B only adds B to the set.
        if (!first) {
            return InterruptionRequestResult.Success(isInterrupted = true)
        }
        // Read before false is applied, so it holds the value to restore, for example true.
        val previous = value
        return when (val result = runParameterUpdate("interrupt") { lu -> applyNewValue(false, lu) }) {
            is ProcessingParameterResult.Success -> {
                valueBeforeInterruption = previous
                InterruptionRequestResult.Success(isInterrupted = true)
            }
            is ProcessingParameterResult.Failure -> {
                // Removing the reason lets a later interrupt with that reason retry as the first
                // one.
                synchronized(activeReasons) { activeReasons.remove(reason.reasonId) }
                InterruptionRequestResult.Failure(result.cause, isInterrupted = isInterrupted)
            }
        }
    }

    suspend fun resolve(reason: ProcessingSessionInterruption): InterruptionRequestResult {
        val last = synchronized(activeReasons) {
            // An unknown reason fails with the current interrupted state and changes nothing.
            if (!activeReasons.remove(reason.reasonId)) {
                return InterruptionRequestResult.Failure(
                    IllegalStateException("No interruption with reason ${reason.reasonId}"),
                    isInterrupted = activeReasons.isNotEmpty()
                )
            }
            activeReasons.isEmpty()
        }
        if (!last) {
            return InterruptionRequestResult.Success(isInterrupted = true)
        }
        // When nothing was saved, the current value is applied again.
        val restored = valueBeforeInterruption ?: value
        return when (val result = runParameterUpdate("resolve") { lu -> applyNewValue(restored, lu) }) {
            is ProcessingParameterResult.Success -> {
                valueBeforeInterruption = null
                InterruptionRequestResult.Success(isInterrupted = false)
            }
            is ProcessingParameterResult.Failure -> {
                // Adding the reason back keeps processing interrupted, so resolve can be retried
                // with the same reason.
                synchronized(activeReasons) { activeReasons.add(reason.reasonId) }
                InterruptionRequestResult.Failure(result.cause, isInterrupted = true)
            }
        }
    }

    override suspend fun apply(value: Boolean): ProcessingParameterResult {
        // interrupt and resolve call applyNewValue, not apply, so only outside callers hit this
        // refusal, and their values cannot be overwritten at resolve.
        if (isInterrupted) {
            return ProcessingParameterResult.Failure(
                ProcessingParameterRefusedException("isEnabled cannot be changed while processing is interrupted")
            )
        }
        return super.apply(value)
    }
}
