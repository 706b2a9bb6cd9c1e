/*
 * Holds the account portal link as a state flow. loadUserAccountPortalUrl sets it to Loading, then
 * to Loaded or Error. The screen calls accountPortalUrlResultHandled to put it back to Init once
 * it has acted on the result. Opening the portal is tracked separately through userPortalOpened.
 */
package io.mimi.sdk.profile.onboarding

import android.net.Uri
import androidx.lifecycle.ViewModel
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.profile.analytics.TrackProfileLaunchAccountPortalUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class YourAccountCardViewModel(
  private val userController: UserController = MimiCore.userController,
  private val trackProfileLaunchAccountPortalUseCase: TrackProfileLaunchAccountPortalUseCase = TrackProfileLaunchAccountPortalUseCase(),
) : ViewModel() {
  sealed class UiState {
    object Init : UiState()

    object Loading : UiState()
    data class Error(val exception: Exception) : UiState()
    data class Loaded(val uri: Uri) : UiState()
  }

  private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Init)
  val uiState: StateFlow<UiState> = _uiState

  fun userPortalOpened(sender: String) {
    trackProfileLaunchAccountPortalUseCase(sender)
  }

  suspend fun loadUserAccountPortalUrl() {
    _uiState.value = UiState.Loading
    try {
      val uri = userController.loadUserAccountPortalUrl()
      _uiState.value = UiState.Loaded(uri = uri)
    } catch (e: Exception) {
      _uiState.value = UiState.Error(e)
    }
  }

  fun accountPortalUrlResultHandled() {
    _uiState.value = UiState.Init
  }
}
