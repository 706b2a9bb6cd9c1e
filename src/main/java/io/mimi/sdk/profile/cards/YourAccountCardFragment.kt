/*
 * Shows a profile card with the user's email and a button that opens the account portal in a
 * browser tab. User data comes from a profile view model scoped to the activity, while the card's
 * own view model emits Init, Loading, Loaded or Error states for the portal request. A tap
 * requests the portal URL. Loaded opens the tab, and Error logs the failure and offers a retry.
 * Both results are reported back as handled once acted on.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.displaySomethingWrongWithRetryDialog
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.databinding.MimiFragmentYourAccountCardBinding
import io.mimi.sdk.profile.onboarding.YourAccountCardViewModel
import io.mimi.sdk.profile.onboarding.YourAccountCardViewModel.UiState
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.BrowserTab
import io.mimi.sdk.ux.util.UiUtils.onTap
import kotlinx.coroutines.launch

internal class YourAccountCardFragment :
  Fragment(R.layout.mimi_fragment_your_account_card) {

  /**
   * Scoped to the host activity, so this fragment sees the same user data as other fragments in
   * that activity.
   */
  private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()
  private val viewModel: YourAccountCardViewModel by viewModels()

  private val binding: MimiFragmentYourAccountCardBinding by viewBinding(MimiFragmentYourAccountCardBinding::bind)

  private val log: Log by Log

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Reads the delegate once so the lambdas below capture this view's binding.
    val binding = binding

    personalizedProfileViewModel.user.observe(viewLifecycleOwner) { user ->
      view.visibility = if (user?.anonymous == false) View.VISIBLE else View.GONE
      binding.emailView.text = user?.email ?: "-"
    }

    binding.manageAccountBtn.onTap(SharedThrottler.throttler) {
      viewModel.userPortalOpened("YourAccountCardFragment")
      loadUserAccountPortalUrl()
    }

    launchOnLifecycle(lifecycleState = Lifecycle.State.STARTED) {
      viewModel.uiState.collect { uiUResult ->
        when {
          uiUResult == UiState.Init -> hideOpenAccountPortalProgress()
          uiUResult == UiState.Loading -> showOpenAccountPortalProgress()
          uiUResult is UiState.Loaded -> {
            BrowserTab.open(requireContext(), uiUResult.uri)
            viewModel.accountPortalUrlResultHandled()
          }
          uiUResult is UiState.Error -> {
            log.e(uiUResult.exception)
            viewModel.accountPortalUrlResultHandled()
            // Retry calls the same request as the button but does not report another portal
            // opening.
            displaySomethingWrongWithRetryDialog(requireContext()) { loadUserAccountPortalUrl() }
          }
        }
      }
    }
  }

  private fun showOpenAccountPortalProgress() {
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while the
    // indicator shows.
    binding.manageAccountBtn.visibility = View.INVISIBLE
    binding.manageAccountProgressIndicator.visibility = View.VISIBLE
    ActivityIndicator(binding.manageAccountProgressIndicator)
      .showAnimation(ActivityIndicator.State.RUNNING, false)
  }

  private fun hideOpenAccountPortalProgress() {
    binding.manageAccountBtn.visibility = View.VISIBLE
    binding.manageAccountProgressIndicator.visibility = View.INVISIBLE
    // Clearing the drawable removes whatever image the indicator left behind.
    binding.manageAccountProgressIndicator.setImageDrawable(null)
  }

  private fun loadUserAccountPortalUrl() {
    // Runs in the fragment's lifecycleScope, so the request is tied to the fragment rather than to
    // its view.
    lifecycleScope.launch { viewModel.loadUserAccountPortalUrl() }
  }
}
