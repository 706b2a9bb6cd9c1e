/*
 * Keeps profile state shared across screens: a one-shot stream of requests to open the test flow,
 * and the time when test result issues were last hidden. The timestamp goes straight through to
 * the preference repository, and Factory builds that repository from the Application.
 */
package io.mimi.sdk.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.mimi.sdk.profile.repository.ProfilePreferenceRepository
import io.mimi.sdk.profile.repository.ProfilePreferenceRepositoryImpl
import io.mimi.sdk.profile.repository.ProfilePreferencesStoreImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class MimiSharedProfileViewModel(
    private val profilePreferenceRepository: ProfilePreferenceRepository
) : ViewModel() {

    /**
     * No replay or buffer, so an emit while nobody collects is dropped, and with collectors it
     * suspends until each receives it.
     */
    private val _testFlowNavigationRequests = MutableSharedFlow<Unit>()
    internal val testFlowNavigationRequests: SharedFlow<Unit> = _testFlowNavigationRequests

    /**
     * Nothing is cached: each read and write goes to the repository, and null is passed through as
     * is.
     */
    internal var lastHiddenTestResultIssuesTimestamp: Long?
        get() = profilePreferenceRepository.getLastHiddenTestResultIssuesTimestamp()
        set(value) = profilePreferenceRepository.setLastHiddenTestResultIssuesTimestamp(value)

    /**
     * Emits inside viewModelScope so callers need not suspend; the pending emit is cancelled when
     * the ViewModel is cleared.
     */
    internal fun startTestFlowNavigation() = viewModelScope.launch {
        _testFlowNavigationRequests.emit(Unit)
    }

    companion object {

        val Factory = viewModelFactory {
            initializer {
                MimiSharedProfileViewModel(
                    profilePreferenceRepository = ProfilePreferenceRepositoryImpl(
                        store = ProfilePreferencesStoreImpl(
                            context = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                        )
                    )
                )
            }
        }
    }
}
