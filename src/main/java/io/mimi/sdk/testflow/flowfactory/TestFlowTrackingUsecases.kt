/*
 * Groups one instance of each analytics tracking use case the test flow uses, all bound to a
 * single TestType. Construction is the only work done here. Every property is a val initialized
 * eagerly, in declaration order, when the class is created, so a holder is ready as soon as it
 * exists and its use cases never change afterward. Callers read the properties and invoke the use
 * cases directly. The holder keeps no state of its own beyond the testType each use case received.
 * Interruption tracking is the only area with two variants, one of them built with a run count of
 * 2.
 */
package io.mimi.sdk.testflow.flowfactory

import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustTroubleshootUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionDisableUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeRestartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeSkipUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeStartFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunPauseUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunRestartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunResumeUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunSkipUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupActivationFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupCompleteUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptViewAccessibilityExplainerUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptViewEffectsExplainerUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupEnvironmentPromptAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupEnvironmentSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityNoiseSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityToneSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCalibrationInfoUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCheckAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesCheckSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadAttemptUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesLoadUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesSelectionAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupHeadphonesSelectionUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupMicPermissionFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupMicPermissionRequestUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneBlacklistedAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneMayNotBeSupportedAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionAttemptUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSubmissionUseCase

/**
 * The constructor parameter is a plain parameter, not a property, so testType cannot be read back
 * from the holder; it lives only inside the use cases built here. Tracking a different TestType
 * means creating a new holder.
 */
