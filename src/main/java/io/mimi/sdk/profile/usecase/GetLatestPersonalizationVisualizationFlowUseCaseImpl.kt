/*
 * Turns the controller's visualization observable into a coroutine Flow that emits only settled
 * states with at least one level, unwrapped to the visualization itself.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.profile.utils.asFlowV2
import io.mimi.sdk.profile.utils.isAtRest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class GetLatestPersonalizationVisualizationFlowUseCaseImpl(
        private val personalizationController: PersonalizationController,
) : GetLatestPersonalizationVisualizationFlowUseCase {
    override operator fun invoke(): Flow<PersonalizationVisualization?> =
            personalizationController.visualization
                    .asFlowV2()
                    .filter { it.loadingState.isAtRest() }
                    .filter { it.value?.levels?.isNotEmpty() == true }
                    .map { it.value }
}
