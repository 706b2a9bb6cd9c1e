package ai.fenbeno.hearable_duo_sdk

/**
 * Selects pending awaiters whose deadline is at or before [limitMs] and that
 * have not yet completed.
 */
internal class PendingRequestFilter(
    private val limitMs: Long
) : (FenbenoHearableImpl.Awaiter) -> Boolean {
    /**
     * The deadline check is inclusive: an awaiter whose deadline equals limitMs is selected.
     * Completed awaiters are skipped.
     */
    override fun invoke(it: FenbenoHearableImpl.Awaiter) = it.deadlineMs <= limitMs && it.deferred.isCompleted.not()
}
