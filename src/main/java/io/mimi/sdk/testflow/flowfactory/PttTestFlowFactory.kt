/*
 * Builds the PTT hearing-test flow: it turns configuration flags into an ordered list of steps,
 * wraps that list in a Flow, and records where the practice step and the two ear-test steps sit in
 * it. createTestFlow calls createStepList first, then scans the finished list with the three find
 * helpers, so each index is a position in the same list handed to Flow.of. The steps share state
 * through the caller's TestFlowData and MutableInterruptionData objects: callbacks from setup
 * steps write into them and later steps read them. Every step receives its tracking use cases from
 * the one TestFlowTrackingUsecases bundle.
 */
package io.mimi.sdk.testflow.flowfactory

import android.content.Context

import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.internal.debug.PttTestFlowDebugConfiguration
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.steps.completed.practicecompleted.PracticeCompleteStep
import io.mimi.sdk.testflow.steps.completed.sidecompleted.TestSideCompletedStep
import io.mimi.sdk.testflow.steps.hearingtest.practice.PracticeHteStep
import io.mimi.sdk.testflow.steps.hearingtest.test.TestHteStep
import io.mimi.sdk.testflow.steps.setup.absvol.blacklist.PhoneBlacklistedAbsVolStep
import io.mimi.sdk.testflow.steps.setup.absvol.greylist.PhoneGreyListedAbsVolStep
import io.mimi.sdk.testflow.steps.setup.environmentmeter.SetUpEnvironmentMeterStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesCheckStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesSelectionStep
import io.mimi.sdk.testflow.steps.setup.phone.SetUpPhoneStep
import io.mimi.sdk.testflow.steps.testcompleted.CompletedStep
import io.mimi.sdk.testflow.steps.usecase.GetPhoneVolumeStepCount
import io.mimi.sdk.testflow.steps.volumeadjustment.SetUpVolumeAdjustmentStep
import io.mimi.sdk.ux.flow.Flow
import io.mimi.sdk.ux.flow.Step

/**
 * Holds no state of its own; each call builds a fresh list of new step instances from its
 * arguments.
 */
internal object PttTestFlowFactory {
    /**
     * Returns a TestFlow holding the flow plus the practice index and the first-ear and second-ear
     * indices. Where a step type is missing from the list, its index is -1, because indexOfFirst
     * and indexOfLast return -1 when nothing matches. That is the case when the blacklist step is
     * the only step, or when debug sample data skips the hearing-test steps.
     */
    fun createTestFlow(
        context: Context,
        mutableTestFlowData: TestFlowData,
        pttTestFlowData: PttTestFlowData,
        stepConfiguration: PttTestFlowStepConfiguration,
        debugConfiguration: PttTestFlowDebugConfiguration?,
        hearingTestEngine: HearingTestEngine,
        interruptionData: MutableInterruptionData,
        mediaVolumeProvider: MediaVolumeProvider,
        getPhoneVolumeStepCount: GetPhoneVolumeStepCount,
        testFlowTrackingUsecases: TestFlowTrackingUsecases
    ): TestFlow {
        // The list is built in full before any index lookup, because the find helpers search this
        // exact list by step type.
        val steps = createStepList(
            context = context,
            testFlowData = mutableTestFlowData,
            pttTestFlowData = pttTestFlowData,
            testFlowStepConfiguration = stepConfiguration,
            debugConfiguration = debugConfiguration,
            hearingTestEngine = hearingTestEngine,
            interruptionData = interruptionData,
            mediaVolumeProvider = mediaVolumeProvider,
            getPhoneVolumeStepCount = getPhoneVolumeStepCount,
            testRunTrackingUsecases = testFlowTrackingUsecases
        )

        // The spread turns the list into varargs for Flow.of. With no optional setup steps, the
        // list reads environment meter 0, phone 1, practice 2, practice complete 3, first test 4,
        // side completed 5, second test 6, completed 7. The indices would then be 2, 4 and 6.
        return TestFlow(
            Flow.of(*steps.toTypedArray()),
            findPracticeStep(steps),
            findFirstEarTestStep(
                steps,
                stepConfiguration
            ),
            findSecondEarTestStep(
                steps,
                stepConfiguration
            )
        )
    }

