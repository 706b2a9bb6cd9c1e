/*
 * Contract for a suspending logout action that takes no arguments and returns nothing.
 */
package io.mimi.sdk.core.internal.usecase

internal interface AuthenticationLogoutUseCase {
    suspend operator fun invoke()
}
