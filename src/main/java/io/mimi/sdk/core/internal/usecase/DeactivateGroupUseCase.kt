/*
 * Contract for clearing whichever group is currently active.
 */
package io.mimi.sdk.core.internal.usecase

internal interface DeactivateGroupUseCase {

    suspend operator fun invoke()

}
