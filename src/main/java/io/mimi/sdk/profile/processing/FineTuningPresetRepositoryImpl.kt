/*
 * Keeps a live stream of fine-tuning settings by folding two event sources through a reducer,
 * starting from the default settings. One source reports changes to the up/down presets from the
 * personalization controller. The other reports changes to the active session's applied preset
 * payload. The selected preset type is found by matching the session's current payload against the
 * down, default and up payloads. selectPresetType applies one of those payloads to the session
 * preset, and fetchPresets loads that preset and reports which of the three presets exist.
 */
package io.mimi.sdk.profile.processing

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.internal.processing.datasource.toPersonalizationPreset
import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

internal class FineTuningPresetRepositoryImpl(
    private val personalizationController: PersonalizationController,
    private val processingController: ProcessingController,
) : FineTuningPresetRepository {

    private val log by Log

    /**
     * Each event kind recomputes only the fields its source can affect. The missing input is read
     * from the current state of the other controller rather than kept in the settings.
     */
    private val reducer: (FineTuningDataEvent, FineTuningSettings) -> FineTuningSettings =
        { event, state ->
            when (event) {
                is FineTuningDataEvent.UpDownPresetChanged -> state.mapToFineTuningSettings(event)
                is FineTuningDataEvent.PresetParameterChanged -> state.mapToFineTuningSettings(event)
            }
        }

    /**
     * Both sources are channelFlows, so their observers are registered again for each collector of
     * fineTuningSettings, not once per repository.
     */
    private val dataEvents = merge(upDownPresetFlow(), presetPayloadFlow())

    /**
     * scan emits the default settings first, then one updated value for every merged event.
     */
    private val _fineTuningSettings: Flow<FineTuningSettings> = dataEvents
        .scan(FineTuningSettings.default) { settings, event -> reducer(event, settings) }
        .onEach { log.i("FineTuningSettings changed: $it") }

    override val fineTuningSettings: Flow<FineTuningSettings> = _fineTuningSettings

    override suspend fun selectPresetType(presetType: PresetType) {
        log.i("Executing request to selectPreset: $presetType")

        val upDownPreset: UpDownPreset? = personalizationController.upDownPresets.state.value

        // If no up/down presets are loaded, or the chosen variant is absent, the payload and then
        // the recipe are null.
        val payload = when (presetType) {
            PresetType.SOFTER -> upDownPreset?.presets?.down?.payload
            PresetType.RECOMMENDED -> upDownPreset?.presets?.default?.payload
            PresetType.RICHER -> upDownPreset?.presets?.up?.payload
        }

        val recipe: Personalization.PersonalizationPreset? = payload?.toPersonalizationPreset()

        // Without an active session nothing is applied.
        processingController.activeSession.state?.preset?.apply(recipe)
    }

    override suspend fun fetchPresets(): PresetAvailability {
        log.i("Executing request to fetchPresets")

        val data = processingController.activeSession.state

        // The session preset is loaded only when a session exists. Availability is still computed
        // from the controller's current presets either way.
        data?.let {
            log.i("fetchPresets - using ${it.presetDataSource}")
            it.preset.load()
        }

        val upDownPreset: UpDownPreset? = personalizationController.upDownPresets.state.value

        val availability = upDownPreset.availability()
        log.i("fetchPresets - returning back availability: $availability")
        return availability
    }

    private fun upDownPresetFlow(): Flow<FineTuningDataEvent> = channelFlow {
        val observer = object : MimiObserver<AsyncState<UpDownPreset?>> {
            override suspend fun emit(value: AsyncState<UpDownPreset?>) {
                // trySendBlocking pushes the value from the observer callback into the flow's
                // channel, blocking if the channel is full.
                trySendBlocking(FineTuningDataEvent.UpDownPresetChanged(value.value))
            }
        }
        personalizationController.upDownPresets.observe(observer)
    }

    private fun presetPayloadFlow(): Flow<FineTuningDataEvent> = channelFlow {
        // The session is read once, when collection starts. If it is null, this source emits
        // nothing.
        val data = processingController.activeSession.state
        data?.preset?.observe {
            trySendBlocking(FineTuningDataEvent.PresetParameterChanged(it.value?.payload))
        }
    }

    private sealed class FineTuningDataEvent {

        data class UpDownPresetChanged(val upDownPreset: UpDownPreset?) : FineTuningDataEvent()

        data class PresetParameterChanged(val payload: String?) : FineTuningDataEvent()
    }

    private fun FineTuningSettings.mapToFineTuningSettings(
        from: FineTuningDataEvent.UpDownPresetChanged,
    ): FineTuningSettings {
        val data = processingController.activeSession.state
        return copy(
            selectedPresetType = getSelectedPresetType(from.upDownPreset, data?.preset?.value?.payload),
            availability = from.upDownPreset.availability(),
        )
    }

    private fun FineTuningSettings.mapToFineTuningSettings(
        from: FineTuningDataEvent.PresetParameterChanged,
    ): FineTuningSettings {
        return copy(
            selectedPresetType = getSelectedPresetType(personalizationController.upDownPresets.state.value, from.payload),
        )
    }

    /**
     * The order of the checks settles ties. If the default and down presets share the same
     * payload, the result is RECOMMENDED because default is compared first. A payload matching
     * none of the three gives null.
     */
    private fun getSelectedPresetType(upDownPreset: UpDownPreset?, presetParameterPayload: String?): PresetType? {
        if (upDownPreset == null || presetParameterPayload == null) {
            return null
        }

        return upDownPreset.presets.run {
            when {
                default?.payload == presetParameterPayload -> PresetType.RECOMMENDED
                up?.payload == presetParameterPayload -> PresetType.RICHER
                down?.payload == presetParameterPayload -> PresetType.SOFTER
                else -> null
            }
        }
    }

    /**
     * Flags are passed in down, default, up order. A null receiver makes all three false.
     */
    private fun UpDownPreset?.availability() = PresetAvailability(
        this?.presets?.down != null,
        this?.presets?.default != null,
        this?.presets?.up != null,
    )
}
