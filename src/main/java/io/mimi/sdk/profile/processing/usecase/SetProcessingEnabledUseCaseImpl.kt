/*
 * Switches processing on or off for the active session and reports the change to analytics only
 * when the enabled parameter accepts it.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.profile.processing.analytics.TrackProcessingSetEnabledUseCase

internal class SetProcessingEnabledUseCaseImpl(
    private val processingController: ProcessingController,
    private val trackProcessingSetEnabledUseCase: TrackProcessingSetEnabledUseCase
) : SetProcessingEnabledUseCase {
    override suspend fun invoke(enabled: Boolean) {
        // With no active session, the call returns without touching analytics.
        val session = processingController.activeSession.state ?: return
        // A session whose enabled parameter is null is skipped as well.
        session.isEnabled?.let { parameter ->
            val result = parameter.apply(enabled)
            when (result) {
                // Any result other than Success leaves analytics untouched.
                ProcessingParameterResult.Success -> {
                    trackProcessingSetEnabledUseCase.invoke(enabled)
                }
                else -> Unit
            }
        }
    }
}
