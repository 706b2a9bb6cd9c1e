/*
 * Watches the user repository's user state and, when a load completes with no user, replaces the
 * tests repository's latest test results with a finished AsyncState holding null. The watch starts
 * only when apply is called.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class ClearLatestTestResultsOnUserLogoutScenario(private val userRepository: UserRepository, private val testsRepository: TestsRepository) {

    private val tag = this.TAG

    @Suppress("DuplicatedCode")
    suspend fun apply() {
        userRepository.mimiUser.observe(object : MimiObserver<Any?> {
            override suspend fun emit(value: Any?) {
                // A finished load without a user means the user has logged out
                (value as AsyncState<MimiUser?>).takeIf { it.value == null && it.loadingState == LoadingState.Done } ?: return
                // Writing null marked Done leaves a completed empty result, not a pending one.
                testsRepository.latestTestResults.update(tag) { it { AsyncState(null, LoadingState.Done) } }
            }

            override fun toString() = tag
        })
    }

}
