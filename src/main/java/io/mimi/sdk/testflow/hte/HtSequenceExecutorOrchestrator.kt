package io.mimi.sdk.testflow.hte

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.controller.tests.SendHearingTestEndCommandResponse
import io.mimi.sdk.core.controller.tests.SendHearingTestStartCommandResponse
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Orchestrates the execution of hearing test start and end sequences for a given [HeadphoneApplicator].
 *
 * This class manages starting and stopping the hearing test sequences, and allows cancelation of end sequence jobs
 * when needed.
 *
 * @property hteCoroutineScope The [CoroutineScope] used to launch the end sequence job.
 */
internal class HtSequenceExecutorOrchestrator(
    private val executor: HtApplicatorSequenceExecutor,
    private val hteCoroutineScope: CoroutineScope
) {

    private val log by Log

    /** Job used to manage the end sequence.
     *
     * Cancelled whenever a new start or end sequence is requested.
     */
    private var endSequenceJob: Job? = null

    internal suspend fun performHtStartSequence(
        applicator: HeadphoneApplicator
    ): Result<SendHearingTestStartCommandResponse> {
        log.d("Cancelling end sequence job if it exists. - Job: $endSequenceJob")
        // A pending end sequence would otherwise run after the new start and send its end command
        // to the headphone, so it is cancelled first.
        endSequenceJob?.cancel()
        endSequenceJob = null

        log.d("Performing HtStartSequence.")
        return executor.performHtStartSequence(applicator)
    }

    /**
     * Returns at once without waiting; the result arrives through responseCallback on
     * hteCoroutineScope.
     */
    internal fun performHtEndSequence(
        applicator: HeadphoneApplicator,
        responseCallback: (Result<SendHearingTestEndCommandResponse>) -> Unit = {}
    ) {
        log.d("Performing HtEndSequence. Cancelling end sequence job if it exists. - Job: $endSequenceJob")
        endSequenceJob?.cancel()
        log.d("Creating new end sequence job.")
        // Only the most recent end request reaches its callback; an earlier job cancelled on line
        // 49 never calls its callback.
        endSequenceJob = hteCoroutineScope.launch {
            log.d("Executing end sequence.")
            val result = executor.performHtEndSequence(applicator)
            responseCallback(result)
        }
    }
}
