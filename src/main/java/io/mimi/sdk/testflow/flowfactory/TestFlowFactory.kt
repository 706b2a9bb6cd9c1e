/*
 * Builds the hearing-test flow for the selected test type and records where its practice and
 * per-ear test steps sit, so later callers can jump to them. createFlow samples headphone
 * connectivity once and draws a random ear order. MT then passes a fixed configuration to
 * MtTestFlowFactory. PTT first derives absolute-volume support, the starting phone volume and an
 * optional headphone applicator, then delegates to PttTestFlowFactory. Step indices are kept in
 * object-wide mutable fields, so the location getters refer to the most recent createFlow call and
 * return the sentinel index before any call.
 */
package io.mimi.sdk.testflow.flowfactory

import android.content.Context
import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.activity.model.isDefactoSupported
import io.mimi.sdk.testflow.activity.model.TestFlowStartConfiguration
import io.mimi.sdk.testflow.activity.model.toStepConfiguration
import io.mimi.sdk.testflow.activity.usecase.IsHeadphoneSelectionRequiredUseCase
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.hte.HearingTestEngineFactory
import io.mimi.sdk.testflow.hte.PttHearingTestConfigType
import io.mimi.sdk.testflow.hte.SingletonHearingTestEngineImpl
import io.mimi.sdk.testflow.internal.debug.TestFlowDebug
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.steps.usecase.GetPhoneVolumeStepCountImpl
import io.mimi.sdk.testflow.util.oppositeEar
import io.mimi.sdk.testflow.util.HeadsetConnectivityObserver
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope

internal object TestFlowFactory {
    /**
     * Sentinel step index, so the getters return FlowLocation.Step(-1) if called before
     * createFlow.
     */
    private const val UNKNOWN_INDEX = -1
    /**
     * Until createFlow runs, both ear fields hold this BOTH entry, so looking up LEFT or RIGHT
     * finds no match.
     */
    private val UNKNOWN_EARSIDE_INDEX = TestEarSideFlowIndex(EarSideType.BOTH, UNKNOWN_INDEX)

    private var steps: List<Step>? = null

    private var PRACTICE_STEP_INDEX = UNKNOWN_INDEX

    /**
     * Ear side and step index of the ear tested first, copied from the built TestFlow.
     */
    private var TEST_STEP_FIRST_EAR_INDEX = UNKNOWN_EARSIDE_INDEX

    private var TEST_STEP_SECOND_EAR_INDEX = UNKNOWN_EARSIDE_INDEX

