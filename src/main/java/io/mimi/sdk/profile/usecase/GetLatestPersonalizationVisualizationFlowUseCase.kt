/*
 * Declares an invokable contract exposing a stream of optional personalization visualizations.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import kotlinx.coroutines.flow.Flow

interface GetLatestPersonalizationVisualizationFlowUseCase {
    operator fun invoke(): Flow<PersonalizationVisualization?>
}
