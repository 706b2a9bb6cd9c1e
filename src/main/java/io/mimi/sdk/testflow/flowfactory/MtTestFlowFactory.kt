/*
 * Builds the ordered list of steps for an MT hearing test, wraps it in a Flow, and records where
 * the practice step and the two ear test steps sit in that list. createTestFlow calls
 * createStepList first and then scans the finished list by step type, so the stored indices always
 * match the list as built. The steps share the same testFlowData, hearingTestEngine and
 * interruptionData, and each gets the tracking use cases for its own events. When debug sample
 * data is set, the practice and ear test steps are left out and all three lookups yield -1.
 */
package io.mimi.sdk.testflow.flowfactory

import android.content.Context
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.internal.debug.MtTestFlowDebugConfiguration
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.steps.completed.practicecompleted.PracticeCompleteStep
import io.mimi.sdk.testflow.steps.completed.sidecompleted.TestSideCompletedStep
import io.mimi.sdk.testflow.steps.explanation.TestExplanationStep
import io.mimi.sdk.testflow.steps.hearingtest.practice.PracticeHteStep
import io.mimi.sdk.testflow.steps.hearingtest.test.TestHteStep
import io.mimi.sdk.testflow.steps.setup.environment.SetUpEnvironmentStep
import io.mimi.sdk.testflow.steps.setup.headphones.SetUpHeadphonesCheckStep
import io.mimi.sdk.testflow.steps.testcompleted.CompletedStep
import io.mimi.sdk.testflow.steps.usecase.GetPhoneVolumeStepCount
import io.mimi.sdk.testflow.steps.volumeadjustment.SetUpVolumeAdjustmentStep
import io.mimi.sdk.ux.flow.Flow
import io.mimi.sdk.ux.flow.Step

internal object MtTestFlowFactory {
    /**
     * The ear side stored with each test index comes from configuration.earOrder, not from the
     * step itself, so it stays correct only while createStepList builds the first-ear step from
     * earOrder.first and the second-ear step from earOrder.second.
     */
    fun createTestFlow(
        context: Context,
        configuration: MtTestFlowStepConfiguration,
        debugConfiguration: MtTestFlowDebugConfiguration?,
        mediaVolumeProvider: MediaVolumeProvider,
        hearingTestEngine: HearingTestEngine,
        testFlowData: TestFlowData,
        interruptionData: MutableInterruptionData,
        getPhoneVolumeStepCount: GetPhoneVolumeStepCount,
        testFlowTrackingUsecases: TestFlowTrackingUsecases

    ): TestFlow {

        // The list must be complete before the index lookups below, because they search it by step
        // type.
        val list = createStepList(
            context,
            configuration,
            debugConfiguration,
            mediaVolumeProvider,
            hearingTestEngine,
            testFlowData,
            interruptionData,
            getPhoneVolumeStepCount,
            testFlowTrackingUsecases)

        val indexOfPracticeHte = findPracticeStep(list)
        // Worked example with the headphone check shown: 0 headphones, 1 environment, 2 volume, 3
        // explanation, 4 practice, 5 practice complete, 6 first ear, 7 side completed, 8 second
        // ear, 9 completed; without the check, every index drops by one (practice 3, ears 5 and
        // 7).
        val indexOfLeftTestHte = findFirstEarTestStep(list, configuration)
        val indexOfRightTestHte = findSecondEarTestStep(list, configuration)

        // The spread turns the list into varargs, so the Flow keeps the list's order and the
        // indices above point at the same steps.
        return TestFlow(
            flow = Flow.of(*list.toTypedArray()),
            practiceStepIndex = indexOfPracticeHte,
            firstEarTestStepIndex = indexOfLeftTestHte,
            secondEarTestStepIndex = indexOfRightTestHte
        )
    }

    /**
     * indexOfFirst returns -1 when no PracticeHteStep is present, as in the debug sample-data
     * case.
     */
    private fun findPracticeStep(steps: List<Step>): Int = steps.indexOfFirst { it is PracticeHteStep }

    /**
     * Takes the earliest TestHteStep, which is the first-ear run only because createStepList adds
     * it before the second-ear run.
     */
    private fun findFirstEarTestStep(
        steps: List<Step>,
        configuration: MtTestFlowStepConfiguration
    ): TestEarSideFlowIndex {
        val earSide = configuration.earOrder.first
        val index = steps.indexOfFirst { it is TestHteStep }
        return TestEarSideFlowIndex(
            earSide = earSide,
            index = index
        )
    }

    /**
     * indexOfLast picks the second-ear run; the list holds either two TestHteSteps or none, so the
     * two indices differ or are both -1.
     */
    private fun findSecondEarTestStep(
        steps: List<Step>,
        configuration: MtTestFlowStepConfiguration
    ): TestEarSideFlowIndex {
        val earSide = configuration.earOrder.second
        val index = steps.indexOfLast { it is TestHteStep }
        return TestEarSideFlowIndex(
            earSide = earSide,
            index = index
        )
    }