internal class TestFlowTrackingUsecases(
  testType: TestType
) {
  /**
   * Every initializer below passes testType by name. A new use case should follow the same
   * pattern, since one built without it would not carry the flow's test type.
   */
  val trackTestFlowAbortUseCase = TrackTestFlowAbortUseCase(testType = testType)
  /**
   * Headphone check and device prompt use cases come first. Declaration order only fixes
   * construction order; it does not constrain when callers invoke them.
   */
  val trackTestSetupHeadphonesCheckAppearsUseCase =
    TrackTestSetupHeadphonesCheckAppearsUseCase(testType = testType)
  val trackTestSetupDevicePromptAppearsUseCase =
    TrackTestSetupDevicePromptAppearsUseCase(testType = testType)
  val trackTestSetupDevicePromptViewAccessibilityExplainerUseCase =
    TrackTestSetupDevicePromptViewAccessibilityExplainerUseCase(testType = testType)
  val trackTestSetupDevicePromptViewEffectsExplainerUseCase =
    TrackTestSetupDevicePromptViewEffectsExplainerUseCase(testType = testType)
  val trackTestSetupHeadphonesCheckSetUseCase =
    TrackTestSetupHeadphonesCheckSetUseCase(testType = testType)
  /**
   * Headphone selection and headphone loading each get their own instance. Loading is split into
   * attempt, success and failure use cases, so each outcome is a separate object.
   */
  val trackTestSetupHeadphonesSelectionAppearsUseCase =
    TrackTestSetupHeadphonesSelectionAppearsUseCase(testType = testType)
  val trackTestSetupHeadphonesLoadAttemptUseCase =
    TrackTestSetupHeadphonesLoadAttemptUseCase(testType = testType)
  val trackTestSetupHeadphonesLoadUseCase =
    TrackTestSetupHeadphonesLoadUseCase(testType = testType)
  val trackTestSetupHeadphonesLoadFailureUseCase =
    TrackTestSetupHeadphonesLoadFailureUseCase(testType = testType)
  val trackTestSetupHeadphonesSelectionUseCase =
    TrackTestSetupHeadphonesSelectionUseCase(testType = testType)
  val trackTestSetupHeadphonesCalibrationInfoUseCase =
    TrackTestSetupHeadphonesCalibrationInfoUseCase(testType = testType)
  /**
   * Practice use cases are built as a set covering restart, finish, appear, start, skip and start
   * failure, all with the same testType.
   */
  val trackTestPracticeRestartUseCase =
    TrackTestPracticeRestartUseCase(testType = testType)
  val trackTestPracticeFinishUseCase =
    TrackTestPracticeFinishUseCase(testType = testType)
  val trackTestPracticeAppearUseCase =
    TrackTestPracticeAppearUseCase(testType = testType)
  val trackTestPracticeStartUseCase =
    TrackTestPracticeStartUseCase(testType = testType)
  val trackTestPracticeSkipUseCase =
    TrackTestPracticeSkipUseCase(testType = testType)
  val trackTestPracticeStartFailureUseCase =
    TrackTestPracticeStartFailureUseCase(testType = testType)
  /**
   * Environment prompt use cases; each instance is created once here and reused for the lifetime
   * of the holder.
   */
  val trackTestSetupEnvironmentPromptAppearUseCase =
    TrackTestSetupEnvironmentPromptAppearUseCase(testType = testType)
  val trackTestSetupEnvironmentSetUseCase =
    TrackTestSetupEnvironmentSetUseCase(testType = testType)
  val trackTestSetupActivationFailureUseCase =
    TrackTestSetupActivationFailureUseCase(testType = testType)
  /**
   * Microphone permission failure and request are separate instances, and this class keeps no
   * shared state between them.
   */
  val trackTestSetupMicPermissionFailureUseCase =
    TrackTestSetupMicPermissionFailureUseCase(testType = testType)
  val trackTestSetupMicPermissionRequestUseCase =
    TrackTestSetupMicPermissionRequestUseCase(testType = testType)
  /**
   * In the volume adjust group, these property names begin with trackSetup rather than
   * trackTestSetup, unlike the property that follows.
   */
  val trackSetupVolumeAdjustAppearUseCase =
    TrackSetupVolumeAdjustAppearUseCase(testType = testType)
  val trackSetupVolumeAdjustStartUseCase =
    TrackSetupVolumeAdjustStartUseCase(testType = testType)
  val trackSetupVolumeAdjustTroubleshootUseCase =
    TrackSetupVolumeAdjustTroubleshootUseCase(testType = testType)
  /**
   * The property is named trackTestSetupVolumeAdjustSetUseCase while its class is
   * TrackSetupVolumeAdjustSetUseCase. A search using the class name's spelling will not find this
   * property.
   */
  val trackTestSetupVolumeAdjustSetUseCase =
    TrackSetupVolumeAdjustSetUseCase(testType = testType)
  val trackTestSetupStartUseCase =
    TrackTestSetupStartUseCase(testType = testType)
  val trackTestSetupCompleteUseCase =
    TrackTestSetupCompleteUseCase(testType = testType)
  /**
   * Familiarity use cases for failure, noise, tone and appear events, built in that order.
   */
  val trackTestSetupFamiliarityFailureUseCase =
    TrackTestSetupFamiliarityFailureUseCase(testType = testType)
  val trackTestSetupFamiliarityNoiseSetUseCase =
    TrackTestSetupFamiliarityNoiseSetUseCase(testType = testType)
  val trackTestSetupFamiliarityToneSetUseCase =
    TrackTestSetupFamiliarityToneSetUseCase(testType = testType)
  val trackTestSetupFamiliarityAppearUseCase =
    TrackTestSetupFamiliarityAppearUseCase(testType = testType)
  /**
   * Submission is tracked through three instances: attempt, failure and the plain submission use
   * case.
   */
  val trackTestSubmissionAttemptUseCase =
    TrackTestSubmissionAttemptUseCase(testType = testType)
  val trackTestSubmissionFailureUseCase =
    TrackTestSubmissionFailureUseCase(testType = testType)
  val trackTestSubmissionUseCase =
    TrackTestSubmissionUseCase(testType = testType)
  /**
   * These three interruption use cases are built without testRunsCount, so they take whatever
   * default the use case classes declare.
   */
  val trackTestInterruptionStartUseCase =
    TrackTestInterruptionStartUseCase(testType = testType)
  val trackTestInterruptionFinishUseCase =
    TrackTestInterruptionFinishUseCase(testType = testType)
  val trackTestInterruptionDisableUseCase =
    TrackTestInterruptionDisableUseCase(testType = testType)
  /**
   * This property and the next two repeat the interruption classes with testRunsCount = 2. That
   * gives two independent instances of each interruption class, and the caller chooses which set
   * to invoke.
   */
  val trackTestInterruptionStartUseCaseForSecondRun =
    TrackTestInterruptionStartUseCase(testType = testType, testRunsCount = 2)
  val trackTestInterruptionFinishUseCaseForSecondRun =
    TrackTestInterruptionFinishUseCase(testType = testType, testRunsCount = 2)
  val trackTestInterruptionDisableUseCaseForSecondRun =
    TrackTestInterruptionDisableUseCase(testType = testType, testRunsCount = 2)
  /**
   * Run use cases for start, finish, resume, pause, skip, failure and restart each get a single
   * instance, so repeated runs tracked through one holder reuse the same objects.
   */
  val trackTestRunStartUseCase =
    TrackTestRunStartUseCase(testType = testType)
  val trackTestRunFinishUseCase =
    TrackTestRunFinishUseCase(testType = testType)
  val trackTestRunResumeUseCase =
    TrackTestRunResumeUseCase(testType = testType)
  val trackTestRunPauseUseCase =
    TrackTestRunPauseUseCase(testType = testType)
  val trackTestRunSkipUseCase =
    TrackTestRunSkipUseCase(testType = testType)
  val trackTestRunFailureUseCase =
    TrackTestRunFailureUseCase(testType = testType)
  val trackTestRunRestartUseCase =
    TrackTestRunRestartUseCase(testType = testType)
  /**
   * Phone support use cases close the list; none of them has a second-run variant.
   */
  val trackTestSetupPhoneMayNotBeSupportedAppearUseCase =
    TrackTestSetupPhoneMayNotBeSupportedAppearUseCase(testType = testType)
  val trackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase =
    TrackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase(testType = testType)
  val trackTestSetupPhoneBlacklistedAppearUseCase =
    TrackTestSetupPhoneBlacklistedAppearUseCase(testType = testType)
}
