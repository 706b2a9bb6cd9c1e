/*
 * Shows a login card whose visibility follows a flag from the profile view model, and whose button
 * starts a login and then asks for navigation to the auth flow. The login view model belongs to
 * this fragment alone. The navigation and profile view models are scoped to the activity, so other
 * fragments in that activity share them.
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
import io.mimi.sdk.profile.databinding.MimiFragmentLoginCardBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.onboarding.LoginCardViewModel
import io.mimi.sdk.profile.personalized.PersonalizedProfileViewModel
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils.onTap

class LoginCardFragment : Fragment(R.layout.mimi_fragment_login_card) {

    private val binding by viewBinding(MimiFragmentLoginCardBinding::bind)
    private val viewModel by viewModels<LoginCardViewModel>()
    private val navigationEventViewModel by activityViewModels<NavigationEventViewModel>()
    private val personalizedProfileViewModel by activityViewModels<PersonalizedProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchOnLifecycle(Lifecycle.State.CREATED) {
            // Each emitted value shows or hides the whole card view, not only the button.
            personalizedProfileViewModel.shouldShowPostTestMimiAccountCards.collect {
                view.isVisible = it
            }
        }

        binding.logInBtn.onTap(SharedThrottler.throttler) {
            // This fragment's class name is passed as the source of the login request, before the
            // navigation event is sent.
            viewModel.launchAuthLogin(LoginCardFragment::class.java.simpleName)
            navigationEventViewModel.launch(NavigationEvent.AUTH_FLOW)
        }
    }
}
