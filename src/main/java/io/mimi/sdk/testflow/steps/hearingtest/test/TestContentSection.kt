/*
 * Binds and drives the hearing-test screen: a header title and subtitle, a response button and a
 * horizontal progress bar. initViews must run before any other method, because the lateinit
 * bindings are only assigned there and reading them earlier throws. The owning step passes in the
 * press and release handler. It then pushes button text, enabled state and progress back into the
 * views.
 */
package io.mimi.sdk.testflow.steps.hearingtest.test

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.LayoutRes
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentHeaderTitleSubtitleBinding
import io.mimi.sdk.testflow.databinding.MimiContentHearingTestBinding
import io.mimi.sdk.testflow.databinding.MimiHorizontalProgressbarBinding
import io.mimi.sdk.testflow.databinding.MimiIncludePracticeTestButtonProgressBinding
import io.mimi.sdk.testflow.steps.setAnimatedProgress
import io.mimi.sdk.testflow.util.buttonPressedReleasedListener
import io.mimi.sdk.ux.flow.view.ContentSection

internal class TestContentSection(view: View) : ContentSection(view) {
    @LayoutRes
    override val layoutResId = R.layout.mimi_content_hearing_test
    private lateinit var binding: MimiContentHearingTestBinding
    private lateinit var practiceTestBinding: MimiIncludePracticeTestButtonProgressBinding
    private lateinit var horizontalProgressbarBinding: MimiHorizontalProgressbarBinding
    private lateinit var headerTitleSubtitleBinding: MimiContentHeaderTitleSubtitleBinding

    fun contentView() = view

    /**
     * The subtitle is reset to the same fixed instructions string whatever title is passed.
     */
    fun setTitle(title: String) {
        headerTitleSubtitleBinding.titleTextView.text = title
        headerTitleSubtitleBinding.subtitleTextView.setText(R.string.mimi_flow_test_mt_instructions)
    }


    @SuppressLint("ClickableViewAccessibility")
    fun initViews(buttonPressed: (Boolean) -> Unit) {
        // The practice-button and progress-bar bindings are bound onto roots that already exist,
        // binding.root and then practiceTestBinding.root. They look up their views by id inside
        // those hierarchies rather than inflating new layouts.
        binding = MimiContentHearingTestBinding.bind(rootViewForViewBindings)
        headerTitleSubtitleBinding = binding.includeTitleSubtitle
        practiceTestBinding = MimiIncludePracticeTestButtonProgressBinding.bind(binding.root)
        horizontalProgressbarBinding =
            MimiHorizontalProgressbarBinding.bind(practiceTestBinding.root)
        // A touch listener is used instead of a click listener so both press and release reach the
        // step as a Boolean. The lint suppression covers touch handling that does not call
        // performClick.
        practiceTestBinding.responseButton.setOnTouchListener(buttonPressedReleasedListener(
            buttonPressed
        ))
    }

    internal fun updateProgressBar(value: Float) {
        // The step calls this about once a second from its polling coroutine.
        horizontalProgressbarBinding.progressView.setAnimatedProgress(value)
    }

    internal fun setButtonText(text: String) {
        practiceTestBinding.responseButton.setText(text)
    }

    internal fun setButtonEnabled(isEnabled: Boolean) {
        practiceTestBinding.responseButton.isEnabled = isEnabled
    }
}
