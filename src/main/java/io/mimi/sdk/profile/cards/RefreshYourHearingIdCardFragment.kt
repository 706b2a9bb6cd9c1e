/*
 * Shows a profile card that prompts the user to retake the hearing test. The card's whole view is
 * visible only while the activity-scoped profile view model reports existing test results. A
 * throttled tap first calls launchTest on the card's own view model, then asks the shared
 * navigation view model to open the test flow.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentRefreshHearingIdCardBinding
import io.mimi.sdk.profile.onboarding.RefreshYourHearingIdCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils

class RefreshYourHearingIdCardFragment :
    Fragment(R.layout.mimi_fragment_refresh_hearing_id_card) {

    /**
     * Scoped to this fragment, while the two view models below are shared with the activity.
     */
    private val viewModel: RefreshYourHearingIdCardViewModel by viewModels()

    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

    private val navigationEventViewModel: NavigationEventViewModel by activityViewModels()

    private val binding: MimiFragmentRefreshHearingIdCardBinding by viewBinding(MimiFragmentRefreshHearingIdCardBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBodyText()

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; false hides the
        // entire card, not just its contents.
        personalizedProfileViewModel.userHasTestResults.observe(viewLifecycleOwner) { hasTestResultsValue ->
            view.isVisible = hasTestResultsValue
        }

        with(UiUtils) {
            binding.renewTestBtn.onTap(SharedThrottler.throttler) {
                // The string passed here is a literal and does not change if the class is renamed.
                viewModel.launchTest("RefreshYourHearingIdCardFragment")
                navigationEventViewModel.launch(NavigationEvent.TEST_FLOW)
            }
        }
    }

    private fun setBodyText() {
        val messageRes = resources.getString(R.string.mimi_profile_state_personalize_card_hearingidreminder_message)

        binding.refreshHearingIDSubtitle.text = messageRes
    }
}
