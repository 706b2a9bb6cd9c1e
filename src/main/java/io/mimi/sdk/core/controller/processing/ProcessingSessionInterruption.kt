package io.mimi.sdk.core.controller.processing

/**
 * Representation of the processing session interruption.
 *
 */
class ProcessingSessionInterruption(
    /**
     * Identifier of the interruption reason
     */
    internal val reasonId: String
)
