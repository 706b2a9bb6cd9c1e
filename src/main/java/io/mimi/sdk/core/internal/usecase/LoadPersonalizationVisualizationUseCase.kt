/*
 * Declares a suspending operator loader, called as useCase() or useCase(tag) from a coroutine.
 */
package io.mimi.sdk.core.internal.usecase

/**
 * Loads the personalization visualization of the current user into the personalization
 * repository. [tag] names the caller in the repository's update log.
 */
interface LoadPersonalizationVisualizationUseCase {
    suspend operator fun invoke(tag: String? = null)
}
