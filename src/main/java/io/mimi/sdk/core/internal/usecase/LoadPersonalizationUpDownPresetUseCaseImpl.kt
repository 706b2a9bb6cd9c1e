/*
 * Loads the up/down preset for a fitting by handing the repository's upDownPresets an AsyncUpdate
 * whose loader calls the personalization API client with that fitting. replace() is passed
 * alongside it, and the value that applyTo produces is returned.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.personalization.PersonalizationApiClient
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.internal.personalization.updownpreset.UpDownPresetRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset
import io.mimi.sdk.core.util.TAG

internal class LoadPersonalizationUpDownPresetUseCaseImpl(
    val personalizationApiClient: PersonalizationApiClient,
    private val upDownPresetRepository: UpDownPresetRepository
) : LoadPersonalizationUpDownPresetUseCase {

    /**
     * Held as a field so each update is given the same tag.
     */
    private val tag = TAG

    override suspend fun invoke(fitting: Fitting): UpDownPreset = upDownPresetRepository.upDownPresets.applyTo {
        AsyncUpdate(
            {
                personalizationApiClient.loadUpDownPreset(fitting)
            },
            replace(),
            tag = tag
        )
    }
}
