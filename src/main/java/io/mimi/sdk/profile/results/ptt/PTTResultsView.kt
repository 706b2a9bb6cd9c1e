/*
 * Renders a PTT test result as an audiogram with per-ear toggle switches, an issues section, dated
 * header and footer texts, a personalization switch and a sound player. Setting pttResult pushes
 * each ear's audiogram into the plot and builds the issue set, while listeners, the date texts and
 * the player are set up on every attach to a window. The view models come from the nearest
 * view-tree ViewModelStoreOwner, so the view must sit under one before any of them is used.
 * Attaching also starts collecting the processing state and tracks the results appearing, and
 * detaching tracks them disappearing.
 */
package io.mimi.sdk.profile.results.ptt

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import io.mimi.sdk.core.model.tests.MimiTestResultIssueReason
import io.mimi.sdk.core.model.tests.MimiTestResults.EarType
import io.mimi.sdk.core.model.tests.MimiTestResults.MimiPTTTestResult
import io.mimi.sdk.core.model.tests.MimiTestResults.MimiPTTTestResultData
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiViewPttResultsBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.processing.ProcessingViewModel
import io.mimi.sdk.profile.processing.UiState
import io.mimi.sdk.profile.results.model.TestResultIssuesReasonsData
import io.mimi.sdk.profile.results.model.uiData
import io.mimi.sdk.profile.results.shared.showDisclaimer
import io.mimi.sdk.profile.results.utils.issues
import io.mimi.sdk.ux.util.UiUtils.onClick
import io.mimi.sdk.ux.util.UiUtils.onTap
import java.util.Calendar

/**
 * View for displaying PTT test results.
 */
public class PTTResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ViewModelStoreOwner {
    /**
     * Holds the issues last built from pttResult; a tap on the issues section passes it out, and
     * nothing happens while it is null.
     */
    private var pttIssues: TestResultIssuesReasonsData? = null

    /**
     * Drives the audiogram plot and the issues section.
     */
    public var pttResult: MimiPTTTestResult? = null
        set(value) {
            field = value
            // A null result clears both ears and hides the issues section; an ear absent from the
            // results is handled like a null ear.
            setLeftEarResult(value?.let { it.getEarResultData(EarType.LEFT) })
            setRightEarResult(value?.let { it.getEarResultData(EarType.RIGHT) })
            setPttIssues(value?.let { TestResultIssuesReasonsData(toIssues(value), value.timestamp) })
        }

    /**
     * Triggered when the test issues message is clicked.
     *
     * Will not be triggered when a disclaimer is clicked.
     */
    internal var onTestIssuesClicked: ((TestResultIssuesReasonsData) -> Unit) = {}

    private val binding = MimiViewPttResultsBinding.inflate(LayoutInflater.from(context), this, true)

    override val viewModelStore = ViewModelStore()
    private val viewModelProvider by lazy {
        // Resolved lazily on first use, and throws if no ViewModelStoreOwner is found in the view
        // tree. This provider, not the viewModelStore declared above, supplies both view models.
        ViewModelProvider(requireNotNull(findViewTreeViewModelStoreOwner()) { "ViewModelStoreOwner cannot be null" })
    }
    private val pttResultsViewModel: PttResultsViewModel by lazy {
        viewModelProvider.get(PttResultsViewModel::class.java)
    }
    private val processingViewModel: ProcessingViewModel by lazy {
        viewModelProvider.get(ProcessingViewModel::class.java)
    }

