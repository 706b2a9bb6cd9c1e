/*
 * Runs a processing-parameter call and turns a Failure result into a
 * ProcessingRecommendationFailedException carrying the given message and the failure's cause; any
 * other result is ignored.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.core.doNothing

internal suspend fun recommend(
    failureMsg: String,
    block: suspend () -> ProcessingParameterResult
) =
    when (val result = block()) {
        is ProcessingParameterResult.Failure ->
            throw ProcessingRecommendationFailedException(
                failureMsg,
                result.cause
            )
        else -> doNothing()
    }
