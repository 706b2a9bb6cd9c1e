package io.mimi.sdk.profile.processing.usecase

/**
 * Set the enabled state of processing for a profile
 */
interface SetProcessingEnabledUseCase {

    /**
     * Does nothing when there is no active session.
     */
    suspend operator fun invoke(enabled: Boolean)
}
