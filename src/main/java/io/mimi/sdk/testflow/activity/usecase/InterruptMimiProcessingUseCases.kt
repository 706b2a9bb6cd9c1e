/*
 * Defines the interruption reason id that RestoreMimiProcessingUseCaseImpl passes when resolving
 * processing.
 */
package io.mimi.sdk.testflow.activity.usecase

const val processingInterruptionReasonId: String = "testflowStopMimification"
