/*
 * Routes a full-screen profile area between introduction, onboarding and personalized-profile
 * screens, and starts a test flow when asked. Once the view exists, it collects a fragment-scoped
 * screen flow and an activity-scoped stream of test-flow requests, each through launchOnLifecycle
 * with the STARTED state. Each screen value becomes a fragment replacement in the container. Test
 * results are stored in an activity-scoped view model rather than in this fragment.
 */
package io.mimi.sdk.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import io.mimi.sdk.profile.introduction.IntroductionFragment
import io.mimi.sdk.profile.onboarding.OnboardingFragment
import io.mimi.sdk.profile.personalized.PersonalizedProfileFragment
import io.mimi.sdk.profile.testflow.VisualizationResultViewModel
import io.mimi.sdk.profile.testflow.startTestFlowForVisualization

internal class MimiProfileFragment : Fragment(R.layout.mimi_fragment_mimi_fullscreen) {

    private val containerId = R.id.mimiFullscreenContainer

    /**
     * Activity-scoped, so any fragment of the host activity that asks for it gets the same
     * instance; only its test-flow requests are read here.
     */
    private val mimiSharedProfileViewModel by activityViewModels<MimiSharedProfileViewModel> {
        MimiSharedProfileViewModel.Factory
    }
    private val visualizationResultViewModel by activityViewModels<VisualizationResultViewModel>()

    /**
     * Scoped to this fragment, unlike the two view models above.
     */
    private val mimiProfileRootNavigationViewModel by viewModels<MimiProfileRootNavigationViewModel> {
        MimiProfileRootNavigationViewModel.Factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchOnLifecycle(Lifecycle.State.STARTED) {
            mimiProfileRootNavigationViewModel.profileRootScreenFlow.collect(
                ::handleProfileRootScreenEvent
            )
        }

        launchOnLifecycle(Lifecycle.State.STARTED) {
            // The emitted value is ignored, so every emission, repeats included, starts a new test
            // flow.
            mimiSharedProfileViewModel.testFlowNavigationRequests.collect {
                handleTestFlowNavigationEvent()
            }
        }
    }

    private fun handleProfileRootScreenEvent(screen: MimiProfileRootNavigationViewModel.ProfileRootScreen) {
        when (screen) {
            is MimiProfileRootNavigationViewModel.ProfileRootScreen.Introduction -> {
                navigateToScreen(IntroductionFragment())
            }
            is MimiProfileRootNavigationViewModel.ProfileRootScreen.Onboarding -> {
                navigateToScreen(OnboardingFragment())
            }
            is MimiProfileRootNavigationViewModel.ProfileRootScreen.Personalization -> {
                // The introduction's back stack entries are popped inclusively before the replace,
                // so none are left beneath the personalized profile.
                if (screen.isIntroductionScreenShown) {
                    popIntroductionStack()
                }
                navigateToScreen(PersonalizedProfileFragment())
            }
        }
    }

    private fun handleTestFlowNavigationEvent() {
        // The visualization that the test flow returns is handed to the activity-scoped view
        // model.
        startTestFlowForVisualization { visualization ->
            visualizationResultViewModel.setVisualizationResult(visualization)
        }
    }

    private fun popIntroductionStack() {
        parentFragmentManager.popBackStack(
            IntroductionFragment.INTRO_BACKSTACK_NAME,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Uses the parent fragment manager and adds nothing to the back stack, so each call swaps out
     * whatever the container holds; commit() schedules the transaction rather than running it at
     * once.
     */
    private fun navigateToScreen(fragment: Fragment) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .replace(containerId, fragment)
            .commit()
    }
}
