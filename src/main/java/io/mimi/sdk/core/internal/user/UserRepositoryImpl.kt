/*
 * Keeps the user's profile and tokens in observables seeded from the auth store. Each observable
 * registers a change callback that writes the new value back to the store, so the store follows
 * every update.
 */
package io.mimi.sdk.core.internal.user

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.securestore.AuthStore
import io.mimi.sdk.core.securestore.Tokens

/**
 * Implementation of [UserRepository] interface that holds the [MimiUser] and the user [Tokens],
 * and implements the reactivity.
 */
internal class UserRepositoryImpl(
    private val authStore: AuthStore,
) : UserRepository {
    /**
     * Built lazily, so the store's profile is read on first access instead of when the repository
     * is constructed.
     */
    override val mimiUser: MimiObservable<AsyncState<MimiUser?>> by lazy {
        MimiObservable(
            AsyncState(authStore.userProfile),
            "mimiUser",
        ).doOnChange { updateStore(it) }
    }

    override var userTokens: MimiObservable<Tokens?> =
        MimiObservable(
            authStore.tokens,
            "userTokens",
        ).doOnChange { authStore.tokens = it }

    private fun updateStore(state: AsyncState<MimiUser?>) {
        authStore.userProfile = state.value
    }
}
