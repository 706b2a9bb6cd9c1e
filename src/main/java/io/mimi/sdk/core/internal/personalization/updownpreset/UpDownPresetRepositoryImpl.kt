/*
 * Backs the up/down preset observable with persistent storage. The first access loads the stored
 * DTO through the mapper, and each change the observable reports through doOnChange is written
 * back through the same mapper. The store and the observable therefore stay in step for as long as
 * changes pass through this observable.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.personalization.updownpreset.persistence.UpDownPresetPersistentDtoMapper
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset
import io.mimi.sdk.core.securestore.UpDownPresetStore

internal class UpDownPresetRepositoryImpl constructor(
    private val upDownPresetStore: UpDownPresetStore,
    private val persistentDtoMapper: UpDownPresetPersistentDtoMapper
) : UpDownPresetRepository {

    /**
     * Built lazily, so the store is not read at construction, only on first access to
     * upDownPresets.
     */
    override val upDownPresets: MimiObservable<AsyncState<UpDownPreset?>> by lazy {
        MimiObservable(
            initial = AsyncState(retrieveFromStore()),
            tag = "upDownPresets"
        ).doOnChange { updateStore(it) }
    }

    /**
     * Returns null when the store holds nothing; otherwise it maps the stored DTO to the model.
     */
    private fun retrieveFromStore(): UpDownPreset? {
        return upDownPresetStore.upDownPresets?.let {
            persistentDtoMapper.fromPersistentDto(it)
        }
    }

    private fun updateStore(state: AsyncState<UpDownPreset?>) {
        // The let block evaluates to Unit, which is never null, so clear runs only when the
        // state's value is null.
        state.value?.let {
            upDownPresetStore.upDownPresets = persistentDtoMapper.toPersistentDto(it)
        } ?: upDownPresetStore.clear()
    }
}
