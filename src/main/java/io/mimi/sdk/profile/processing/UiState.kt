package io.mimi.sdk.profile.processing

/**
 * The UI state type, which is either [ProcessingSessionAvailable] or [ProcessingSessionUnavailable]
 * @property fineTuningState The current [FineTuningUiState].
 */
internal sealed class UiState {
    /**
     * Both variants carry fine-tuning state, so it survives switching between available and
     * unavailable sessions.
     */
    abstract val fineTuningState: FineTuningUiState

    /** The processing session is available. */
    internal data class ProcessingSessionAvailable(
        val isEnabled: Boolean,
        val intensity: Int,
        val errors: ProcessingParameterErrors,
        override val fineTuningState: FineTuningUiState,
    ) : UiState()

    /** The processing session is unavailable. */
    internal data class ProcessingSessionUnavailable(
        override val fineTuningState: FineTuningUiState,
    ) : UiState()

    companion object {
        /**
         * The starting state is unavailable, so no enabled or intensity values are shown before a
         * session exists.
         */
        val default: UiState =
            ProcessingSessionUnavailable(
                fineTuningState = FineTuningUiState.default,
            )
    }
}
