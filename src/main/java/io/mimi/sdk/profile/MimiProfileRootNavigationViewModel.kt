/*
 * Decides which root screen the profile flow should open and sends each change as a navigation
 * event. When created, the view model starts reading the repository's onboarded flag. It combines
 * the flag with the configuration's introduction setting to pick a screen, skips repeats, and
 * passes each result through a one-slot channel that the UI reads via profileRootScreenFlow. The
 * companion factory builds the preference store and repository from the Application.
 */
package io.mimi.sdk.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.repository.ProfilePreferenceRepository
import io.mimi.sdk.profile.repository.ProfilePreferenceRepositoryImpl
import io.mimi.sdk.profile.repository.ProfilePreferencesStoreImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MimiProfileRootNavigationViewModel(
    mimiConfiguration: MimiConfiguration = MimiCore.configuration,
    private val profilePreferenceRepository: ProfilePreferenceRepository
) :
    ViewModel() {

    private val log by Log

    /** Whether to show introduction screen */
    private val showIntroduction = mimiConfiguration.mimiProfileOnboardingConfiguration.showProfileOnboardingIntroduction

    /**
     * With capacity 1, one event can wait while nothing collects; a further send suspends the
     * collecting coroutine instead of dropping the event.
     */
    private val _profileRootScreenFlow: Channel<ProfileRootScreen> = Channel(1)

    /** A one-time flow to determine where to navigate to after collecting the preference flow. */
    internal val profileRootScreenFlow: Flow<ProfileRootScreen> =
        _profileRootScreenFlow.receiveAsFlow().onEach {
            log.d("Root Navigation event: $it")
        }

    init {
        // Starting in init makes the first screen available without any call from the UI;
        // viewModelScope cancels the collection when the view model is cleared.
        launchCollectRootScreenFlow()
    }

    /**
     * Collect the preference flow that determines if the user has been onboarded and forward each distinct
     * resulting screen to the navigation channel. */
    private fun launchCollectRootScreenFlow() {
        viewModelScope.launch {
            profilePreferenceRepository.isMimiUserOnboarded()
                .mapNotNull { toProfileRootScreen(it) }
                .distinctUntilChanged()
                .onEach {
                    log.d("profileRootScreenFlow : $it")
                }.collect { _profileRootScreenFlow.send(it) }
        }
    }

    /**
     * For example, not onboarded with introduction enabled gives Introduction, while onboarded
     * with it disabled gives Personalization(false).
     */
    private fun toProfileRootScreen(isOnboarded: Boolean): ProfileRootScreen {
        return if (isOnboarded) {
            ProfileRootScreen.Personalization(showIntroduction)
        } else if (showIntroduction) ProfileRootScreen.Introduction else ProfileRootScreen.Onboarding
    }

    internal sealed class ProfileRootScreen {
        object Introduction : ProfileRootScreen()
        object Onboarding : ProfileRootScreen()
        data class Personalization(val isIntroductionScreenShown: Boolean) : ProfileRootScreen()
    }

    internal companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application =
                    (this[APPLICATION_KEY] as Application)
                val dataStoreRepository = ProfilePreferencesStoreImpl(application)
                val profilePreferenceRepository = ProfilePreferenceRepositoryImpl(dataStoreRepository)
                MimiProfileRootNavigationViewModel(profilePreferenceRepository = profilePreferenceRepository)
            }
        }
    }
}
