/*
 * Runs the screen shown after a hearing test ends. It builds the test to send, restores Mimi
 * processing, submits on the IO dispatcher and maps the outcome to a TestCompletedState. The state
 * machine's listener then draws that state's text, indicator and buttons. Button handlers feed new
 * states back into the same machine. The error code string is shared: submission failures set it,
 * each failure screen appends it, and success or onDestroy clears it. onCreate must run before
 * anything else, because it sets the lateinit activity and content section.
 */
package io.mimi.sdk.testflow.steps.testcompleted

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import io.mimi.hte.EarSideType
import io.mimi.sdk.core.ANDROID_VERSION
import io.mimi.sdk.core.DEVICE_MODEL_ID
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.processing.InterruptionRequestResult
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestFlowBroadcast
import io.mimi.sdk.testflow.activity.usecase.RestoreMimiProcessingUseCase
import io.mimi.sdk.testflow.activity.usecase.RestoreMimiProcessingUseCaseImpl
import io.mimi.sdk.testflow.analytics.errorCode
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.shared.FiniteStateMachine
import io.mimi.sdk.testflow.shared.Transition
import io.mimi.sdk.testflow.steps.BaseStep
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionAttemptUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionUseCase
import io.mimi.sdk.testflow.steps.testcompleted.CompletedStep.TestCompletedState.*
import io.mimi.sdk.testflow.steps.usecase.GetPhoneVolumeStepCount
import io.mimi.sdk.testflow.util.checkAndAppendErrorCodes
import io.mimi.sdk.testflow.util.getClientMetadataFromContext
import io.mimi.sdk.testflow.util.getErrorCodesAsString
import io.mimi.sdk.testflow.util.hasError
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import io.mimi.sdk.ux.util.ActivityIndicator
import java.io.IOException
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One step in the flow. It drives a small state machine whose states each map to one layout of
 * CompletedContentSection.
 */
