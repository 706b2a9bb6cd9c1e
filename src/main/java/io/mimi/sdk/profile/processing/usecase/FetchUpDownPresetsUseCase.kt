/*
 * Declares a suspending, parameterless operation that is invoked like a function and returns
 * nothing.
 */
package io.mimi.sdk.profile.processing.usecase

interface FetchUpDownPresetsUseCase {
    suspend operator fun invoke()
}
