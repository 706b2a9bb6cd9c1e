/*
 * Turns the user controller's user state into forced-logout events for the UI and lets the UI end
 * the session. A state counts as forcibly logged out only when its loading state is a Failure
 * caused by MimiCoreException.ForciblyLoggedOut. Such a state is tracked as a session-expired
 * analytics event and becomes an event; any other state becomes null. After showing the event, the
 * UI calls resolve, which logs out in viewModelScope.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.asFlow
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.profile.analytics.TrackUserSessionExpiredUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class UserForcedLogOutViewModel(
    private val userController: UserController = MimiCore.userController,
    private val trackUserSessionExpiredUseCase: TrackUserSessionExpiredUseCase = TrackUserSessionExpiredUseCase()
) : ViewModel() {

    val forciblyLoggedEvents: Flow<UserForciblyLoggedOutEvent?> =
        userController.mimiUser.asFlow(viewModelScope).map { state ->
            if (state.isForciblyLoggedOut()) {
                // This runs inside map, so it is tracked once for each collected emission, and
                // again for each separate collector.
                state.trackUserForciblyLoggedOut()
                UserForciblyLoggedOutEvent(anonymous = state.wasForciblyLoggedOutAnonymousUser())
            } else null
        }

    fun resolve() {
        viewModelScope.launch {
            userController.logout()
        }
    }

    private fun AsyncState<MimiUser?>.trackUserForciblyLoggedOut() {
        loadingStateAsForciblyLoggedOutFailure()?.let { trackUserSessionExpiredUseCase(it) }
    }

    private fun AsyncState<MimiUser?>.loadingStateAsFailure() =
        loadingState as? LoadingState.Failure

    private fun AsyncState<MimiUser?>.isForciblyLoggedOut() =
        loadingStateAsFailure()?.cause is MimiCoreException.ForciblyLoggedOut

    private fun AsyncState<MimiUser?>.loadingStateAsForciblyLoggedOutFailure() =
        loadingStateAsFailure()?.cause as? MimiCoreException.ForciblyLoggedOut

    /**
     * Falls back to true when the cause is not ForciblyLoggedOut, which isForciblyLoggedOut rules
     * out before this is called.
     */
    private fun AsyncState<MimiUser?>.wasForciblyLoggedOutAnonymousUser() =
        loadingStateAsForciblyLoggedOutFailure()?.anonymous ?: true
}