@Suppress("TooManyFunctions", "MatchingDeclarationName")
internal class CompletedStep(
    ctx: Context,
    private val testFlowData: TestFlowData,
    private val debugHearingTestSampleData: HearingTest?,
    private val getPhoneVolumeStepCount: GetPhoneVolumeStepCount,
    private val trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestSubmissionAttemptUseCase: TrackTestSubmissionAttemptUseCase,
    private val trackTestSubmissionFailureUseCase: TrackTestSubmissionFailureUseCase,
    private val trackTestSubmissionUseCase: TrackTestSubmissionUseCase,
) : BaseStep(ToolbarData(ctx.getString(R.string.mimi_flow_complete_title))) {

    private val log by Log

    /**
     * Set from the exception's error code or from a bad test result's codes. It is read as the
     * default errorCodes in updateContentSection and cleared on success and in onDestroy.
     */
    private var testSubmissionErrorCodes: String? = null
    override val contentSectionCls: KClass<CompletedContentSection> = CompletedContentSection::class
    /**
     * Assigned only in onCreate, so any button callback or transition that runs before it would
     * throw UninitializedPropertyAccessException.
     */
    internal lateinit var contentSection: CompletedContentSection
    private lateinit var parentActivity: Activity

    private val stateMachine = FiniteStateMachine<TestCompletedState>(INITIAL)

    /**
     * Lazy, so MimiCore.testsController is only read at the first submission, not when the step is
     * built. Every retry reuses the same instance.
     */
    private val submitTestDataUseCase: SubmitTestDataUseCase by lazy { provideSubmitTestDataUseCase() }

    /**
     * Lazy, so the active session state is captured on first use. Later retries reuse that same
     * use case.
     */
    private val restoreMimiProcessingUseCase: RestoreMimiProcessingUseCase by lazy { provideRestoreMimiProcessing() }

    private fun provideSubmitTestDataUseCase() = SubmitTestDataUseCase(MimiCore.testsController)

    private fun provideRestoreMimiProcessing(): RestoreMimiProcessingUseCase =
        RestoreMimiProcessingUseCaseImpl(MimiCore.processingController.activeSession.state)

    /**
     * Order matters here. The section is bound and its dialog callbacks are set before any state
     * renders, and transitions and the listener are in place before the first transitionToState.
     */
    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        parentActivity = activity
        // The cast throws ClassCastException if the flow hands in any other section type.
        contentSection = content as CompletedContentSection
        contentSection.apply {
            initializeBinding()
            setDialogCallbacks(::dialogPositiveButtonClicked, ::dialogNegativeButtonClicked)
            setButtonsVisibility(false)
        }
        registerStateTransitions()
        stateMachine.apply {
            // onTransition suspends (delay, IO work), so each transition gets its own coroutine
            // instead of blocking the caller.
            listener = { transition ->
                launch { onTransition(transition) }
            }
            transitionToState(SUBMIT_MEASUREMENTS)
        }
    }

    /**
     * Resetting the machine and dropping the error code means a later onCreate does not show codes
     * from an earlier attempt.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.reset()
        clearTestSubmissionErrorCodes()
    }

    /**
     * Used by both FAILURE and NETWORK_FAILURE. The primary button asks for exit confirmation
     * through EDIT_DIALOG, and the secondary button restarts submission.
     */
    private fun setupNetworkFailureButtons() = contentSection.apply {
        setPrimaryButtonVisibility(true)
        setSecondaryButtonVisibility(true)
        setPrimaryButtonCallbackAndText(
            ::exitClickedOnNetworkError,
            R.string.mimi_flow_complete_failure_action_exit,
        )
        setSecondaryButtonCallbackAndText(
            ::retryClicked,
            R.string.mimi_interruption_troubleshoot_sound_action,
        )
    }

    /**
     * A bad result offers no retry. Its only button ends the flow directly, with no confirmation
     * dialog.
     */
    private fun setupResultErrorButtons() = contentSection.apply {
        setPrimaryButtonVisibility(true)
        setSecondaryButtonVisibility(false)
        setPrimaryButtonCallbackAndText(
            ::exitClickedOnResultError,
            R.string.mimi_flow_complete_failure_action_exit,
        )
    }

    private fun registerStateTransitions() {
        val specs = arrayOf(
            Transition.Spec(INITIAL, SUBMIT_MEASUREMENTS),
            Transition.Spec(SUBMIT_MEASUREMENTS, SUCCESS),
            Transition.Spec(SUBMIT_MEASUREMENTS, FAILURE, true),
            Transition.Spec(SUBMIT_MEASUREMENTS, NETWORK_FAILURE, true),
            Transition.Spec(SUBMIT_MEASUREMENTS, BAD_RESULT, false),
            Transition.Spec(FAILURE, EDIT_DIALOG, true),
            Transition.Spec(NETWORK_FAILURE, EDIT_DIALOG, true),
        )
        for (spec in specs) {
            stateMachine.registerTransition(spec)
        }
    }

    @Suppress("LongMethod")
    private suspend fun onTransition(transition: Transition<TestCompletedState>) {
        when (transition.to) {
            SUBMIT_MEASUREMENTS -> {
                updateContentSection(
                    R.string.mimi_flow_complete_calculating_header,
                    R.string.mimi_flow_complete_calculating_message,
                    ActivityIndicator.State.RUNNING
                )
                contentSection.setButtonsVisibility(false)

                // Tracked on every entry into SUBMIT_MEASUREMENTS, so each retry counts as a new
                // attempt.
                trackTestSubmissionAttemptUseCase()

                getHearingTestData().also { submitHearingTest(it) }
            }
            SUCCESS -> {
                updateContentSection(
                    R.string.mimi_flow_complete_success_header,
                    R.string.mimi_flow_complete_success_message,
                    ActivityIndicator.State.SUCCESS
                )
                // Keeps the success screen visible for two seconds before moving on. The success
                // event is tracked only after the jump.
                delay(2000)
                flowCoordinator.jumpTo(FlowLocation.Next)

                trackTestSubmissionUseCase()
            }
            BAD_RESULT -> {
                // check for error while processing hearing test
                updateContentSection(
                    R.string.mimi_flow_complete_failure_header,
                    R.string.mimi_flow_submission_results_error,
                    ActivityIndicator.State.FAILURE
                )
                setupResultErrorButtons()
            }
            NETWORK_FAILURE -> {
                updateContentSection(
                    R.string.mimi_flow_complete_failure_header,
                    R.string.mimi_flow_complete_failure_message,
                    ActivityIndicator.State.FAILURE
                )
                setupNetworkFailureButtons()
            }
            FAILURE -> {
                updateContentSection(
                    R.string.mimi_flow_complete_failure_header,
                    R.string.mimi_flow_complete_failure_message,
                    ActivityIndicator.State.FAILURE
                )
                setupNetworkFailureButtons()
            }
            // The dialog's positive button ends the flow and its negative button returns to
            // FAILURE.
            EDIT_DIALOG -> contentSection.showExitDialog()
            INITIAL -> Unit
        }
    }

    /**
     * errorCodes defaults to the field's value at call time, so failure screens show whatever
     * codes the submission just stored.
     */
    private fun updateContentSection(
        @StringRes header: Int,
        @StringRes message: Int,
        state: ActivityIndicator.State,
        errorCodes: String? = testSubmissionErrorCodes
    ) {
        // a running indicator is started without blocking the transition
        if (state == ActivityIndicator.State.RUNNING) launch { contentSection.setImageForState(state) }
        else contentSection.setImageForState(state)

        val bodyText = context.getString(message).checkAndAppendErrorCodes(errorCodes)
        contentSection.setTexts(context.getString(header), bodyText)
    }

    /**
     * A debug sample, when given, always replaces the real results.
     */
    private fun getHearingTestData(): HearingTest {
        val debugHearingTestData = getDebugHearingTestData()
        return debugHearingTestData ?: getProductionHearingTestData()
    }

    private fun getProductionHearingTestData(): HearingTest {
        return testFlowData.hearingTestResults.toHearingTest()
    }

    /**
     * The toast makes a debug submission visible on screen.
     */
    private fun getDebugHearingTestData(): HearingTest? {
        debugHearingTestSampleData?.let {
            Toast.makeText(context, "Debug - Submitting Debug Hearing Test", Toast.LENGTH_SHORT)
                .show()
            return debugHearingTestSampleData
        }
        return null
    }

    /**
     * Combines the runs stored per ear into one HearingTest, together with freshly gathered device
     * metadata.
     */
    private fun Map<EarSideType, HearingTest.TestRun>.toHearingTest() =
        HearingTest.fromRuns(values, getMetadata())

    private suspend fun submitHearingTest(hearingTest: HearingTest) {
        // Every exception is caught, including the IllegalStateException from error() when
        // restoring fails, so this block always yields a state. An IOException gives
        // NETWORK_FAILURE and a failed restore gives FAILURE.
        val state: TestCompletedState = withContext(Dispatchers.IO) {
            try {
                val restorationResult = restoreMimiProcessingUseCase()
                if (restorationResult is InterruptionRequestResult.Failure) {
                    error("Failed to restore Mimi processing before submitting test")
                }
                submitResults(hearingTest)
            } catch (e: Exception) {
                handleExceptionFromTestSubmission(e)
            }
        }
        // Only SUCCESS broadcasts ACTION_TEST_SUBMITTED. BAD_RESULT, FAILURE and NETWORK_FAILURE
        // all broadcast ACTION_TEST_SUBMISSION_FAILED, and the broadcast goes out before the
        // screen changes.
        when (state) {
            SUCCESS -> broadcastEvent(TestFlowBroadcast.ACTION_TEST_SUBMITTED)
            else -> broadcastEvent(TestFlowBroadcast.ACTION_TEST_SUBMISSION_FAILED)
        }
        stateMachine.transitionToState(state)
    }

    /**
     * Tracked with allowsRetry = true because both resulting states show a retry button.
     */
    private fun handleExceptionFromTestSubmission(e: Exception): TestCompletedState {
        log.d(e)
        testSubmissionErrorCodes = e.errorCode().toString()
        trackTestSubmissionFailureUseCase(allowsRetry = true, e)
        return if (e is IOException) NETWORK_FAILURE
        else FAILURE
    }

    /**
     * The response is stored in the flow data even when its test result carries errors. That case
     * becomes BAD_RESULT, with the result's own codes and allowsRetry = false.
     */
    private suspend fun submitResults(hearingTest: HearingTest): TestCompletedState {
        val submitResponse =
            submitTestDataUseCase.submitHearingTest(hearingTest)

        testFlowData.embeddedSubmitResponse = submitResponse

        return if (submitResponse.testResult.hasError()) {
            testSubmissionErrorCodes = submitResponse.testResult.getErrorCodesAsString()

            trackTestSubmissionFailureUseCase(allowsRetry = false, submitResponse.testResult)
            BAD_RESULT
        } else {
            clearTestSubmissionErrorCodes()
            SUCCESS
        }
    }

    private fun getMetadata(): HearingTest.Metadata {
        val deviceModelId = DEVICE_MODEL_ID
        val androidVersion = ANDROID_VERSION
        // ifEmpty turns missing locale parts into null. For example, a locale with language "en"
        // and no country gives language "en" and region null.
        val language = Locale.getDefault().language.ifEmpty { null }
        val countryCode = Locale.getDefault().country.ifEmpty { null }
        val phoneVolumeStepCount = getPhoneVolumeStepCount()

        val host = HearingTest.Metadata.Host(
            type = "Android",
            version = androidVersion,
            region = countryCode,
            language = language,
            model = deviceModelId,
            volumeStepCount = phoneVolumeStepCount
        )
        // Reads from parentActivity, so this only works after onCreate.
        val clientMetadata = parentActivity.getClientMetadataFromContext()
        val hteVersion = testFlowData.hteVersion
        val sdkVersion = "11.5.0"
        return HearingTest.Metadata(sdkVersion, host, clientMetadata, hteVersion)
    }

    private fun broadcastEvent(event: TestFlowBroadcast) = event.send(parentActivity)

    /**
     * Re-enters SUBMIT_MEASUREMENTS, which rebuilds the hearing test and submits it again.
     */
    @VisibleForTesting
    internal fun retryClicked() {
        stateMachine.transitionToState(SUBMIT_MEASUREMENTS)
    }

    /**
     * Shows a confirmation dialog rather than leaving at once, since this screen still offers a
     * retry.
     */
    @VisibleForTesting
    internal fun exitClickedOnNetworkError() {
        stateMachine.transitionToState(EDIT_DIALOG)
    }

    @VisibleForTesting
    internal fun exitClickedOnResultError() {
        finishTestFlow()
    }

    /**
     * Confirming exit in the dialog ends the flow the same way the result-error exit does.
     */
    @VisibleForTesting
    internal fun dialogPositiveButtonClicked() {
        finishTestFlow()
    }

    /**
     * Both exit paths are tracked as an abort with Reason.FAILED_SUBMISSION before the coordinator
     * ends the flow.
     */
    private fun finishTestFlow() {
        trackTestFlowAbortUseCase.invoke(Reason.FAILED_SUBMISSION)
        flowCoordinator.endFlow()
    }

    /**
     * Dismissing the dialog goes back to the failure screen and its buttons.
     */
    @VisibleForTesting
    internal fun dialogNegativeButtonClicked() {
        stateMachine.transitionToState(FAILURE)
    }

    private fun clearTestSubmissionErrorCodes() {
        testSubmissionErrorCodes = null
    }

    /**
     * INITIAL is only the starting point. SUBMIT_MEASUREMENTS ends in SUCCESS, BAD_RESULT, FAILURE
     * or NETWORK_FAILURE, and EDIT_DIALOG comes from the network-failure exit button.
     */
    internal enum class TestCompletedState {
        INITIAL,
        SUBMIT_MEASUREMENTS,
        SUCCESS,
        FAILURE,
        NETWORK_FAILURE,
        BAD_RESULT,
        EDIT_DIALOG
    }
}
