package ai.fenbeno.hearable_duo_sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels [job] and waits for it to complete.
 */
internal class JobCancelAwaiter(private val job: Job) {
    /**
     * Suspends until the job has actually finished, not just until it is cancelled.
     */
    suspend operator fun invoke() = job.cancelAndJoin()
}
