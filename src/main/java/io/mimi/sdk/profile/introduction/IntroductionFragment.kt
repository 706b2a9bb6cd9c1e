/*
 * Shows an intro screen whose button swaps in the onboarding screen with a fade, as a named back
 * stack entry on the parent fragment manager. It fits the root view to the system bars. It also
 * wires forced logout events from an activity-scoped view model to a dialog and calls resolve()
 * through the callback. Each resume asks its own view model to track onboarding start.
 */
package io.mimi.sdk.profile.introduction

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.ForcedLogOutDialogRenderer
import io.mimi.sdk.profile.ForcedLogoutViewController
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentIntroductionBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.onboarding.OnboardingFragment
import io.mimi.sdk.profile.onboarding.UserForcedLogOutViewModel

class IntroductionFragment : Fragment(R.layout.mimi_fragment_introduction) {

    private val binding by viewBinding(MimiFragmentIntroductionBinding::bind)
    private val viewModel: IntroductionViewModel by viewModels()
    /**
     * Activity-scoped, so fragments in the same activity share one instance and its event state.
     */
    private val userForcedLogOutViewModel: UserForcedLogOutViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setContentInsets()
        super.onViewCreated(view, savedInstanceState)

        binding.getStartedBtn.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                replace(R.id.mimiFullscreenContainer, OnboardingFragment())
                // A pop by this name returns to this intro screen.
                addToBackStack(INTRO_BACKSTACK_NAME)
            }.commit()
        }

        val forciblyLoggedEvents = userForcedLogOutViewModel.forciblyLoggedEvents
        val context = requireContext()
        val dialogRenderer = ForcedLogOutDialogRenderer(context)
        val forcedLogoutController = ForcedLogoutViewController(forciblyLoggedEvents, dialogRenderer)

        // The callback passed in calls resolve() on the shared view model.
        launchOnLifecycle(Lifecycle.State.RESUMED) {
            forcedLogoutController.showForcedLogoutDialogOnEvent {
                userForcedLogOutViewModel.resolve()
            }
        }
    }

    private fun setContentInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Side insets become margins, while top and bottom go into padding with zero margins,
            // so the root spans behind the bars but its content stays clear. For example, top 24
            // and bottom 48 give padding 24 and 48.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = insets.left
                topMargin = 0
                bottomMargin = 0
                rightMargin = insets.right
            }

            v.setPadding(v.paddingLeft, insets.top, v.paddingRight, v.paddingBottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
            // Consumed, so child views get no further insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the back stack, so it can fire more than
        // once.
        viewModel.requestTrackOnboardingStarted()
    }

    companion object {
        val INTRO_BACKSTACK_NAME = IntroductionFragment::class.java.name
    }
}
