/*
 * Fetches the personalization visualization from the API, maps it, and stores it in the
 * repository's visualization holder through an AsyncUpdate whose update replaces the held value.
 * The loading runs as the update's data source, so it happens inside applyToAndIgnoreException
 * rather than directly in invoke. A 422 error response becomes a visualization with no levels, and
 * any other error response is rethrown from the data source.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException.MimiErrorResponse
import io.mimi.sdk.core.api.personalization.PersonalizationApiClient
import io.mimi.sdk.core.internal.personalization.PersonalizationRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyToAndIgnoreException
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.mapper.response.PersonalizationVisualizationMapper
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.TAG

internal class LoadPersonalizationVisualizationUseCaseImpl(
    private val personalizationApiClient: PersonalizationApiClient,
    private val personalizationRepository: PersonalizationRepository,
    private val visualizationLevelsMapper: PersonalizationVisualizationMapper,
) : LoadPersonalizationVisualizationUseCase {

    private val log by Log
    private val tag = TAG

    /**
     * The tag parameter shadows the tag field, so the fallback below reaches the field through the
     * outer this; a null tag means the update is labelled with this class's TAG.
     */
    override suspend fun invoke(tag: String?) {
        personalizationRepository.visualization.applyToAndIgnoreException {
            AsyncUpdate(
                dataSource = { loadVisualizationLevels() },
                update = replace(),
                tag = tag ?: this@LoadPersonalizationVisualizationUseCaseImpl.tag,
            )
        }
    }

    private suspend fun loadVisualizationLevels(): PersonalizationVisualization {
        return try {
            // Only MimiErrorResponse is caught, so any other exception from the API call or the
            // mapper passes through unchanged.
            visualizationLevelsMapper.invoke(personalizationApiClient.visualization())
        } catch (mimiErrorResponse: MimiErrorResponse) {
            handlePersonalizationUnavailableOrThrow(mimiErrorResponse)
        }
    }

    /**
     * "Unprocessable Entity" (422) indicates that the visualization is not available
     * for the current user. In that case an empty list of levels is returned instead of failing.
     */
    private fun handlePersonalizationUnavailableOrThrow(exception: MimiErrorResponse): PersonalizationVisualization {
        // Any status other than 422 rethrows the same exception object, so the original error
        // response reaches the caller unchanged.
        return when (exception.status) {
            422 -> {
                log.i("Visualization is not available for the current user", exception)
                PersonalizationVisualization(emptyList())
            }
            else -> {
                throw exception
            }
        }
    }
}
