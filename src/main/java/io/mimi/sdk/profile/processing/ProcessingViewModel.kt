/*
 * Builds the processing screen's state by merging five event streams (session activation, enabled,
 * intensity, preset parameter and fine-tuning preset settings) and folding them through a reducer
 * into one UiState, starting from UiState.default. User actions never write the state directly:
 * they go through a debounce executor to a use case that changes the processing controller or the
 * preset repository, and any visible change comes back through the event streams. The constructor
 * builds the defaults from MimiCore, and one fineTuningPresetRepository instance feeds the
 * fine-tuning stream, preset selection and preset fetching.
 */
package io.mimi.sdk.profile.processing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiProfilePersonalizationConfiguration
import io.mimi.sdk.core.UiControlDebounceBehavior
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.internal.processing.ProcessingParameterUpdateState
import io.mimi.sdk.core.launchHandled
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.asUiStateFlow
import io.mimi.sdk.profile.processing.analytics.TrackProcessingSetEnabledUseCase
import io.mimi.sdk.profile.processing.analytics.TrackProcessingSetIntensityUseCase
import io.mimi.sdk.profile.processing.analytics.TrackProfilePresetTypeSetUseCase
import io.mimi.sdk.profile.processing.analytics.TrackProfilePresetsFetchUseCase
import io.mimi.sdk.profile.processing.usecase.FetchUpDownPresetsUseCase
import io.mimi.sdk.profile.processing.usecase.FetchUpDownPresetsUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.GetActiveProcessingSessionEventFlowUseCase
import io.mimi.sdk.profile.processing.usecase.GetActiveProcessingSessionImplUseCase
import io.mimi.sdk.profile.processing.usecase.GetFineTuningEventFlowUseCase
import io.mimi.sdk.profile.processing.usecase.GetFineTuningEventFlowUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.GetIntensityParameterEventFlowUseCase
import io.mimi.sdk.profile.processing.usecase.GetIntensityParameterEventFlowUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.GetIsEnabledParameterEventFlowUseCase
import io.mimi.sdk.profile.processing.usecase.GetIsEnabledParameterEventFlowUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.GetPresetParameterEventFlowUseCase
import io.mimi.sdk.profile.processing.usecase.GetPresetParameterEventFlowUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.SelectPresetTypeUseCase
import io.mimi.sdk.profile.processing.usecase.SelectPresetTypeUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.SetProcessingEnabledUseCase
import io.mimi.sdk.profile.processing.usecase.SetProcessingEnabledUseCaseImpl
import io.mimi.sdk.profile.processing.usecase.SetProcessingIntensityUseCase
import io.mimi.sdk.profile.processing.usecase.SetProcessingIntensityUseCaseImpl
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * Every dependency defaults to a MimiCore-backed instance and can be replaced. The three parameter
 * stream use cases all read processingController.activeSession.state. fineTuningPresetRepository
 * is listed before the parameters that use it in their defaults, because a default can only refer
 * to parameters declared earlier.
 */
