/*
 * Declares a suspending call that produces a Personalization from a MimiGroup together with a
 * Fitting.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.personalization.Personalization

interface LoadGroupPersonalizationUseCase {
    suspend operator fun invoke(mimiGroup: MimiGroup, fitting: Fitting): Personalization
}
