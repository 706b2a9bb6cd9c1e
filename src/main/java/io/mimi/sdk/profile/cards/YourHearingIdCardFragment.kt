/*
 * Shows the hearing ID card. The last test date and year of birth come from a profile view model
 * scoped to the activity, and a connect-device button appears when the core configuration allows
 * remote device authorization. A tap on that button, throttled by a shared throttler, first starts
 * device authorization through this fragment's view model. It then sends the connect-device
 * navigation event to the activity-scoped navigation view model.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentYourHearingIdCardBinding
import io.mimi.sdk.profile.onboarding.YourHearingIdCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils
import java.text.SimpleDateFormat
import java.util.Locale

internal class YourHearingIdCardFragment : Fragment(R.layout.mimi_fragment_your_hearing_id_card) {

    private val binding by viewBinding(MimiFragmentYourHearingIdCardBinding::bind)

    private val viewModel: YourHearingIdCardViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with the host and sibling fragments.
     */
    private val navigationEventViewModel: NavigationEventViewModel by activityViewModels()

    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            personalizedProfileViewModel.lastTestDate.observe(viewLifecycleOwner) {
                // A null date falls back to the empty-state string instead of a formatted date.
                val text = it?.let { dateFormatter.format(it) } ?: getString(R.string.mimi_profile_state_personalize_card_hearingid_lasttest_empty)
                lastTestTextView.text = text
            }

            personalizedProfileViewModel.user.observe(viewLifecycleOwner) {
                yearOfBirth.text = it?.yearOfBirth?.toString() ?: ""
                // A null user or a null year of birth clears the text and hides the whole group.
                yobGroup.visibility = if (it?.yearOfBirth == null) View.GONE else View.VISIBLE
            }

            connectIdToDeviceBtn.apply {
                // The setting is read once when the view is created, so later changes only apply
                // on the next view creation.
                val showBtn = MimiCore.configuration.allowRemoteDeviceAuthorization
                visibility = if (showBtn) View.VISIBLE else View.GONE
                with(UiUtils) {
                    onTap(SharedThrottler.throttler) {
                        // Authorization is started before the navigation event is sent.
                        viewModel.launchAuthDevice("YourHearingIdCardFragment")
                        navigationEventViewModel.launch(NavigationEvent.CONNECT_DEVICE_FLOW)
                    }
                }
            }
        }
    }
}
