/*
 * Declares activation of a processing session from a MimiProcessingConfiguration and its
 * deactivation, with the current session exposed as a nullable observable.
 */
package io.mimi.sdk.core.controller

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration

interface ProcessingController {

    val activeSession: MimiObservable<ProcessingSession?>

    suspend fun activateSession(
        processingConfiguration: MimiProcessingConfiguration,
    ): ProcessingSession

    suspend fun deactivateSession()
}
