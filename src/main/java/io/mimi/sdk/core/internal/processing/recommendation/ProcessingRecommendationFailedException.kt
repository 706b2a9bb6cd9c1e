package io.mimi.sdk.core.internal.processing.recommendation

/**
 * General exception type for processing recommendation failures.
 */
public class ProcessingRecommendationFailedException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
