package io.mimi.sdk.testflow.shared

/**
 * Marks the interruption API, whose shape may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class UnstableApi