    /**
     * The order of the add calls is the order in which the Flow runs the steps; the tracking use
     * cases are wired to each step here.
     */
    @Suppress("LongMethod", "LongParameterList")
    private fun createStepList(context: Context,
                               testFlowConfiguration: MtTestFlowStepConfiguration,
                               debugConfiguration: MtTestFlowDebugConfiguration?,
                               mediaVolumeProvider: MediaVolumeProvider,
                               hearingTestEngine: HearingTestEngine,
                               testFlowData: TestFlowData,
                               interruptionData: MutableInterruptionData,
                               getPhoneVolumeStepCount: GetPhoneVolumeStepCount,
                               testFlowTrackingUsecases: TestFlowTrackingUsecases
    ): List<Step> {

        val list = mutableListOf<Step>()

        // The headphone check is the only optional step at the top of the flow.
        if (testFlowConfiguration.showHeadphoneConnectivityStep) {
            list.add(SetUpHeadphonesCheckStep(
                context,
                testFlowTrackingUsecases.trackTestSetupHeadphonesCheckAppearsUseCase,
                testFlowTrackingUsecases.trackTestSetupHeadphonesCheckSetUseCase))
        } else {
            // When the check is hidden, the headphones-check "set" use case is invoked right away,
            // while the list is built, since no step will receive it.
            testFlowTrackingUsecases.trackTestSetupHeadphonesCheckSetUseCase.invoke()
        }

        // The environment, volume adjustment and explanation steps are always added, in this
        // order, whatever the debug configuration.
        list.add(
            SetUpEnvironmentStep(
                context,
                testFlowTrackingUsecases.trackTestSetupStartUseCase,
                testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                testFlowTrackingUsecases.trackTestInterruptionFinishUseCase
            )
        )
        // Receives the same testFlowData instance that the later practice, test and completed
        // steps read.
        list.add(SetUpVolumeAdjustmentStep(
            context,
            TestType.MT,
            hearingTestEngine,
            mediaVolumeProvider,
            testFlowData,
            testFlowTrackingUsecases.trackSetupVolumeAdjustAppearUseCase,
            testFlowTrackingUsecases.trackSetupVolumeAdjustStartUseCase,
            testFlowTrackingUsecases.trackSetupVolumeAdjustTroubleshootUseCase,
            testFlowTrackingUsecases.trackTestSetupVolumeAdjustSetUseCase,
            testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
            testFlowTrackingUsecases.trackTestInterruptionFinishUseCase
        ))

        list.add(
            TestExplanationStep(
                context,
                hearingTestEngine,
                testFlowData,
                testFlowTrackingUsecases.trackTestSetupFamiliarityAppearUseCase,
                testFlowTrackingUsecases.trackTestSetupFamiliarityToneSetUseCase,
                testFlowTrackingUsecases.trackTestSetupFamiliarityNoiseSetUseCase,
                testFlowTrackingUsecases.trackTestSetupFamiliarityFailureUseCase,
                testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                testFlowTrackingUsecases.trackTestInterruptionFinishUseCase

            )
        )

        // The safe call makes a null debugConfiguration count as "no sample data", so a normal run
        // adds the practice and test steps; any non-null sample data skips all five of them.
        if (debugConfiguration?.skipHearingTestWithSampleData == null) {

            // getDesiredVolume is a lambda, so desiredPhoneVolume is read from testFlowData each
            // time the step calls it, not once when the list is built.
            list.add(
                PracticeHteStep(
                    context,
                    TestType.MT,
                    isAbsoluteVolumeSupported = null,
                    getDesiredVolume = { testFlowData.desiredPhoneVolume },
                    volumeAdjustmentType = VolumeAdjustmentType.Manual,
                    hearingTestEngine = hearingTestEngine,
                    interruptionData = interruptionData,
                    trackTestFlowAbortUseCase = testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                    trackTestPracticeAppearUseCase = testFlowTrackingUsecases.trackTestPracticeAppearUseCase,
                    trackTestPracticeStartUseCase = testFlowTrackingUsecases.trackTestPracticeStartUseCase,
                    trackTestPracticeSkipUseCase = testFlowTrackingUsecases.trackTestPracticeSkipUseCase,
                    trackTestPracticeStartFailureUseCase = testFlowTrackingUsecases.trackTestPracticeStartFailureUseCase,
                    trackTestSetupCompleteUseCase = testFlowTrackingUsecases.trackTestSetupCompleteUseCase,
                    trackTestInterruptionStartUseCase = testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                    trackTestInterruptionFinishUseCase = testFlowTrackingUsecases.trackTestInterruptionFinishUseCase,
                    trackTestInterruptionDisableUseCase = testFlowTrackingUsecases.trackTestInterruptionDisableUseCase
                )
            )
            list.add(PracticeCompleteStep(
                context,
                testFlowTrackingUsecases.trackTestPracticeRestartUseCase,
                testFlowTrackingUsecases.trackTestPracticeFinishUseCase,
                testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                testFlowTrackingUsecases.trackTestInterruptionFinishUseCase
            ))
            // First-ear run: EarInfo marks it as the first side and uses the standard interruption
            // use cases.
            list.add(
                TestHteStep(
                    context,
                    TestType.MT,
                    EarInfo(testFlowConfiguration.earOrder.first, true),
                    testFlowData,
                    isAbsoluteVolumeSupported = null,
                    getDesiredVolume = { testFlowData.desiredPhoneVolume },
                    volumeAdjustmentType = VolumeAdjustmentType.Manual,
                    hearingTestEngine = hearingTestEngine,
                    interruptionData = interruptionData,
                    trackTestFlowAbortUseCase = testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                    trackTestInterruptionStartUseCase = testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                    trackTestInterruptionFinishUseCase = testFlowTrackingUsecases.trackTestInterruptionFinishUseCase,
                    trackTestInterruptionDisableUseCase = testFlowTrackingUsecases.trackTestInterruptionDisableUseCase,
                    trackTestRunStartUseCase = testFlowTrackingUsecases.trackTestRunStartUseCase,
                    trackTestRunFinishUseCase = testFlowTrackingUsecases.trackTestRunFinishUseCase,
                    trackTestRunSkipUseCase = testFlowTrackingUsecases.trackTestRunSkipUseCase,
                    trackTestRunFailureUseCase = testFlowTrackingUsecases.trackTestRunFailureUseCase,
                    trackTestRunRestartUseCase = testFlowTrackingUsecases.trackTestRunRestartUseCase,
                    trackTestRunPauseUseCase = testFlowTrackingUsecases.trackTestRunPauseUseCase,
                    trackTestRunResumeUseCase = testFlowTrackingUsecases.trackTestRunResumeUseCase
                )
            )
            // Shows the result for the first ear only; it sits between the two ear runs.
            list.add(
                TestSideCompletedStep(
                    context,
                    testFlowConfiguration.earOrder.first,
                    testFlowData.hearingTestResults,
                    testFlowTrackingUsecases.trackTestRunRestartUseCase,
                    testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                    testFlowTrackingUsecases.trackTestInterruptionStartUseCase,
                    testFlowTrackingUsecases.trackTestInterruptionFinishUseCase
                )
            )
            // Second-ear run: same as the first apart from the ear side, isFirstSide false, and
            // the ForSecondRun interruption use cases.
            list.add(
                TestHteStep(
                    context,
                    TestType.MT,
                    EarInfo(testFlowConfiguration.earOrder.second, false),
                    testFlowData,
                    isAbsoluteVolumeSupported = null,
                    getDesiredVolume = { testFlowData.desiredPhoneVolume },
                    volumeAdjustmentType = VolumeAdjustmentType.Manual,
                    hearingTestEngine = hearingTestEngine,
                    interruptionData = interruptionData,
                    trackTestFlowAbortUseCase = testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                    trackTestInterruptionStartUseCase = testFlowTrackingUsecases.trackTestInterruptionStartUseCaseForSecondRun,
                    trackTestInterruptionFinishUseCase = testFlowTrackingUsecases.trackTestInterruptionFinishUseCaseForSecondRun,
                    trackTestInterruptionDisableUseCase = testFlowTrackingUsecases.trackTestInterruptionDisableUseCaseForSecondRun,
                    trackTestRunStartUseCase = testFlowTrackingUsecases.trackTestRunStartUseCase,
                    trackTestRunFinishUseCase =  testFlowTrackingUsecases.trackTestRunFinishUseCase,
                    trackTestRunSkipUseCase = testFlowTrackingUsecases.trackTestRunSkipUseCase,
                    trackTestRunFailureUseCase = testFlowTrackingUsecases.trackTestRunFailureUseCase,
                    trackTestRunRestartUseCase = testFlowTrackingUsecases.trackTestRunRestartUseCase,
                    trackTestRunPauseUseCase = testFlowTrackingUsecases.trackTestRunPauseUseCase,
                    trackTestRunResumeUseCase = testFlowTrackingUsecases.trackTestRunResumeUseCase
                )
            )
        }
        // Always the last step; in a debug run it receives the same sample data that caused the
        // test steps to be skipped, and null otherwise.
        list.add(
            CompletedStep(
                context,
                testFlowData,
                debugHearingTestSampleData = debugConfiguration?.skipHearingTestWithSampleData,
                getPhoneVolumeStepCount = getPhoneVolumeStepCount,
                trackTestFlowAbortUseCase = testFlowTrackingUsecases.trackTestFlowAbortUseCase,
                trackTestSubmissionAttemptUseCase = testFlowTrackingUsecases.trackTestSubmissionAttemptUseCase,
                trackTestSubmissionFailureUseCase = testFlowTrackingUsecases.trackTestSubmissionFailureUseCase,
                trackTestSubmissionUseCase = testFlowTrackingUsecases.trackTestSubmissionUseCase
            )
        )
        // The list has 10 steps in a normal run with the headphone check, 9 without it, and 5 or 4
        // when sample data skips the tests.
        return list
    }
}
