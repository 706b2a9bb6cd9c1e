@file:JvmName("LatestResultIssuesUseCaseKt")

package io.mimi.sdk.profile.usecase

/**
 * Marks a missing timestamp; the comparisons above use the literal -1L instead.
 */
private const val NO_TIMESTAMP = -1L
