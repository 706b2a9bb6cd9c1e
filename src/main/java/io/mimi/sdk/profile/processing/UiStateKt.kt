/*
 * Reports whether an available processing session carries any parameter failure.
 */
@file:JvmName("UiStateKt")

package io.mimi.sdk.profile.processing

internal fun UiState.ProcessingSessionAvailable.hasFailure(): Boolean =
    errors.isEnabledFailure != null || errors.intensityFailure != null || errors.presetFailure != null