    internal var testAgainRequestDispatcher: () -> Unit = {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupViews()
        // Collection is tied to the owner's lifecycle from CREATED on; without a lifecycle owner
        // nothing is collected and the switch keeps its layout state.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
                processingViewModel.uiState.collect {
                    when (it) {
                        is UiState.ProcessingSessionAvailable -> {
                            // An available session re-enables the switch, undoing the disable
                            // applied when the user turns it off, and mirrors the session's
                            // enabled flag into the switch and the player.
                            binding.personalizationSwitch.isEnabled = true
                            binding.personalizationSwitch.isChecked = (it.isEnabled)
                            binding.mimiPlayerView.handlePersonalizationEnabled(it.isEnabled)
                        }
                        is UiState.ProcessingSessionUnavailable -> {
                            // Without a session the switch is shown unchecked and cannot be
                            // turned on.
                            binding.personalizationSwitch.isChecked = false
                            binding.personalizationSwitch.isEnabled = false
                        }
                    }
                }
            }
        }
        pttResultsViewModel.trackResultsAppear()
    }

    override fun onDetachedFromWindow() {
        pttResultsViewModel.trackResultsDisappear()
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The saved state is the Bundle built by onSaveInstanceState. A missing toggle key
        // defaults to on, and any other state type shows both ears.
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("BUNDLE_SUPERSTATE"))
            setLeftEarActive(state.getBoolean("BUNDLE_LEFT_EAR_TOGGLE", true))
            setRightEarActive(state.getBoolean("BUNDLE_RIGHT_EAR_TOGGLE", true))
        } else {
            setLeftEarActive(true)
            setRightEarActive(true)
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Bundle {
        // The parent state is nested under its own key so that onRestoreInstanceState can hand it
        // back to the superclass unchanged.
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable("BUNDLE_SUPERSTATE", superState)
            putBoolean("BUNDLE_LEFT_EAR_TOGGLE", binding.leftEarPlotSwitch.isChecked)
            putBoolean("BUNDLE_RIGHT_EAR_TOGGLE", binding.rightEarPlotSwitch.isChecked)
        }
    }

    private fun setPttIssues(value: TestResultIssuesReasonsData?) {
        pttIssues = value
        // The section is hidden when there is no result or when uiData yields an empty list, for
        // example when a result has no flagged issues.
        binding.pttIssuesGroup.isGone = value?.let { it.uiData() }?.isEmpty() ?: true
    }

    /**
     * Sets up the mimi player, or hides it when it should not be shown.
     */
    private fun setupMediaPlayer() {
        // When the player should not be shown it is only hidden; otherwise each play selection is
        // reported for tracking.
        if (pttResultsViewModel.shouldShowSoundPlayer()) {
            binding.mimiPlayerView.apply {
                setOnPlaySelected { pttResultsViewModel.trackPlaySet(it) }
            }
        } else {
            binding.mimiPlayerView.isGone = true
        }
    }

    /**
     * Runs on every attach, so the date texts reflect pttResult as it stands at that moment; a
     * null result leaves both texts empty.
     */
    private fun setupViews() {
        binding.leftEarPlotSwitch.earType = EarType.LEFT
        binding.rightEarPlotSwitch.earType = EarType.RIGHT

        with(binding) {
            leftEarPlotSwitch.onClick {
                toggleLeftEarActiveIfEnabled()
            }
            rightEarPlotSwitch.onClick {
                toggleRightEarActiveIfEnabled()
            }
            pttIssuesSection.pttIssuesRoot.onTap { pttIssues?.let(onTestIssuesClicked) }
            personalizationSwitch.onClick {
                // The switch's current checked state is sent to the processing view model. When it
                // reads unchecked the switch is also disabled, until an available session enables
                // it again.
                val currentIsChecked = personalizationSwitch.isChecked
                personalizationSwitch.isEnabled = currentIsChecked
                processingViewModel.setProcessingEnabled(currentIsChecked)
            }
            testAgainBtn.setOnClickListener {
                // Tracking is recorded before the dispatcher runs; the dispatcher is a no-op
                // unless the host sets it.
                pttResultsViewModel.trackTestAgainClicked()
                testAgainRequestDispatcher()
            }
            disclaimerBtn.onTap { showPttDisclaimer() }
        }

        val resultsDate = pttResult?.let {
            getLatestDate(it)
        }.orEmpty()

        with(binding) {
            mimiPttLastTestHeaderTxt.text = resultsDate
            mimiPttLastTestFooterTxt.text = resultsDate
        }

        setupMediaPlayer()
    }

    /**
     * Takes the timestamp from [result] and converts it to a string.
     */
    private fun getLatestDate(result: MimiPTTTestResult): String {
        // Uses the device's default time zone, so the same timestamp can show a different day on
        // devices in other zones. The pattern gives a zero-padded day and month and a four-digit
        // year.
        return Calendar.getInstance().apply { timeInMillis = result.timestamp }
            .let { DateFormat.format("dd.MM.yyyy", it) }.toString()
    }

    private fun setLeftEarResult(resultData: MimiPTTTestResultData?) {
        if (resultData != null) {
            binding.audiogramPlot.leftEarData = resultData.audiogram
            // An ear whose audiogram is empty gets its switch disabled, so
            // toggleLeftEarActiveIfEnabled ignores taps on it.
            binding.leftEarPlotSwitch.isEnabled = resultData.audiogram.isNotEmpty()
        } else {
            binding.audiogramPlot.leftEarData = emptyList()
            binding.leftEarPlotSwitch.isEnabled = false
        }
    }

    private fun setRightEarResult(resultData: MimiPTTTestResultData?) {
        if (resultData != null) {
            binding.audiogramPlot.rightEarData = resultData.audiogram
            // Follows the same rule as the left ear: missing data or an empty audiogram disables
            // the right switch.
            binding.rightEarPlotSwitch.isEnabled = resultData.audiogram.isNotEmpty()
        } else {
            binding.audiogramPlot.rightEarData = emptyList()
            binding.rightEarPlotSwitch.isEnabled = false
        }
    }

    private fun toggleLeftEarActiveIfEnabled() {
        if (binding.leftEarPlotSwitch.isEnabled) {
            // Flips the switch's current checked state, and setLeftEarActive keeps the plot and
            // the switch in step.
            setLeftEarActive(!binding.leftEarPlotSwitch.isChecked)
        }
    }

    private fun setLeftEarActive(active: Boolean) {
        binding.audiogramPlot.leftEarActive = active
        binding.leftEarPlotSwitch.isChecked = active
        // Every call is tracked, including the calls made while restoring state.
        pttResultsViewModel.trackLeftEarVisualizationToggled(active)
    }

    private fun toggleRightEarActiveIfEnabled() {
        if (binding.rightEarPlotSwitch.isEnabled) {
            setRightEarActive(!binding.rightEarPlotSwitch.isChecked)
        }
    }

    private fun setRightEarActive(active: Boolean) {
        binding.audiogramPlot.rightEarActive = active
        binding.rightEarPlotSwitch.isChecked = active
        pttResultsViewModel.trackRightEarVisualizationToggled(active)
    }

    /**
     * Shows the PTT test disclaimer.
     */
    private fun showPttDisclaimer() {
        showDisclaimer(
            context.getString(R.string.mimi_disclaimer_title),
            context.getString(R.string.mimi_disclaimer_body)
        )
        pttResultsViewModel.trackResultDisclaimerAppear()
    }

    /**
     * This should be used to stop the audio of the mimi player view.
     */
    public fun stopMediaPlayerAudio() {
        // Only the player's audio stops; the hosting fragment calls this on pause.
        binding.mimiPlayerView.stopAudio()
    }

    /**
     * Processes [MimiPTTTestResult] for potential issues and returns them.
     */
    private fun toIssues(result: MimiPTTTestResult): Set<MimiTestResultIssueReason> {
        // Each ear result contributes its issues, and each issue is mapped to a reason by its
        // code. The set drops repeats, so the same code found in both ears yields one reason.
        return result.results.flatMap {
            it.issues()
        }.map { MimiTestResultIssueReason.forCode(it.code) }.toSet()
    }
}

private const val BUNDLE_LEFT_EAR_TOGGLE = "BUNDLE_LEFT_EAR_TOGGLE"
private const val BUNDLE_RIGHT_EAR_TOGGLE = "BUNDLE_RIGHT_EAR_TOGGLE"
private const val BUNDLE_SUPERSTATE = "BUNDLE_SUPERSTATE"
