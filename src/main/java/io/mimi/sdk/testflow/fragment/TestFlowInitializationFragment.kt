/*
 * Shows a loading animation while the test flow starts, and switches to a failure animation with
 * retry and exit buttons when the shared view model emits a Failure navigation event. In the
 * failure state an animator listener waits until the animation is past halfway, then tints every
 * animation layer and reveals the hidden group of text and buttons. Retry hides that group,
 * returns to the running state and asks the view model for the flow again. Exit cancels the
 * hosting activity. indicatorView is assigned in onViewCreated, and every later state change
 * depends on it.
 */
package io.mimi.sdk.testflow.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestFlowViewModel
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent
import io.mimi.sdk.testflow.databinding.MimiFragmentTestFlowInitializationBinding
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.util.colorForAttribute
import kotlinx.coroutines.launch

internal class TestFlowInitializationFragment :
    Fragment(R.layout.mimi_fragment_test_flow_initialization) {

    /**
     * The view model is scoped to the activity, so this fragment collects the same navigationFlow
     * that the activity's view model publishes.
     */
    private val viewModel: TestFlowViewModel by activityViewModels { TestFlowViewModel.Factory }

    private val binding by viewBinding(MimiFragmentTestFlowInitializationBinding::bind)

    private lateinit var indicatorView: ActivityIndicator

    /**
     * The "**" path matches every layer, so the color filter recolors the whole animation.
     */
    private val animKeyPath = KeyPath("**")
    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            if (valueAnimator.animatedFraction > 0.5f) {
                indicatorView.imageView.addValueCallback(
                    animKeyPath, LottieProperty.COLOR_FILTER
                ) {
                    SimpleColorFilter(
                        requireContext().colorForAttribute(io.mimi.sdk.ux.R.attr.mimiTertiaryTintColorNormal)
                    )
                }
                // The GONE check lets later frames skip the reveal once the group is visible.
                if (binding.mimiIncludesGroup.visibility == View.GONE) {
                    showFailureContent()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indicatorView = ActivityIndicator(
            binding.mimiProgressIndicator,
            io.mimi.sdk.ux.R.raw.mimi_lot_nointernet
        )
        lifecycleScope.launch {
            // Collection restarts whenever the view reaches CREATED and stops when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationFlow.collect {
                    when (it) {
                        is TestFlowNavigationEvent.Failure -> {
                            setLoadingState(ActivityIndicator.State.FAILURE)
                        }
                        else -> {
                            // No op
                        }
                    }
                }
            }
        }

        initializeContent()
    }

    private fun initializeContent() {
        setLoadingState(ActivityIndicator.State.RUNNING)

        binding.includeTitleSubtitle.apply {
            titleTextView.setText(R.string.mimi_profile_state_onboarding_error_start_test_title)
            subtitleTextView.setText(R.string.mimi_profile_state_onboarding_error_start_test_message)
        }

        binding.includeBottomButtons.apply {
            compactActionButton.setText(R.string.mimi_flow_complete_failure_action_exit)
            compactActionButton.onTap(::exitTest)

            actionButton.setText(R.string.mimi_generic_action_retry)
            actionButton.onTap(::tryAgain)
        }
    }

    private fun tryAgain() {
        setLoadingState(ActivityIndicator.State.RUNNING)
        // The group is hidden again so that the listener can reveal it after the next failure.
        binding.mimiIncludesGroup.visibility = View.GONE
        viewModel.requestTestFlow()
    }

    private fun exitTest() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    private fun showFailureContent() {
        if (binding.mimiIncludesGroup.visibility == View.GONE) {
            binding.mimiIncludesGroup.visibility = View.VISIBLE
        }
    }

    /**
     * The update listener is attached only for FAILURE and removed for any other state, so the
     * running animation never tints the layers or reveals the buttons.
     */
    private fun setLoadingState(state: ActivityIndicator.State) {
        indicatorView.showAnimation(state, revertFirst = false)
        if (state == ActivityIndicator.State.FAILURE) {
            indicatorView.imageView.addAnimatorUpdateListener(updateListener)
        } else {
            indicatorView.imageView.removeUpdateListener(updateListener)
        }
    }
}
