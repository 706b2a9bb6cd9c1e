package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.isAtRest
import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun MimiTestResults.hasTestResults(): Boolean {
    // Either result kind alone is enough; both null means no results.
    return mt != null || ptt != null
}

/**
 * Filters the flow to only include the values of [AsyncState]s that are at rest.
 */
internal fun <T> Flow<AsyncState<T>>.filterAtRest(): Flow<T> {
    // States not at rest are dropped rather than mapped, so downstream sees only settled values.
    return transform { state ->
        if (state.isAtRest()) {
            emit(state.value)
        }
    }
}
