/*
 * Fills a card inviting the user to test their ears: it sets the subtitle and step text, and a tap
 * on the test button first notifies this fragment's own view model, then asks the activity-shared
 * profile view model to start the test flow.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.MimiSharedProfileViewModel
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentCreateHearingIdCardBinding
import io.mimi.sdk.profile.onboarding.CreateHearingIdCardViewModel
import io.mimi.sdk.ux.util.UiUtils

internal class CreateHearingIdCardFragment :
    Fragment(R.layout.mimi_fragment_create_hearing_id_card) {

    private val binding by viewBinding(MimiFragmentCreateHearingIdCardBinding::bind)
    private val viewModel by viewModels<CreateHearingIdCardViewModel>()
    /**
     * Scoped to the activity and built by its Factory, so the navigation request goes to the
     * instance that the activity's other fragments share.
     */
    private val mimiSharedProfileViewModel by activityViewModels<MimiSharedProfileViewModel> {
        MimiSharedProfileViewModel.Factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContent()
    }

    /**
     * Called from onViewCreated, since the binding needs the created view.
     */
    private fun setContent() = with(binding) {
        subtitle.setText(R.string.mimi_profile_state_onboarding_card_create_message)
        textview3Text.setText(R.string.mimi_profile_state_onboarding_card_create_step_enjoy)

        testEarsBtn.onTap {
            viewModel.testEarsTap()
            mimiSharedProfileViewModel.startTestFlowNavigation()
        }
    }
}
