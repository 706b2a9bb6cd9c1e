/*
 * Contract for loading one personalization for a given route and fitting, suspending until the
 * result is returned.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.personalization.Personalization

interface LoadSingleProfilePersonalizationUseCase {
    suspend operator fun invoke(route: MimiPersonalizationRoute, fitting: Fitting): Personalization
}