    /**
     * Matches by type, so it returns the position of the first PracticeHteStep, or -1 when the
     * list has none.
     */
    private fun findPracticeStep(steps: List<Step>) =
        steps.indexOfFirst { it is PracticeHteStep }

    /**
     * Finds the flow index of the first ear test.
     */
    private fun findFirstEarTestStep(
        steps: List<Step>,
        configuration: PttTestFlowStepConfiguration
    ): TestEarSideFlowIndex {
        // The ear comes from the configuration and not from the step, so it is the same side given
        // to the first TestHteStep's EarInfo in createStepList.
        val ear = configuration.earOrder.first
        // The first TestHteStep is the first-side test, because createStepList adds the first-ear
        // test before the second-ear test.
        val index = steps.indexOfFirst { it is TestHteStep }
        return TestEarSideFlowIndex(ear, index)
    }

    /**
     * Finds the flow index of the second ear test, i.e. the last test step.
     */
    private fun findSecondEarTestStep(
        steps: List<Step>,
        configuration: PttTestFlowStepConfiguration
    ): TestEarSideFlowIndex {
        // Pairs the configured second ear with the last TestHteStep, matching the EarInfo with
        // isFirstSide = false built in createStepList.
        val ear = configuration.earOrder.second
        // indexOfLast relies on the second-ear TestHteStep being the last TestHteStep in the list.
        // If both test steps are absent, this is -1, the same as the first-ear index.
        val index = steps.indexOfLast { it is TestHteStep }
        return TestEarSideFlowIndex(ear, index)
    }

