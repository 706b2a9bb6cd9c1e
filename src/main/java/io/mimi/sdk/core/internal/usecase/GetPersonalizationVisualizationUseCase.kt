/*
 * Declares a call returning the personalization visualization as an observable AsyncState whose
 * value may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization

internal interface GetPersonalizationVisualizationUseCase {
    operator fun invoke(): MimiObservable<AsyncState<PersonalizationVisualization?>>
}
