/*
 * Shows the login or sign-up card. Each button tap makes a view model call and then launches a
 * navigation event on the activity-scoped navigation view model.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentLoginSignupCardBinding
import io.mimi.sdk.profile.onboarding.LoginSignupCardViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils.onTap

/**
 * Onboarding card offering to log in to, or sign up for, a Mimi account.
 */
class LoginSignupCardFragment : Fragment(R.layout.mimi_fragment_login_signup_card) {

    /**
     * The binding is tied to the fragment's view and is valid only while that view exists.
     */
    private val binding by viewBinding(MimiFragmentLoginSignupCardBinding::bind)
    private val viewModel by viewModels<LoginSignupCardViewModel>()
    /**
     * Activity-scoped, so all fragments of the activity post to one shared navigation model.
     */
    private val navigationEventViewModel by activityViewModels<NavigationEventViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons use the same shared throttler instance rather than one each.
        binding.registerLogInBtn.onTap(SharedThrottler.throttler) {
            // The tap is recorded before the auth flow is launched.
            viewModel.registerLogInTap()
            navigationEventViewModel.launch(NavigationEvent.AUTH_FLOW)
        }
        binding.registerSignUpBtn.onTap(SharedThrottler.throttler) {
            // This class's simple name is passed as the caller's identifier before the signup flow
            // is launched.
            viewModel.launchAuthSignup(LoginSignupCardFragment::class.java.simpleName)
            navigationEventViewModel.launch(NavigationEvent.SIGNUP_FLOW)
        }
    }
}
