/*
 * Anonymous login contract: given an anonymous ID, suspends and returns a MimiUser.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

public interface AuthenticationLoginAnonymouslyUseCase {
    public suspend operator fun invoke(anonymousId: String): MimiUser
}