    /**
     * Returns the built TestFlow and, as a side effect, overwrites this object's stored steps and
     * indices with those of the new flow.
     */
    fun createFlow(
        context: Context,
        initializationConfig: TestFlowStartConfiguration,
        testFlowData: TestFlowData,
        hearingTestEngineFactory: HearingTestEngineFactory,
        hteCoroutineScope: CoroutineScope,
        headsetConnectivityObserver: HeadsetConnectivityObserver,
        mediaVolumeProvider: MediaVolumeProvider,
        isHeadphoneSelectionRequiredUseCase: IsHeadphoneSelectionRequiredUseCase
    ): TestFlow {
        // Connectivity is sampled once, at build time, and shapes the step configuration of either
        // test type.
        val headphoneConnectivity = checkHeadphoneConnectivity(context, headsetConnectivityObserver)
        val isDisconnected = headphoneConnectivity == HeadphoneConnectivity.Disconnected
        // The ear pair is drawn before branching, so whichever test type is chosen receives it.
        val earSideOrder = randomizeEarOrdering()
        // Fresh interruption state for each flow, handed to the sub-factory.
        val interruptionData = MutableInterruptionData()
        val testFlowTrackingUsecases = TestFlowTrackingUsecases(initializationConfig.selectedTest)
        val getPhoneVolumeStepCount = GetPhoneVolumeStepCountImpl(mediaVolumeProvider)
        val testFlow = when (initializationConfig.selectedTest) {
            // MT always uses a singleton engine, and none of the volume adjustment settings are
            // passed on.
            TestType.MT -> {
                val mtConfiguration = MtTestFlowStepConfiguration(isDisconnected, earSideOrder)
                MtTestFlowFactory.createTestFlow(
                    context,
                    mtConfiguration,
                    TestFlowDebug.testFlowDebugConfiguration?.mtDebugConfiguration,
                    mediaVolumeProvider,
                    SingletonHearingTestEngineImpl(),
                    testFlowData,
                    interruptionData,
                    getPhoneVolumeStepCount,
                    testFlowTrackingUsecases
                )
            }
            TestType.PTT -> {
                val isAbsoluteVolumeSupported = initializationConfig.absoluteVolumeSupport.isDefactoSupported()
                val desiredPttVolume = getDesiredPttVolume(
                    initializationConfig.volumeAdjustmentType,
                    isAbsoluteVolumeSupported,
                    mediaVolumeProvider
                )
                val isHeadphoneSelectionRequired = isHeadphoneSelectionRequiredUseCase()
                // A null value here leaves the phone volume where it was at test start.
                testFlowData.desiredPhoneVolume = desiredPttVolume
                val pttTestFlowData = PttTestFlowData(isAbsoluteVolumeSupported, initializationConfig.volumeAdjustmentType)
                // Manual mode turns on the manual flag and may add an absolute-volume info step;
                // Automatic uses AbsoluteVolumeInfoStep.NONE.
                val pttConfiguration = PttTestFlowStepConfiguration(
                    toOptionalAbsoluteVolumeInfoStep(initializationConfig),
                    isDisconnected,
                    isHeadphoneSelectionRequired,
                    initializationConfig.volumeAdjustmentType == VolumeAdjustmentType.Manual,
                    earSideOrder
                )
                // Automatic mode supplies an applicator, which yields a connected-headphone engine
                // sequence; Manual yields the singleton sequence.
                PttTestFlowFactory.createTestFlow(
                    context,
                    testFlowData,
                    pttTestFlowData,
                    pttConfiguration,
                    TestFlowDebug.testFlowDebugConfiguration?.pttDebugConfiguration,
                    createPttHearingTestEngine(
                        hearingTestEngineFactory,
                        getOptionalHearingTestSequenceApplicator(initializationConfig),
                        mediaVolumeProvider,
                        isAbsoluteVolumeSupported,
                        hteCoroutineScope
                    ),
                    interruptionData,
                    mediaVolumeProvider,
                    getPhoneVolumeStepCount,
                    testFlowTrackingUsecases
                )
            }
        }
        // Stored only after the sub-factory returns, so the getters address this flow's steps.
        steps = testFlow.flow.steps
        PRACTICE_STEP_INDEX = testFlow.practiceStepIndex
        TEST_STEP_FIRST_EAR_INDEX = testFlow.firstEarTestStepIndex
        TEST_STEP_SECOND_EAR_INDEX = testFlow.secondEarTestStepIndex
        return testFlow
    }

    /**
     * Only Automatic carries an applicator; the sealed when needs no else branch.
     */
    private fun getOptionalHearingTestSequenceApplicator(initializationConfig: TestFlowStartConfiguration): HeadphoneApplicator? {
        return when (initializationConfig.volumeAdjustmentType) {
            is VolumeAdjustmentType.Automatic -> initializationConfig.volumeAdjustmentType.volumeAdjustmentApplicator
            is VolumeAdjustmentType.Manual -> null
        }
    }

    /**
     * Device absolute-volume support affects the info step only in Manual mode.
     */
    private fun toOptionalAbsoluteVolumeInfoStep(initializationConfig: TestFlowStartConfiguration) =
        when (initializationConfig.volumeAdjustmentType) {
            is VolumeAdjustmentType.Manual -> initializationConfig.absoluteVolumeSupport.toStepConfiguration()
            is VolumeAdjustmentType.Automatic -> AbsoluteVolumeInfoStep.NONE
        }

