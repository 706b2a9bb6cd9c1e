/*
 * Shows a sign-up card whose root view is hidden or shown by a flag from an activity-scoped
 * profile view model, and whose button starts sign-up through a fragment-scoped view model and
 * then posts a navigation event to the activity-scoped navigation view model.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentSaveHearingIdSignupCardBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.onboarding.SignUpCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils

internal class SignUpCardFragment : Fragment(R.layout.mimi_fragment_save_hearing_id_signup_card) {

    private val binding by viewBinding(MimiFragmentSaveHearingIdSignupCardBinding::bind)
    /**
     * Scoped to this fragment, unlike the two activity-scoped view models below, which are shared
     * with other fragments of the same activity.
     */
    private val viewModel: SignUpCardViewModel by viewModels()

    private val navigationEventViewModel: NavigationEventViewModel by activityViewModels()
    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides or shows the whole root view, not just the button, each time the flag emits.
        launchOnLifecycle(Lifecycle.State.CREATED) {
            personalizedProfileViewModel.shouldShowPostTestMimiAccountCards.collect { shouldShowPostTestMimiCards ->
                view.isVisible = shouldShowPostTestMimiCards
            }
        }
        with(UiUtils) {
            binding.signupCardBtn.onTap(SharedThrottler.throttler) {
                // Passes this fragment's simple class name, so the value is "SignUpCardFragment".
                viewModel.launchAuthSignup(SignUpCardFragment::class.java.simpleName)
                navigationEventViewModel.launch(NavigationEvent.SIGNUP_FLOW)
            }
        }
    }
}
