/*
 * Tells a logout card whether logout can be offered, based on the current user, and passes logout
 * analytics on to a tracking use case.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.common.asFlow
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.profile.analytics.TrackUserLogoutUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LogoutCardViewModel(
    userController: UserController = MimiCore.userController,
    private val trackUserLogoutUseCase: TrackUserLogoutUseCase = TrackUserLogoutUseCase()
) :
    ViewModel() {

    /**
     * Each emitted user holder maps to false while its value is null and to true otherwise.
     */
    val isLogoutAvailable: Flow<Boolean> = userController.mimiUser.asFlow(viewModelScope).map {
        it.value != null
    }

    fun trackUserLogout() {
        trackUserLogoutUseCase.invoke()
    }
}
