/*
 * Lets the user pick a birth year on a number picker and submit it through the view model as a
 * quick hearing estimate. The view is set up in onViewCreated. Tapping the button swaps it for a
 * spinner and launches a coroutine that submits the year and then tracks completion. On any other
 * failure it reports the error, restores the button and shows an error dialog.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentEstimateHearingCardBinding
import io.mimi.sdk.profile.displaySomethingWrongDialog
import io.mimi.sdk.profile.onboarding.EstimateHearingCardViewModel
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils.onTap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Calendar

internal class EstimateHearingCardFragment : Fragment(R.layout.mimi_fragment_estimate_hearing_card) {

    private val binding by viewBinding(MimiFragmentEstimateHearingCardBinding::bind)
    private val viewModel by viewModels<EstimateHearingCardViewModel>()
    /**
     * Built once when the fragment is created. For current year Y it yields (Y-100, Y-30, Y-10):
     * the oldest birth year becomes the picker minimum.
     */
    private val yearRange = (Calendar.getInstance().get(Calendar.YEAR)
        .let { Triple(it - Years.MAX, it - Years.AVG, it - Years.MIN) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent()
    }

    private fun setContent() {
        with(binding) {
            // The order follows the Triple: earliest year, default year, latest year.
            val (min, default, max) = yearRange
            numberPicker.apply {
                minValue = min
                maxValue = max
                value = default
            }

            saveEstimateQuickly.onTap {
                performSaveEstimateQuickly()
            }
        }
    }

    private fun performSaveEstimateQuickly() {
        showSaveProgress(true)
        lifecycleScope.launch {
            try {
                viewModel.submitYearOfBirth(binding.numberPicker.value)
                viewModel.trackOnboardingComplete()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.onboardingApiFailure(e)
                // Progress is reset only on failure; after a successful save the spinner stays.
                showSaveProgress(false)
                displaySomethingWrongDialog(requireContext(),
                    R.string.mimi_profile_state_onboarding_error_estimate_message
                )
            }
        }
    }

    private fun showSaveProgress(loading: Boolean) {
        with(binding) {
            // isInvisible keeps the button's layout space, so the indicator can replace it without
            // shifting the layout.
            saveEstimateQuickly.isInvisible = loading
            estimateQuicklyProgressIndicator.apply {
                isVisible = loading
                if (loading) {
                    ActivityIndicator(this).showAnimation(ActivityIndicator.State.RUNNING, false)
                } else {
                    setImageDrawable(null)
                }
            }
        }
    }

    // Ages in years, subtracted from the current year to build the picker range
    private object Years {
        /**
         * The largest age gives the earliest year, which is the picker's minimum.
         */
        const val MAX = 100
        const val AVG = 30
        const val MIN = 10
    }
}
