package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.TAG

class ClearUserOnTokenInvalidationScenario(
    private val userRepository: UserRepository
) {

    private val tag = TAG

    suspend fun apply() {
        userRepository.userTokens.observe(object : MimiObserver<Tokens?> {
            override suspend fun emit(value: Tokens?) {
                val userObservable = userRepository.mimiUser
                userObservable.update(tag) { setState ->
                    // Read inside update so the check and the write act on the same user state.
                    val currentPerson = userObservable.state.value
                    // Tokens vanished while a user is still present: the session was invalidated
                    // (the tokens read now: a login may have stored new ones since this emission)
                    if (value == null && userRepository.userTokens.state == null && currentPerson != null) {
                        // The failure carries whether the dropped user was anonymous, so observers
                        // can tell the two kinds of forced logout apart.
                        val state = LoadingState.Failure(MimiCoreException.ForciblyLoggedOut(currentPerson.anonymous))
                        // When tokens arrive or no user was present, nothing is written.
                        setState { AsyncState(null, state) }
                    }
                }
            }

            override fun toString() = tag ?: super.toString()
        })
    }
}
