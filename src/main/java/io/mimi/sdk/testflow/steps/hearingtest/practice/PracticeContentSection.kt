/*
 * Drives the practice-round screen of the hearing test. initView binds the layout and its included
 * views, and wires the response button to the press callback. It must run before any other call,
 * because every binding is lateinit. showCheck and showCross hide the instruction, play a success
 * or failure animation in the status view, suspend for FOR_NICER_TRANSITION and then hide the
 * status view again. The remaining setters update the instruction, the button label and the
 * progress bar directly.
 */
package io.mimi.sdk.testflow.steps.hearingtest.practice

import android.view.View
import androidx.annotation.StringRes
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentPracticeRoundRunningBinding
import io.mimi.sdk.testflow.databinding.MimiHorizontalProgressbarBinding
import io.mimi.sdk.testflow.databinding.MimiIncludePracticeRoundTitleBinding
import io.mimi.sdk.testflow.databinding.MimiIncludePracticeTestButtonProgressBinding
import io.mimi.sdk.testflow.steps.setAnimatedProgress
import io.mimi.sdk.testflow.util.buttonPressedReleasedListener
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.ActivityIndicator
import kotlinx.coroutines.delay

internal class PracticeContentSection(view: View) : ContentSection(view) {
    override val layoutResId = R.layout.mimi_content_practice_round_running

    private lateinit var binding: MimiContentPracticeRoundRunningBinding
    private lateinit var practiceRoundTitleBinding: MimiIncludePracticeRoundTitleBinding
    private lateinit var practiceTestButtonProgressBinding: MimiIncludePracticeTestButtonProgressBinding
    private lateinit var progressBinding: MimiHorizontalProgressbarBinding

    /**
     * Lazy, so it is built on the first feedback call, after initView has assigned binding.
     */
    private val activityIndicator: ActivityIndicator by lazy {
        ActivityIndicator(binding.statusImageView)
    }

    /**
     * The callback receives the press state reported by the touch listener on the response button.
     */
    fun initView(buttonPressed: (Boolean) -> Unit) {
        binding = MimiContentPracticeRoundRunningBinding.bind(rootViewForViewBindings)
        practiceRoundTitleBinding = MimiIncludePracticeRoundTitleBinding.bind(binding.root)
        practiceTestButtonProgressBinding = MimiIncludePracticeTestButtonProgressBinding.bind(binding.root)
        progressBinding = MimiHorizontalProgressbarBinding.bind(practiceTestButtonProgressBinding.root)

        practiceTestButtonProgressBinding.responseButton.setOnTouchListener(buttonPressedReleasedListener(buttonPressed))
        // Set once here and only made visible by showCross, so every failed attempt shows the
        // too-short message.
        binding.statusTextView.setText(R.string.mimi_flow_practice_feedback_tooshort)
        binding.statusView.visibility = View.GONE
    }

    internal suspend fun showCheck() {
        binding.statusTextView.visibility = View.INVISIBLE
        showActivityIndicator(ActivityIndicator.State.SUCCESS)
    }

    internal suspend fun showCross() {
        binding.statusTextView.visibility = View.VISIBLE
        showActivityIndicator(ActivityIndicator.State.FAILURE)
    }

    internal fun setInstructionVisible(vis: Boolean) {
        practiceRoundTitleBinding.instructionTextView.visibility = if (vis) View.VISIBLE else View.GONE
    }

    internal fun setInstructionText(@StringRes stringResId: Int) {
        practiceRoundTitleBinding.instructionTextView.setText(stringResId)
    }

    internal fun setButtonText(@StringRes stringResId: Int) {
        practiceTestButtonProgressBinding.responseButton.setText(stringResId)
    }

    internal fun setProgress(value: Float) {
        progressBinding.progressView.setAnimatedProgress(value)
    }

    /**
     * Ends with the instruction still hidden, so callers must call setInstructionVisible(true) to
     * bring it back. The calling coroutine waits 1500 ms before this returns.
     */
    private suspend fun showActivityIndicator(state: ActivityIndicator.State) {
        setInstructionVisible(false)
        binding.statusView.visibility = View.VISIBLE
        activityIndicator.showAnimation(state, false)
        delay(FOR_NICER_TRANSITION)
        binding.statusView.visibility = View.GONE
    }
}
