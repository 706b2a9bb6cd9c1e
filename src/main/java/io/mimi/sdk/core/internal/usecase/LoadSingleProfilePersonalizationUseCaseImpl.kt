/*
 * Loads one personalization by turning the route into a Personalization.Mode and passing it, with
 * the fitting and the route's sex and age, straight to the API client, which supplies the result.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.personalization.PersonalizationApiClient
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.personalization.Personalization

internal class LoadSingleProfilePersonalizationUseCaseImpl(
    private val personalizationApiClient: PersonalizationApiClient,
) : LoadSingleProfilePersonalizationUseCase {

    override suspend fun invoke(route: MimiPersonalizationRoute, fitting: Fitting) =
        personalizationApiClient.load(route.toPersonalizationMode(), fitting, route.sex, route.age)

    /**
     * This when has no else branch, so a new route subtype will not compile here until it is given
     * a mode.
     */
    private fun MimiPersonalizationRoute.toPersonalizationMode() = when (this) {
        is MimiPersonalizationRoute.Profile -> Personalization.Mode.PROFILE
        is MimiPersonalizationRoute.SocioDemographic -> Personalization.Mode.SOCIO_DEMOGRAPHIC
        is MimiPersonalizationRoute.None -> Personalization.Mode.NONE
    }
}
