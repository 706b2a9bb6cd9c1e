/*
 * Contract for a suspending, argument-less group update; unlike the other use cases here, it is
 * public.
 */
package io.mimi.sdk.core.internal.usecase

interface UpdateGroupsUseCase {

    suspend operator fun invoke()

}
