/*
 * Suspending call that returns the account portal base URL as a string.
 */
package io.mimi.sdk.core.internal.user.usecase

internal interface LoadUserAccountPortalUrlUseCase {
    suspend operator fun invoke(): String
}
