/*
 * Returns the personalization repository's visualization observable unchanged; no loading or
 * mapping happens here, so whatever fills that value is outside this class.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.personalization.PersonalizationRepository
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization

internal class GetPersonalizationVisualizationUseCaseImpl(
    private val personalizationRepository: PersonalizationRepository
): GetPersonalizationVisualizationUseCase {
    override operator fun invoke(): MimiObservable<AsyncState<PersonalizationVisualization?>> =
        personalizationRepository.visualization
}
