package io.mimi.sdk.core.internal.usecase

/**
 * Use case to delete test results.
 */
internal fun interface DeleteTestResultsUseCase {
    /**
     * @param id the id of the test results to delete.
     */
    suspend operator fun invoke(id: String)
}
