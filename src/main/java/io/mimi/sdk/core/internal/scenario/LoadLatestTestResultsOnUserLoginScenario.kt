/*
 * Watches the user repository's user stream and reloads the latest test results when an emission
 * counts as a login or merged login relative to the previously seen user. Calling apply registers
 * the observer. Each emission is checked against previousUser, and then previousUser is replaced
 * with the emitted user.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.usecase.LoadLatestTestResultsUseCase
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class LoadLatestTestResultsOnUserLoginScenario(
    private val userRepository: UserRepository,
    private val loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase,
) {

    /**
     * This starts null, so the first emission is compared against no user. Because it is internal,
     * code in the module can read or preset it.
     */
    internal var previousUser: MimiUser? = null

    suspend fun apply() {
        userRepository.mimiUser.observe(
            object : MimiObserver<Any?>, Any() {
                private val tag = this@LoadLatestTestResultsOnUserLoginScenario.TAG
                override suspend fun emit(value: Any?) {
                    val newUser = value as AsyncState<MimiUser?>

                    // Reload the latest test results whenever a user logs in or a merged login happens
                    if (newUser.isUserLoginEvent(previousUser) ||
                        newUser.isUserMergedLoginEvent(previousUser)
                    ) {
                        loadLatestTestResultsUseCase()
                    }

                    // The assignment comes after the check so the comparison saw the old user. The
                    // value may be null when the state holds no user.
                    previousUser = newUser.value
                }

                override fun toString(): String {
                    return tag ?: super.toString()
                }
            }
        )
    }
}