internal class ProcessingViewModel(
    processingController: ProcessingController = MimiCore.processingController,
    fineTuningPresetRepository: FineTuningPresetRepository =
        FineTuningPresetRepositoryImpl(MimiCore.personalizationController, processingController),
    getActiveProcessingSessionEventFlow: GetActiveProcessingSessionEventFlowUseCase =
        GetActiveProcessingSessionImplUseCase(processingController),
    getIsEnabledParameterEventFlowUseCase: GetIsEnabledParameterEventFlowUseCase = GetIsEnabledParameterEventFlowUseCaseImpl(processingController.activeSession.state),
    getIntensityParameterEventFlowUseCase: GetIntensityParameterEventFlowUseCase = GetIntensityParameterEventFlowUseCaseImpl(processingController.activeSession.state),
    getPresetParameterEventFlowUseCase: GetPresetParameterEventFlowUseCase = GetPresetParameterEventFlowUseCaseImpl(processingController.activeSession.state),
    getFineTuningEventFlowUseCase: GetFineTuningEventFlowUseCase =
        GetFineTuningEventFlowUseCaseImpl(fineTuningPresetRepository),
    private val setProcessingEnabledUseCase: SetProcessingEnabledUseCase =
        SetProcessingEnabledUseCaseImpl(
            processingController,
            TrackProcessingSetEnabledUseCase(),
        ),
    private val setProcessingIntensityUseCase: SetProcessingIntensityUseCase =
        SetProcessingIntensityUseCaseImpl(
            processingController,
            TrackProcessingSetIntensityUseCase(),
        ),
    private val setPresetTypeSetUseCase: SelectPresetTypeUseCase = SelectPresetTypeUseCaseImpl(
        fineTuningPresetRepository,
        TrackProfilePresetTypeSetUseCase(),
    ),
    private val fetchUpDownPresetsUseCase: FetchUpDownPresetsUseCase =
        FetchUpDownPresetsUseCaseImpl(
            fineTuningPresetRepository,
            TrackProfilePresetsFetchUseCase(),
        ),
    personalizationConfiguration: MimiProfilePersonalizationConfiguration =
        MimiCore.configuration.mimiProfilePersonalizationConfiguration,
) : ViewModel() {

    // Only passed to asUiStateFlow below.
    private val log by Log

    // merge imposes no order across sources: events reach the reducer as each source emits them.
    private val dataEvents: Flow<DataEvent> = merge(
        getActiveProcessingSessionEventFlow.invoke(),
        getIsEnabledParameterEventFlowUseCase.invoke(),
        getIntensityParameterEventFlowUseCase.invoke(),
        getPresetParameterEventFlowUseCase.invoke(),
        getFineTuningEventFlowUseCase.invoke(),
    )

    // scan emits UiState.default first and then one reduced state per event, so each event builds
    // on the result of the previous one.
    val uiState: StateFlow<UiState> = dataEvents
        .scan(UiState.default) { state, event -> reducer(event, state) }
        .asUiStateFlow(viewModelScope, UiState.default, log)

    // Maps each event onto the previous state with no side effects. The session-dependent branches
    // below change only ProcessingSessionAvailable and return ProcessingSessionUnavailable
    // unchanged, so parameter events that arrive before activation are dropped.
    private val reducer: (DataEvent, UiState) -> UiState = { event, state ->
        when (event) {
            is DataEvent.IntensityParameterChanged ->
                mapIntensityChangeToUiState(event, state)

            is DataEvent.IsEnabledParameterChanged ->
                mapIsEnabledChangeToUiState(event, state)

            is DataEvent.PresetParameterChanged ->
                mapPresetParameterChangeToUiState(event, state)

            is DataEvent.SessionActivated ->
                mapSessionActivatedToUiState(event, state)

            is DataEvent.FineTuningPresetSettingsChanged ->
                mapFineTuningSettingsChangeToUiState(event, state)

            // Replaces the whole state, so the fine-tuning selection, availability and all errors
            // are reset along with the session values.
            DataEvent.SessionDeactivated -> UiState.default

        }
    }

    // Each control gets its own executor, so pending work for one control is kept apart from the
    // others. All three take the same configured interval.
    private val enabledDebounceExecutor = DebounceExecutor(
        viewModelScope,
        personalizationConfiguration.uiControlDebounceBehavior.toDuration(),
    )

    private val intensityDebounceExecutor = DebounceExecutor(
        viewModelScope,
        personalizationConfiguration.uiControlDebounceBehavior.toDuration(),
    )

    private val presetDebounceExecutor = DebounceExecutor(
        viewModelScope,
        personalizationConfiguration.uiControlDebounceBehavior.toDuration(),
    )

    // Passes the value to the use case only when the debounced block runs. The new value shows in
    // uiState only once the isEnabled stream reports it.
    fun setProcessingEnabled(enabled: Boolean) {
        enabledDebounceExecutor.execute {
            setProcessingEnabledUseCase(enabled)
        }
    }

    // The preset selection is read from uiState when the debounced block runs, not when this
    // method is called, so it reflects the latest reduced state at that moment.
    fun setProcessingIntensity(intensity: Int) {
        intensityDebounceExecutor.execute {
            setProcessingIntensityUseCase(
                intensity,
                uiState.value.fineTuningState.presetSelection
            )
        }
    }

    // Debounced like the parameter setters, using a separate executor.
    fun selectUpDownPreset(presetType: PresetType) {
        presetDebounceExecutor.execute {
            setPresetTypeSetUseCase(presetType)
        }
    }

    // Not debounced: each call launches a new handled coroutine in viewModelScope.
    fun fetchUpDownPresets() {
        viewModelScope.launchHandled {
            fetchUpDownPresetsUseCase.invoke()
        }
    }

    // Applied in both session states, so a preset selection that arrives while no session is
    // active is kept and later carried over by mapSessionActivatedToUiState.
    private fun mapFineTuningSettingsChangeToUiState(
        event: DataEvent.FineTuningPresetSettingsChanged,
        state: UiState,
    ): UiState =
        when (state) {
            is UiState.ProcessingSessionUnavailable -> state.copy(
                fineTuningState = state.fineTuningState.copy(
                    presetSelection = event.selection,
                    presetAvailability = event.availability
                )
            )

            is UiState.ProcessingSessionAvailable -> state.copy(
                fineTuningState = state.fineTuningState.copy(
                    presetSelection = event.selection,
                    presetAvailability = event.availability
                )
            )
        }

    private fun mapPresetParameterChangeToUiState(
        event: DataEvent.PresetParameterChanged,
        state: UiState,
    ): UiState {
        // Only a Failed update yields a cause. Any other update state gives null, which clears an
        // earlier preset error.
        val presetError = (event.state.updateState as? ProcessingParameterUpdateState.Failed)?.cause

        // The preset value itself is not stored here. Only the failure is tracked, and only while
        // a session is available.
        return when (state) {
            is UiState.ProcessingSessionAvailable ->
                state.copy(errors = state.errors.copy(
                    presetFailure = presetError
                ))

            is UiState.ProcessingSessionUnavailable -> state
        }
    }

    // If a session is already available, its state is kept and the new session's values are not
    // re-read. Otherwise it is built from the session's current values with all errors cleared,
    // e.g. intensity 0.75 becomes 75.
    private fun mapSessionActivatedToUiState(
        event: DataEvent.SessionActivated,
        state: UiState,
    ): UiState =
        when (state) {
            is UiState.ProcessingSessionAvailable -> state
            is UiState.ProcessingSessionUnavailable -> UiState.ProcessingSessionAvailable(
                isEnabled = event.session.isEnabled.value,
                intensity = toPercentage(event.session.intensity.value),
                errors = ProcessingParameterErrors(),
                fineTuningState = state.fineTuningState,
            )
        }

    // Copies the reported value and replaces the enabled error: a Failed update sets its cause,
    // and any other update state clears it.
    private fun mapIsEnabledChangeToUiState(
        event: DataEvent.IsEnabledParameterChanged,
        state: UiState,
    ): UiState {
        val isEnabledError = (event.state.updateState as? ProcessingParameterUpdateState.Failed)?.cause
        val isEnabled = event.state.value

        return when (state) {
            is UiState.ProcessingSessionAvailable ->
                state.copy(
                    isEnabled = isEnabled,
                    errors = state.errors.copy(
                        isEnabledFailure = isEnabledError
                    )
                )

            is UiState.ProcessingSessionUnavailable -> state
        }
    }

    // The value is converted to a percentage before storing, e.g. 0.5 becomes 50. A non-Failed
    // update clears intensityFailure.
    private fun mapIntensityChangeToUiState(
        event: DataEvent.IntensityParameterChanged,
        state: UiState,
    ): UiState {
        val intensityError = (event.state.updateState as? ProcessingParameterUpdateState.Failed)?.cause
        val intensity = toPercentage(event.state.value)

        return when (state) {
            is UiState.ProcessingSessionAvailable ->
                state.copy(
                    intensity = intensity,
                    errors = state.errors.copy(
                        intensityFailure = intensityError
                    )
                )

            is UiState.ProcessingSessionUnavailable -> state
        }
    }

    // None maps to a zero duration. Debounce uses its own interval.
    private fun UiControlDebounceBehavior.toDuration() =
        when (this) {
            is UiControlDebounceBehavior.None -> Duration.ZERO
            is UiControlDebounceBehavior.Debounce -> interval
        }

    // toInt truncates toward zero, so 0.999 gives 99, not 100.
    private fun toPercentage(value: Double) = (value * 100).toInt()
}
