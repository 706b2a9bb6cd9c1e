/*
 * Declares how to build a RecommendationEngine without passing any arguments.
 */
package io.mimi.sdk.core.internal.processing.recommendation

interface RecommendationEngineFactory {
    fun create() : RecommendationEngine
}
