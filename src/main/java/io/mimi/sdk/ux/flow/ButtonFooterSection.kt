/*
 * Drives a footer made of one Next button and a Lottie progress indicator, both looked up by id in
 * the view on every call. The enabled and disabled states show the button and hide the indicator.
 * The in-progress state hides the button and starts the indicator's animation. setEnableButton
 * turns a boolean into a TriState and sends it through the same path as setButtonState.
 */
package io.mimi.sdk.ux.flow

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.widget.Button

import com.airbnb.lottie.LottieAnimationView

import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.TriState
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils

internal class ButtonFooterSection(view: View) : FooterSection(view) {
    override val layoutResId = R.layout.mimi_view_footer_next

    override fun setTitle(title: String) {
        view.findViewById<Button>(R.id.buttonNext)!!.text = title
    }

    override fun onClick(action: () -> Unit) {
        view.findViewById<Button>(R.id.buttonNext)!!.onTap(action)
    }

    override fun setButtonState(state: TriState) {
        when (state) {
            is TriState.Enabled -> showEnabledButton()
            is TriState.Disabled -> showDisabledButton()
            is TriState.InProgress -> showInProgress()
        }
    }

    override fun setEnableButton(isEnabled: Boolean) =
        setButtonState(TriState.from(isEnabled))

    private fun showInProgress() {
        val button = view.findViewById<Button>(R.id.buttonNext)
        // INVISIBLE rather than GONE keeps the button's layout space, so the footer keeps its size
        // while the indicator runs in its place.
        button!!.visibility = View.INVISIBLE

        val progressIndicator = view.findViewById<LottieAnimationView>(R.id.progressIndicatorNext)
        progressIndicator!!.visibility = View.VISIBLE
        ActivityIndicator(progressIndicator).showAnimation(ActivityIndicator.State.RUNNING, false)
    }

    private fun showDisabledButton() = setButtonEnabled(false)

    private fun showEnabledButton() = setButtonEnabled(true)

    private fun setButtonEnabled(enabled: Boolean) {
        val progressIndicator = view.findViewById<LottieAnimationView>(R.id.progressIndicatorNext)
        progressIndicator!!.visibility = View.GONE
        // Besides hiding the indicator, this clears its drawable; each showInProgress call wraps
        // it in a new ActivityIndicator to start the animation again.
        progressIndicator!!.setImageDrawable(null)

        val button = view.findViewById<Button>(R.id.buttonNext)
        button!!.visibility = View.VISIBLE
        button!!.isEnabled = enabled
    }
}
