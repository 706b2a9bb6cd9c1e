package io.mimi.sdk.testflow.hte

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.util.Log

/**
 * Wraps another engine and brackets its start and stop with the headphone start and end sequences.
 * Every other member is delegated unchanged.
 */
internal class ConnectedHeadphoneSequenceHearingTestEngine(
    private val hearingTestEngine: HearingTestEngine,
    private val htSequenceExecutorOrchestrator: HtSequenceExecutorOrchestrator,
    private val headphoneApplicator: HeadphoneApplicator
) : HearingTestEngine by hearingTestEngine {

    private val log: Log by Log

    override suspend fun start(): Result<Boolean> {
        // The headphone start sequence has to succeed before the wrapped engine is started.
        val startResult = htSequenceExecutorOrchestrator.performHtStartSequence(headphoneApplicator)
        if (startResult.isFailure) {
            log.w("HtApplicatorSequenceExecutor start FAILURE result: $startResult")
            // A failed start sequence never starts the wrapped engine, and the failure's exception
            // is passed on to the caller.
            return Result.failure(startResult.exceptionOrNull() ?: Exception("Unknown error during start sequence"))
        }

        log.i("HtApplicatorSequenceExecutor start SUCCESS result: $startResult")
        // The wrapped engine's result, success or failure, is returned to the caller as a Result.
        return hearingTestEngine.start()
    }

    /**
     * The wrapped engine stops first, and its result is what is returned. The end sequence's
     * outcome is only logged.
     */
    override fun stop() = hearingTestEngine.stop().apply {
        htSequenceExecutorOrchestrator.performHtEndSequence(headphoneApplicator) {
            log.i("HtApplicatorSequenceExecutor stop result: ${it}")
        }
    }
}
