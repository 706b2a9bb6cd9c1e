/*
 * Declares the single read-only observable that exposes personalization visualization state
 * together with its loading status.
 */
package io.mimi.sdk.core.internal.personalization

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization

internal interface PersonalizationRepository {

    val visualization: MimiObservable<AsyncState<PersonalizationVisualization?>>
}
