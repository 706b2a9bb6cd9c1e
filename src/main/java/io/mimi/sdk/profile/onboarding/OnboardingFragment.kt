/*
 * Builds the onboarding screen, which shows one card for creating a hearing profile and one for a
 * quick estimate, an optional login link, and a dialog whenever the user is logged out by force.
 * onViewCreated applies window insets, looks up the card views, and then picks a card appearance
 * once the layout size is known. If the content is taller than its scroll view, a scroll listener
 * cross-fades the cards and enables only the card in view. Otherwise both cards stay fully visible
 * and usable.
 */
package io.mimi.sdk.profile.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.authflow.AuthFlow
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.ForcedLogOutDialogRenderer
import io.mimi.sdk.profile.ForcedLogoutViewController
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentOnboardingBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.normalizeBetweenRange
import io.mimi.sdk.ux.widget.StyledNumberPicker

class OnboardingFragment : Fragment(R.layout.mimi_fragment_onboarding) {

    private val log by Log

    private val binding by viewBinding(MimiFragmentOnboardingBinding::bind)

    /**
     * Assigned in onViewCreated before the appearance setup runs, because the scroll listener and
     * both setup methods read these views.
     */
    private lateinit var createHearingIdCard: CardView
    private lateinit var estimateHearingCard: CardView
    private lateinit var testEarsBtn: Button
    private lateinit var numberPicker: StyledNumberPicker
    private lateinit var saveEstimateQuickly: Button

    private val viewModel by viewModels<OnboardingViewModel>()
    private val userForcedLogOutViewModel by activityViewModels<UserForcedLogOutViewModel>()

    /**
     * The insets listener is registered before super, so it is in place before the view is
     * attached and first receives insets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setContentInsets()
        super.onViewCreated(view, savedInstanceState)

        createHearingIdCard = view.findViewById<CardView>(R.id.createHearingIdCard)!!
        estimateHearingCard = view.findViewById<CardView>(R.id.estimateHearingCard)!!
        // The button, picker and save button are found inside their own cards, so each one's
        // interactivity follows that card's state.
        testEarsBtn = createHearingIdCard.findViewById<Button>(R.id.testEarsBtn)!!
        numberPicker = estimateHearingCard.findViewById<StyledNumberPicker>(R.id.numberPicker)!!
        saveEstimateQuickly =
            estimateHearingCard.findViewById<Button>(R.id.saveEstimateQuickly)!!

        setupScrollHandling()

        // Shown only when login is allowed. A click tracks the event, starts the auth flow tagged
        // with this class's simple name, and opens the login dialog.
        with(binding.loginTv) {
            isVisible = viewModel.isLoginAllowed
            if (isVisible) {
                setOnClickListener {
                    viewModel.trackLogin()
                    viewModel.launchAuthLogin(OnboardingFragment::class.java.simpleName)
                    AuthFlow.showLoginDialog(requireActivity())
                }
            }
        }

        val forcedLogoutViewController = ForcedLogoutViewController(
            userForcedLogOutViewModel.forciblyLoggedEvents,
            ForcedLogOutDialogRenderer(requireContext())
        )
        // The controller collects forced-logout events only while the fragment is at least
        // resumed. Each shown dialog is acknowledged through resolve on the activity-scoped view
        // model.
        launchOnLifecycle(Lifecycle.State.RESUMED) {
            forcedLogoutViewController.showForcedLogoutDialogOnEvent {
                userForcedLogOutViewModel.resolve()
            }
        }
    }

    private fun setContentInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Side insets become margins. Top and bottom margins are zeroed and those insets
            // become padding instead, so the background can extend under the system bars.
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left
                topMargin = 0
                bottomMargin = 0
                rightMargin = insets.right
            }
            v.updatePadding(top = insets.top)
            v.updatePadding(bottom = insets.bottom)
            // Returning CONSUMED stops child views from applying the same system bar insets again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupScrollHandling() {
        val targetView = requireView()
        // Heights are not valid until layout completes. In that case the check waits for the next
        // layout pass, and the listener removes itself so the check runs only once.
        if (!targetView.isLaidOut || targetView.isLayoutRequested) {
            targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val scrollView = binding.onboardingScrollView
                    val child = scrollView.getChildAt(0)

                    // Scrolling is needed only when the content child is taller than the scroll
                    // view's viewport.
                    val useScrollableBehavior = child.height > scrollView.height
                    log.d("OnboardingFragment: useScrollableBehavior: $useScrollableBehavior")
                    if (useScrollableBehavior) setupScrollableAppearance() else setupNonScrollableAppearance()
                }
            })
        } else {
            val scrollView = binding.onboardingScrollView
            val child = scrollView.getChildAt(0)

            val useScrollableBehavior = child.height > scrollView.height
            log.d("OnboardingFragment: useScrollableBehavior: $useScrollableBehavior")

            if (useScrollableBehavior) setupScrollableAppearance() else setupNonScrollableAppearance()
        }
    }

    // Cross-fades the two cards while scrolling and only lets the visible card react to touches
    private val cardInteractabilityScrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
        val scrollRange =
            (createHearingIdCard.parent as ViewGroup).height - binding.loginTv.height - v.height

        // The scroll range is the cards' container height minus the login text and the viewport.
        // For example, 2000 - 100 - 1200 gives 700. Within that range, scrollY is mapped from
        // 0..range to the inactive..active alpha values.
        if (scrollY <= scrollRange) {
            val fillLevel =
                scrollY.toFloat().normalizeBetweenRange(0f, scrollRange.toFloat(), ALPHA_INACTIVE, ALPHA_ACTIVE)
            createHearingIdCard.alpha = fillLevel
            // The second card gets the complement, so the two alphas always add up to 1.3. For
            // example, 0.8 on one card gives 0.5 on the other.
            estimateHearingCard.alpha = (ALPHA_ACTIVE + ALPHA_INACTIVE) - fillLevel
        } else {
            createHearingIdCard.alpha = ALPHA_INACTIVE
            estimateHearingCard.alpha = ALPHA_ACTIVE
        }

        // The test button works only at the very top, and the estimate controls only at or past
        // the end of the range. In between, neither card takes taps.
        testEarsBtn.isClickable = scrollY == 0
        numberPicker.isEnabled = scrollY >= scrollRange
        saveEstimateQuickly.isClickable = scrollY >= scrollRange
    }

    /**
     * The content fits on screen, so no scroll listener is attached and both cards stay fully
     * usable.
     */
    private fun setupNonScrollableAppearance() {
        createHearingIdCard.alpha = ALPHA_ACTIVE
        estimateHearingCard.alpha = ALPHA_ACTIVE

        testEarsBtn.isClickable = true

        numberPicker.isEnabled = true
        saveEstimateQuickly.isClickable = true
    }

    /**
     * Sets the at-the-top state: first card active, second dimmed, picker disabled. The listener
     * then updates these on every scroll.
     */
    private fun setupScrollableAppearance() {
        createHearingIdCard.alpha = ALPHA_ACTIVE
        estimateHearingCard.alpha = ALPHA_INACTIVE

        numberPicker.isEnabled = false

        binding.onboardingScrollView.setOnScrollChangeListener(cardInteractabilityScrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen sends both tracking requests again.
        viewModel.requestTrackUserOnboardingStarted()
        viewModel.requestTrackUserOnboardingCreate()
    }

    companion object {
        /**
         * Opacity of a card in focus and of a dimmed card, and the bounds of the cross-fade.
         */
        private const val ALPHA_ACTIVE = 1f
        private const val ALPHA_INACTIVE = 0.3f
    }
}
