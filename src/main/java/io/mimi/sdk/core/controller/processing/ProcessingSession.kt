package io.mimi.sdk.core.controller.processing

import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.core.internal.processing.BaseProcessingParameter
import io.mimi.sdk.core.internal.processing.ParamCache
import io.mimi.sdk.core.internal.processing.intensity
import io.mimi.sdk.core.internal.processing.isEnabled
import io.mimi.sdk.core.internal.processing.preset
import io.mimi.sdk.core.internal.processing.interruption.InterruptibleIsEnabledProcessingParameter
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationEngine
import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.processing.ProcessingParameterV1
import io.mimi.sdk.core.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Defines a session for processing parameters.
 * This class allows you to configure various parameters which is used to control the processing of data
 * over the lifetime of a single processing session.
 */
class ProcessingSession internal constructor(
    presetDataSourceInstance: MimiPresetParameterDataSource?,
    private val paramCache: ParamCache,
    private val recommendationEngine: RecommendationEngine,
    dispatcherProvider: DispatcherProvider
) {

    private val log by Log

    /**
     * Held under its concrete type because only this parameter supports interrupt and resolve; the
     * public isEnabled exposes it as a plain MimiProcessingParameter.
     */
    private val _isEnabled = InterruptibleIsEnabledProcessingParameter(
        defaultValue = false,
        getter = { paramCache.isEnabled },
        setter = { paramCache.isEnabled = it },
        name = "isEnabledProcessingParameter"
    )

    /**
     * Whether audio processing is enabled.
     */
    val isEnabled: MimiProcessingParameter<Boolean> = this._isEnabled

    /**
     * The strength of applied personalization.
     */
    val intensity: MimiProcessingParameter<Double> = BaseProcessingParameter(
        defaultValue = ProcessingParameterV1.Intensity.DEFAULT.value,
        readFromParamStore = { paramCache.intensity },
        setInParamStore = { newValue -> paramCache.intensity = newValue },
        tag = "intensityProcessingParameter"
    )

    /**
     * The active hearing profile [Personalization.PersonalizationPreset].
     */
    val preset: MimiProcessingParameter<Personalization.PersonalizationPreset?> = BaseProcessingParameter(
        defaultValue = null,
        readFromParamStore = { paramCache.preset },
        setInParamStore = { newValue -> paramCache.preset = newValue },
        dataSource = presetDataSourceInstance,
        tag = "presetProcessingParameter"
    )

    /**
     * The [MimiPresetParameterDataSource] implementation used to fetch the active hearing profile when [preset] processing parameter is set to `null`.
     */
    val presetDataSource = presetDataSourceInstance?.let { it::class.java }

    /**
     * The recommendation engine starts as soon as the session is constructed, in its own scope
     * rather than a caller's, so it keeps running until dispose() cancels this job.
     */
    private var recommendationsJob: Job =
        CoroutineScope(dispatcherProvider.Default).launch {
            // The engine receives this session while construction is still under way; the property
            // initializers above it have already run, but anything declared after this point has
            // not.
            recommendationEngine.start(this@ProcessingSession)
        }

    /**
     * Interrupts the enabled state of processing with the given [reason].
     *
     * @param reason A [ProcessingSessionInterruption] instance defining the interruption reason.
     * @return A [InterruptionRequestResult] object representing the result of the interruption request.
     */
    suspend fun interrupt(reason: ProcessingSessionInterruption): InterruptionRequestResult {
        // Interruption acts only on the enabled state; intensity and preset are left untouched.
        val result = _isEnabled.interrupt(reason)
        log.d("Interrupt: ${reason.reasonId}, result: $result")
        return result
    }

    /**
     * Resolve the interruption.
     *
     * @param reason A [ProcessingSessionInterruption] instance defining the interruption reason.
     * @return A [InterruptionRequestResult] object representing the result of the interruption resolve request.
     */
    suspend fun resolve(reason: ProcessingSessionInterruption): InterruptionRequestResult {
        // Resolving needs the same reason instance given to interrupt, as the parameter tracks
        // interruptions by reason.
        val result = _isEnabled.resolve(reason)
        log.d("Resolve interruption: ${reason.reasonId}, result: $result")
        return result
    }

    /**
     * Returns `true` if the processing process is interrupted.
     */
    fun isInterrupted(): Boolean = _isEnabled.isInterrupted

    /**
     * Cancels the recommendations job started for this [ProcessingSession].
     */
    internal fun dispose() {
        // Cancelling is the only way the engine stops, since its scope belongs to no outer job; a
        // session that is dropped without dispose leaves it running.
        recommendationsJob.cancel()
    }
}
