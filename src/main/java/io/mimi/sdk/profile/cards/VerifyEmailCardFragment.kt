/*
 * Shows a warning card that stays hidden until the activity-scoped PersonalizedProfileViewModel
 * reports a pending email verification, then follows that LiveData value for its visibility;
 * tapping the card, throttled through SharedThrottler, opens the default email app.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentProfileWarnCardBinding
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.R as UxR
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.util.openDefaultEmailApp

/** Card prompting the user to verify their email address; shown only while a verification is pending. */
internal class VerifyEmailCardFragment : Fragment(R.layout.mimi_fragment_profile_warn_card) {
  private val binding by viewBinding(MimiFragmentProfileWarnCardBinding::bind)
  private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The card starts hidden, so it shows only once the observer below delivers true.
    view.isVisible = false
    binding.apply {
      iconIv.setImageResource(UxR.drawable.mimi_ic_email)
      messageTv.setText(R.string.mimi_profile_state_general_authverification_prompt)
      // The listener sits on the root view, so the whole card is tappable, not just the icon or
      // text.
      with(UiUtils) { view.onTap(SharedThrottler.throttler) { verifyEmail() } }
    }
    observePendingEmailVerification(view)
  }

  /**
   * Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated view
   * observes afresh.
   */
  private fun observePendingEmailVerification(view: View) =
    personalizedProfileViewModel.pendingEmailVerification.observe(viewLifecycleOwner) { pendingVerification ->
          view.isVisible = pendingVerification
        }

  private fun verifyEmail() {
    val context = requireContext()
    context.openDefaultEmailApp()
  }
}
