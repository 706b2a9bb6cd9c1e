/*
 * Shows a card that lets the current user be reset after a confirmation dialog. The fragment shows
 * or hides its whole view from an availability flow on its own view model. It labels its button
 * and icon from the activity-scoped user LiveData: verified users get the sign-out wording and
 * icon, and others get the anonymous reset ones. A throttled tap builds the dialog, and confirming
 * records the logout and resets the hearing id on the shared profile view model.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentLogoutCardBinding
import io.mimi.sdk.profile.isVerified
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.onboarding.LogoutCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.profile.utils.stopMimiPlayer
import io.mimi.sdk.ux.util.UiUtils

class LogoutCardFragment : Fragment(R.layout.mimi_fragment_logout_card) {

    private val binding by viewBinding(MimiFragmentLogoutCardBinding::bind)

    /**
     * Scoped to the activity, so the user and reset state are shared with any other fragment of
     * that activity that requests this view model.
     */
    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

    private val viewModel: LogoutCardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchOnLifecycle(Lifecycle.State.STARTED) {
            // Each emitted value shows or hides the whole card, not just the button.
            viewModel.isLogoutAvailable.collect { isAvailable ->
                view.isVisible = if (isAvailable) true else false
            }
        }

        // A null user gives an empty label and resource id 0, which leaves the icon without an
        // image.
        personalizedProfileViewModel.user.observe(viewLifecycleOwner) { user ->
            binding.logOutBtn.text = user?.let {
                val titleRes = if (it.isVerified()) {
                    R.string.mimi_action_reset_user
                } else {
                    R.string.mimi_action_reset_anon
                }
                getString(titleRes)
            }.orEmpty()
            binding.logOutIcon.setImageResource(
                user?.let {
                    if (it.isVerified()) {
                        R.drawable.mimi_ic_btn_sign_out
                    } else {
                        R.drawable.mimi_ic_btn_x
                    }
                } ?: 0)
        }

        // The whole card is the tap target, and SharedThrottler.throttler limits repeated taps.
        view.onTap(SharedThrottler.throttler) { logOut() }
    }

    private fun logOut() {
        val builder =
            AlertDialog.Builder(
                requireContext(),
                io.mimi.sdk.ux.R.style.Dialog_Mimi_Destructive
            )
        // A null user gets the same title and message as an anonymous one.
        val user = personalizedProfileViewModel.user.value
        if (user != null) {
            if (user.isVerified()) {
                builder.setTitle(R.string.mimi_action_reset_user_confirmation_title)
            } else {
                builder.setTitle(R.string.mimi_action_reset_anon_confirmation_title)
                builder.setMessage(R.string.mimi_action_reset_anon_confirmation_message)
            }
        } else {
            builder.setTitle(R.string.mimi_action_reset_anon_confirmation_title)
            builder.setMessage(R.string.mimi_action_reset_anon_confirmation_message)
        }

        // The confirm button reuses the label already shown, so its wording follows the verified
        // or anonymous case.
        builder.setPositiveButton(binding.logOutBtn.text) { _, _ ->
            viewModel.trackUserLogout()
            personalizedProfileViewModel.resetHearingId()
        }
        builder.setNegativeButton(R.string.mimi_generic_action_cancel, null)

        builder.show()

        // Runs as soon as the dialog appears, so the player is stopped even if the user then
        // cancels.
        stopMimiPlayer()
    }
}
