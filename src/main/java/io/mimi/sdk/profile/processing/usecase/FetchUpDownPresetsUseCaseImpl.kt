/*
 * Fetches presets from the repository and passes the fetch result straight to the tracking use
 * case, so each invocation causes one fetch and one tracking call.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.FineTuningPresetRepository
import io.mimi.sdk.profile.processing.analytics.TrackProfilePresetsFetchUseCase

internal class FetchUpDownPresetsUseCaseImpl(
    private val fineTuningPresetRepository: FineTuningPresetRepository,
    private val trackProfilePresetsFetchUseCase: TrackProfilePresetsFetchUseCase
) : FetchUpDownPresetsUseCase {

    override suspend fun invoke() {
        // Tracking runs only after fetchPresets returns; if the fetch throws, the let block is
        // skipped and nothing is tracked.
        fineTuningPresetRepository.fetchPresets().let {
            trackProfilePresetsFetchUseCase(it)
        }
    }

}