    /**
     * Decides which steps appear and in what order. The order is: optional greylist warning,
     * optional headphone check, optional headphone selection, environment meter, optional volume
     * adjustment, phone setup, then either the practice-and-two-ears block or nothing, and finally
     * CompletedStep. Lambdas passed to the steps close over testFlowData and interruptionData, so
     * values written by one step's callback can be read by later steps holding the same objects.
     */
    private fun createStepList(
        context: Context,
        testFlowData: TestFlowData,
        pttTestFlowData: PttTestFlowData,
        testFlowStepConfiguration: PttTestFlowStepConfiguration,
        debugConfiguration: PttTestFlowDebugConfiguration?,
        hearingTestEngine: HearingTestEngine,
        interruptionData: MutableInterruptionData,
        mediaVolumeProvider: MediaVolumeProvider,
        getPhoneVolumeStepCount: GetPhoneVolumeStepCount,
        testRunTrackingUsecases: TestFlowTrackingUsecases
    ): List<Step> {
        // A blacklisted phone ends the build here, so the flow is a single error step. No setup,
        // test or completed step is created, and the headphones-check tracking call in the other
        // branch does not run.
        return if (testFlowStepConfiguration.absoluteVolumeInfoStep == AbsoluteVolumeInfoStep.SHOW_BLACKLIST_ERROR) {
            // Returns an immutable one-element list. createTestFlow then gets -1 for the practice
            // index and for both ear indices.
            listOf(
                PhoneBlacklistedAbsVolStep(
                    context,
                    trackTestSetupPhoneBlacklistedAppearUseCase = testRunTrackingUsecases.trackTestSetupPhoneBlacklistedAppearUseCase
                )
            )
        } else {

            // A mutable list is filled in place by apply, and the add calls below set the flow
            // order. Inserting or removing a step shifts every later index that createTestFlow
            // computes.
            mutableListOf<Step>().apply {
                // The greylist warning is added first, so it is shown before any other setup
                // screen. It is only a warning, and the rest of the list is still built.
                if (testFlowStepConfiguration.absoluteVolumeInfoStep == AbsoluteVolumeInfoStep.SHOW_GREYLIST_WARNING) {
                    add(
                        PhoneGreyListedAbsVolStep(
                            context = context,
                            trackTestSetupPhoneMayNotBeSupportedAppearUseCase = testRunTrackingUsecases.trackTestSetupPhoneMayNotBeSupportedAppearUseCase,
                            trackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase = testRunTrackingUsecases.trackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase
                        )
                    )
                }

                // When this flag is false, no check step is added, but the "set" event is still
                // tracked below.
                if (testFlowStepConfiguration.showHeadphoneConnectivityStep) {
                    add(
                        SetUpHeadphonesCheckStep(
                            ctx = context,
                            trackTestSetupHeadphonesCheckAppearsUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesCheckAppearsUseCase,
                            trackTestSetupHeadphonesCheckSetUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesCheckSetUseCase
                        )
                    )
                } else {
                    // Runs while the list is being built, not when a user acts. Building the flow
                    // with the check step hidden records the headphones-check "set" event at once,
                    // as if the check had passed.
                    testRunTrackingUsecases.trackTestSetupHeadphonesCheckSetUseCase.invoke()
                }

                // The selection callback writes the chosen headphone into the shared testFlowData.
                // Later steps that receive the same instance, such as volume adjustment, the test
                // steps and CompletedStep, hold that object.
                if (testFlowStepConfiguration.requireUserHeadphoneSelectionFromList) {
                    add(
                        SetUpHeadphonesSelectionStep(
                            ctx = context,
                            onHeadphoneSelected = {
                                testFlowData.usedHeadphone = it
                            },
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestSetupHeadphonesSelectionAppearsUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesSelectionAppearsUseCase,
                            trackTestSetupHeadphonesLoadAttemptUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesLoadAttemptUseCase,
                            trackTestSetupHeadphonesLoadUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesLoadUseCase,
                            trackTestSetupHeadphonesSelectionUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesSelectionUseCase,
                            trackTestSetupHeadphonesLoadFailureUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesLoadFailureUseCase,
                            trackTestSetupHeadphonesCalibrationInfoUseCase = testRunTrackingUsecases.trackTestSetupHeadphonesCalibrationInfoUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                        )
                    )
                }

                // Always added in this branch. Its callback stores the environment reading as
                // loudnessLimit on the shared interruptionData, which is the object later given to
                // the practice and test steps.
                add(
                    SetUpEnvironmentMeterStep(
                        context = context,
                        onEnvironmentReadingFinish = {
                            interruptionData.loudnessLimit = it
                        },
                        trackTestSetupEnvironmentPromptAppearUseCase = testRunTrackingUsecases.trackTestSetupEnvironmentPromptAppearUseCase,
                        trackTestSetupMicPermissionRequestUseCase = testRunTrackingUsecases.trackTestSetupMicPermissionRequestUseCase,
                        trackTestSetupMicPermissionFailureUseCase = testRunTrackingUsecases.trackTestSetupMicPermissionFailureUseCase,
                        trackTestSetupEnvironmentSetUseCase = testRunTrackingUsecases.trackTestSetupEnvironmentSetUseCase,
                        trackTestSetupActivationFailureUseCase = testRunTrackingUsecases.trackTestSetupActivationFailureUseCase,
                        trackTestSetupStartUseCase = testRunTrackingUsecases.trackTestSetupStartUseCase,
                        trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                        trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                    )
                )

                // Optional. It receives testFlowData itself rather than a copy of one of its
                // values, so any volume it sets there is seen by the getDesiredVolume lambdas
                // below.
                if (testFlowStepConfiguration.showVolumeAdjustmentStep) {
                    add(
                        SetUpVolumeAdjustmentStep(
                            ctx = context,
                            testType = TestType.PTT,
                            hearingTestEngine = hearingTestEngine,
                            mediaVolumeProvider = mediaVolumeProvider,
                            testFlowData = testFlowData,
                            trackSetupVolumeAdjustAppearUseCase = testRunTrackingUsecases.trackSetupVolumeAdjustAppearUseCase,
                            trackSetupVolumeAdjustStartUseCase = testRunTrackingUsecases.trackSetupVolumeAdjustStartUseCase,
                            trackSetupVolumeAdjustTroubleshootUseCase = testRunTrackingUsecases.trackSetupVolumeAdjustTroubleshootUseCase,
                            trackTestSetupVolumeAdjustSetUseCase = testRunTrackingUsecases.trackTestSetupVolumeAdjustSetUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                        )
                    )
                }

                // Always added, and it is the last setup step before the hearing-test block.
                add(
                    SetUpPhoneStep(
                        context = context,
                        trackTestSetupDevicePromptAppearsUseCase = testRunTrackingUsecases.trackTestSetupDevicePromptAppearsUseCase,
                        trackTestSetupDevicePromptViewAccessibilityExplainerUseCase = testRunTrackingUsecases.trackTestSetupDevicePromptViewAccessibilityExplainerUseCase,
                        trackTestSetupDevicePromptViewEffectsExplainerUseCase = testRunTrackingUsecases.trackTestSetupDevicePromptViewEffectsExplainerUseCase,
                        trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                        trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                    )
                )

                // True when debugConfiguration is null or its sample data is null. Only then are
                // practice and both ear tests added. With sample data present, SetUpPhoneStep is
                // followed directly by CompletedStep.
                if (debugConfiguration?.skipHearingTestWithSampleData == null) {

                    // getDesiredVolume is a lambda, so desiredPhoneVolume is read each time the
                    // step calls it, not once at build time. A value written by volume adjustment
                    // after the list is built is still picked up.
                    add(
                        PracticeHteStep(
                            ctx = context,
                            testType = TestType.PTT,
                            isAbsoluteVolumeSupported = pttTestFlowData.isAbsoluteVolumeSupported,
                            getDesiredVolume = {
                                testFlowData.desiredPhoneVolume
                            },
                            volumeAdjustmentType = pttTestFlowData.volumeAdjustmentType,
                            hearingTestEngine = hearingTestEngine,
                            interruptionData = interruptionData,
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestPracticeAppearUseCase = testRunTrackingUsecases.trackTestPracticeAppearUseCase,
                            trackTestPracticeStartUseCase = testRunTrackingUsecases.trackTestPracticeStartUseCase,
                            trackTestPracticeSkipUseCase = testRunTrackingUsecases.trackTestPracticeSkipUseCase,
                            trackTestPracticeStartFailureUseCase = testRunTrackingUsecases.trackTestPracticeStartFailureUseCase,
                            trackTestSetupCompleteUseCase = testRunTrackingUsecases.trackTestSetupCompleteUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase,
                            trackTestInterruptionDisableUseCase = testRunTrackingUsecases.trackTestInterruptionDisableUseCase
                        )
                    )

                    // Placed between practice and the first ear test, so the user finishes
                    // practice before testing starts.
                    add(
                        PracticeCompleteStep(
                            context = context,
                            trackTestPracticeRestartUseCase = testRunTrackingUsecases.trackTestPracticeRestartUseCase,
                            trackTestPracticeFinishUseCase = testRunTrackingUsecases.trackTestPracticeFinishUseCase,
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                        )
                    )

                    // The first-ear test takes earOrder.first and isFirstSide = true. Its
                    // interruption trackers are the plain ones, while the second-ear test uses the
                    // ForSecondRun variants.
                    add(
                        TestHteStep(
                            ctx = context,
                            testType = TestType.PTT,
                            earInfo = EarInfo(
                                side = testFlowStepConfiguration.earOrder.first,
                                isFirstSide = true
                            ),
                            testFlowData = testFlowData,
                            isAbsoluteVolumeSupported = pttTestFlowData.isAbsoluteVolumeSupported,
                            getDesiredVolume = {
                                testFlowData.desiredPhoneVolume
                            },
                            volumeAdjustmentType = pttTestFlowData.volumeAdjustmentType,
                            hearingTestEngine = hearingTestEngine,
                            interruptionData = interruptionData,
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase,
                            trackTestInterruptionDisableUseCase = testRunTrackingUsecases.trackTestInterruptionDisableUseCase,
                            trackTestRunStartUseCase = testRunTrackingUsecases.trackTestRunStartUseCase,
                            trackTestRunFinishUseCase = testRunTrackingUsecases.trackTestRunFinishUseCase,
                            trackTestRunSkipUseCase = testRunTrackingUsecases.trackTestRunSkipUseCase,
                            trackTestRunFailureUseCase = testRunTrackingUsecases.trackTestRunFailureUseCase,
                            trackTestRunRestartUseCase = testRunTrackingUsecases.trackTestRunRestartUseCase,
                            trackTestRunPauseUseCase = testRunTrackingUsecases.trackTestRunPauseUseCase,
                            trackTestRunResumeUseCase = testRunTrackingUsecases.trackTestRunResumeUseCase
                        )
                    )

                    // Marks the end of the first ear, and its earSideType matches the first test's
                    // side. The testFlowData.hearingTestResults argument is read once here, when
                    // the list is built, unlike the volume lambdas.
                    add(
                        TestSideCompletedStep(
                            ctx = context,
                            earSideType = testFlowStepConfiguration.earOrder.first,
                            hearingTestResults = testFlowData.hearingTestResults,
                            trackTestRunRestartUseCase = testRunTrackingUsecases.trackTestRunRestartUseCase,
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCase,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCase
                        )
                    )

                    // Same configuration as the first-ear test except for the side
                    // (earOrder.second), isFirstSide = false, and the three interruption trackers
                    // for the second run. The run trackers are shared by both ears.
                    add(
                        TestHteStep(
                            ctx = context,
                            testType = TestType.PTT,
                            earInfo = EarInfo(
                                side = testFlowStepConfiguration.earOrder.second,
                                isFirstSide = false
                            ),
                            testFlowData = testFlowData,
                            isAbsoluteVolumeSupported = pttTestFlowData.isAbsoluteVolumeSupported,
                            getDesiredVolume = {
                                testFlowData.desiredPhoneVolume
                            },
                            volumeAdjustmentType = pttTestFlowData.volumeAdjustmentType,
                            hearingTestEngine = hearingTestEngine,
                            interruptionData = interruptionData,
                            trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                            trackTestInterruptionStartUseCase = testRunTrackingUsecases.trackTestInterruptionStartUseCaseForSecondRun,
                            trackTestInterruptionFinishUseCase = testRunTrackingUsecases.trackTestInterruptionFinishUseCaseForSecondRun,
                            trackTestInterruptionDisableUseCase = testRunTrackingUsecases.trackTestInterruptionDisableUseCaseForSecondRun,
                            trackTestRunStartUseCase = testRunTrackingUsecases.trackTestRunStartUseCase,
                            trackTestRunFinishUseCase = testRunTrackingUsecases.trackTestRunFinishUseCase,
                            trackTestRunSkipUseCase = testRunTrackingUsecases.trackTestRunSkipUseCase,
                            trackTestRunFailureUseCase = testRunTrackingUsecases.trackTestRunFailureUseCase,
                            trackTestRunRestartUseCase = testRunTrackingUsecases.trackTestRunRestartUseCase,
                            trackTestRunPauseUseCase = testRunTrackingUsecases.trackTestRunPauseUseCase,
                            trackTestRunResumeUseCase = testRunTrackingUsecases.trackTestRunResumeUseCase
                        )
                    )
                }

                // Added last in every non-blacklist list. It gets the debug sample data, which is
                // null whenever the hearing-test block above was added and non-null when that
                // block was skipped.
                add(
                    CompletedStep(
                        ctx = context,
                        testFlowData = testFlowData,
                        debugHearingTestSampleData = debugConfiguration?.skipHearingTestWithSampleData,
                        getPhoneVolumeStepCount = getPhoneVolumeStepCount,
                        trackTestFlowAbortUseCase = testRunTrackingUsecases.trackTestFlowAbortUseCase,
                        trackTestSubmissionAttemptUseCase = testRunTrackingUsecases.trackTestSubmissionAttemptUseCase,
                        trackTestSubmissionFailureUseCase = testRunTrackingUsecases.trackTestSubmissionFailureUseCase,
                        trackTestSubmissionUseCase = testRunTrackingUsecases.trackTestSubmissionUseCase
                    )
                )
            }
        }
    }
}
