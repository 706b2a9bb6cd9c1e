/*
 * Shows a card inviting the user to take a hearing test, and hides it whenever the activity-scoped
 * PersonalizedProfileViewModel reports existing test results. A tap on the test button records the
 * test launch under this fragment's class name. It then asks the activity-scoped
 * NavigationEventViewModel to open the test flow, and finally marks onboarding complete through
 * the fragment's own view model.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentCompleteHearingIdCardBinding
import io.mimi.sdk.profile.onboarding.CompleteHearingIdCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils

class CompleteHearingIdCardFragment : Fragment(R.layout.mimi_fragment_complete_hearing_id_card) {

    private val binding by viewBinding(MimiFragmentCompleteHearingIdCardBinding::bind)

    /**
     * Activity-scoped, so the results flag is shared with the other fragments of the same
     * activity.
     */
    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

    private val navigationEventViewModel: NavigationEventViewModel by activityViewModels()

    private val viewModel: CompleteHearingIdCardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card is only shown while the user has no test results yet
        personalizedProfileViewModel.userHasTestResults.observe(viewLifecycleOwner) {
            // Hides the fragment's whole root view, not just the button.
            view.isVisible = it.not()
        }

        with (binding) {
            testEarsBtn.onTap(SharedThrottler.throttler) {
                // Passes the simple class name, "CompleteHearingIdCardFragment", as the launch
                // argument.
                viewModel.launchTest(CompleteHearingIdCardFragment::class.java.simpleName)
                navigationEventViewModel.launch(NavigationEvent.TEST_FLOW)

                viewModel.onboardingComplete()
            }

            // The subtitle text is set here in code each time the view is created.
            subtitle.text = resources.getString(R.string.mimi_profile_state_personalize_card_hearingidprogress_estimated_message)
        }
    }
}
