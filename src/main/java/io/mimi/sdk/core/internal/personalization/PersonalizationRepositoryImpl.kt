/*
 * Holds the visualization observable in memory only, seeded with an optional starting value.
 */
package io.mimi.sdk.core.internal.personalization

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization

internal class PersonalizationRepositoryImpl(
    initial: PersonalizationVisualization? = null
) : PersonalizationRepository {

    /**
     * Starts in the Done loading state, so observers see the initial value, even null, as settled
     * rather than pending.
     */
    override val visualization = MimiObservable(
        initial = AsyncState(value = initial, loadingState = LoadingState.Done),
        tag = "visualization"
    )
}