    /**
     * @return desired phone volume to be set at the beginning of the test. If the absolute volume is
     * supported, then the volume level will be adjusted by the headphone directly. If no desired phone
     * volume is returned, it will keep its previous value.
     */
    private fun getDesiredPttVolume(
        volumeAdjustmentType: VolumeAdjustmentType,
        isAbsoluteVolumeSupported: Boolean?,
        mediaVolumeProvider: MediaVolumeProvider
    ): Int? {
        // Automatic with absolute support gives null, because the headphone sets the level.
        // Automatic without support, including a null flag, gives maxVolume. For example, a device
        // whose maxVolume is 15 starts at 15. Manual gives fiftyPercentOfMaxVolume.
        return when (volumeAdjustmentType) {
            is VolumeAdjustmentType.Automatic -> if (isAbsoluteVolumeSupported == true) {
                null
            } else {
                mediaVolumeProvider.maxVolume
            }
            is VolumeAdjustmentType.Manual -> mediaVolumeProvider.fiftyPercentOfMaxVolume()
        }
    }

    private fun createPttHearingTestEngine(
        hearingTestEngineFactory: HearingTestEngineFactory,
        headphoneApplicator: HeadphoneApplicator?,
        mediaVolumeProvider: MediaVolumeProvider,
        isAbsoluteVolumeSupported: Boolean,
        hteCoroutineScope: CoroutineScope
    ): HearingTestEngine {
        // The connected sequence also receives MimiCore.testsController and the support flag; the
        // same coroutine scope is used for both variants.
        return hearingTestEngineFactory.createHearingTestEngine(
            if (headphoneApplicator != null) {
                PttHearingTestConfigType.ConnectedHeadphoneSequenceConfiguration(
                    mediaVolumeProvider,
                    headphoneApplicator,
                    MimiCore.testsController,
                    isAbsoluteVolumeSupported
                )
            } else {
                PttHearingTestConfigType.SingletonSequenceConfiguration
            },
            hteCoroutineScope
        )
    }

    private fun randomizeEarOrdering(): Pair<EarSideType, EarSideType> {
        // A coin flip: true starts with LEFT and false with RIGHT, and oppositeEar supplies the
        // second ear.
        val firstEar = if (Random.nextBoolean()) EarSideType.LEFT else EarSideType.RIGHT
        val secondEar = firstEar.oppositeEar()
        return Pair(firstEar, secondEar)
    }

    fun getFirstEarTestStepLocation(): FlowLocation {
        // Points at whichever ear was drawn first, not at a fixed side.
        return FlowLocation.Step(TEST_STEP_FIRST_EAR_INDEX.index)
    }

    fun getPracticeTestStepLocation(): FlowLocation {
        return FlowLocation.Step(PRACTICE_STEP_INDEX)
    }

    fun getTestEarSideStartStepLocation(earSide: EarSideType): FlowLocation {
        // Destructuring takes the ear side of each entry. first throws NoSuchElementException when
        // neither stored entry matches earSide.
        return FlowLocation.Step(arrayOf(TEST_STEP_FIRST_EAR_INDEX, TEST_STEP_SECOND_EAR_INDEX)
            .first { (testEarSide) ->
                testEarSide == earSide
            }
            .index
        )
    }

    private fun checkHeadphoneConnectivity(context: Context, headsetConnectivityObserver: HeadsetConnectivityObserver): HeadphoneConnectivity {
        // Only a callback delivered synchronously between start and stop counts. If the observer
        // reports later, isConnected stays false and the headphones are treated as disconnected.
        var isConnected = false
        headsetConnectivityObserver.start(context) {
            isConnected = it
        }
        headsetConnectivityObserver.stop(context)

        return if (isConnected) HeadphoneConnectivity.Connected else HeadphoneConnectivity.Disconnected
    }

}
