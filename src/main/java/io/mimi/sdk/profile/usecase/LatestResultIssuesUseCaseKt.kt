@file:JvmName("LatestResultIssuesUseCaseKt")

package io.mimi.sdk.profile.usecase

/**
 * Marks a missing timestamp.
 */
internal const val NO_TIMESTAMP = -1L
