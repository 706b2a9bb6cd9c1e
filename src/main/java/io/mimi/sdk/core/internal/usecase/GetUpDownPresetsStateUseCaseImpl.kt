/*
 * Returns UpDownPresetRepository's upDownPresets observable as is; its AsyncState carries a single
 * UpDownPreset, not a list, and may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.personalization.updownpreset.UpDownPresetRepository
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

internal class GetUpDownPresetsStateUseCaseImpl(
    private val repository: UpDownPresetRepository
) : GetUpDownPresetsStateUseCase {

    override operator fun invoke(): MimiObservable<AsyncState<UpDownPreset?>> = repository.upDownPresets
}
