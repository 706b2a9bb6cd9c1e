/*
 * Declares a suspending step that handles one Recommendation at a time.
 */
package io.mimi.sdk.core.internal.processing.recommendation

interface RecommendationProcessor {
    suspend fun process(recommendation: Recommendation)
}
