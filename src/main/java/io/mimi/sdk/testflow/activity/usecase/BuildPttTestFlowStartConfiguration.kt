/*
 * Produces the starting configuration for the PTT test flow, choosing between manual and
 * headphone-driven volume adjustment. build starts from a Manual default that uses the absolute
 * volume status in the test configuration's Bluetooth metadata. It refines that default only when
 * a connected headphone exposes an applicator. An LE Audio check on that headphone then decides
 * whether the applicator's absolute volume query runs and whether the applicator and notification
 * receiver are handed to the flow.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier
import io.mimi.sdk.core.model.host.MimiAbsoluteVolumeSupportStatus
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.activity.model.TestFlowStartConfiguration
import io.mimi.sdk.testflow.analytics.TrackAbsVolSupportedFailureUseCase
import io.mimi.sdk.testflow.analytics.TrackPartnerHeadphoneConnectedUseCase
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType
import io.mimi.sdk.testflow.shared.QueryIsAbsoluteVolumeSupported
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider

/**
 * Builds the start configuration for the [TestType.PTT] flow based on the supplied [testConfiguration].
 */
internal class BuildPttTestFlowStartConfiguration(
    private val getMimiConnectedHeadphoneUseCase: GetMimiConnectedHeadphoneUseCase,
    private val isAbsoluteVolumeSupportedQuery: QueryIsAbsoluteVolumeSupported,
    private val isBleAudioConnectionUseCase: IsBleAudioHeadphoneConnection,
    private val mediaVolumeProvider: MediaVolumeProvider,
    private val trackPartnerHeadphoneConnectedUseCase: TrackPartnerHeadphoneConnectedUseCase,
    private val trackAbsVolSupportedFailureUseCase: TrackAbsVolSupportedFailureUseCase,
) {

    /**
     * Outcomes: with no headphone or no applicator the defaults are kept. With LE Audio, absolute
     * volume becomes SUPPORTED but adjustment stays Manual. A non-LE connection switches to
     * Automatic. A failed LE Audio check resets adjustment to Manual.
     */
    suspend fun build(
        testConfiguration: MimiTestConfiguration.Ptt,
    ): TestFlowStartConfiguration {
        // This is a var because the suspend lambda below replaces it with copies, and build
        // returns whatever it holds after that lambda runs.
        var testFlowStartConfiguration = TestFlowStartConfiguration(
            selectedTest = TestType.PTT,
            volumeAdjustmentType = VolumeAdjustmentType.Manual,
            absoluteVolumeSupport = testConfiguration.metadata.bluetooth.absoluteVolumeSupport,
        )
        getMimiConnectedHeadphoneUseCase().whenIsPartnerHeadphoneWithVolumeAdjustment { headphoneIdentifier, headphoneApplicator, headphoneNotificationReceiver ->
            val isBleAudioHeadphoneConnection = isBleAudioConnectionUseCase()
            log.d("Partner headphone BLE Audio connection: $isBleAudioHeadphoneConnection")
            isBleAudioHeadphoneConnection.onSuccess {
                // With LE Audio only the absolute volume status changes; volume stays Manual and
                // no partner-connection event is tracked.
                if (it) {
                    log.d("Partner headphone with LE Audio connection detected.")
                    testFlowStartConfiguration = testFlowStartConfiguration.copy(
                        absoluteVolumeSupport = MimiAbsoluteVolumeSupportStatus.SUPPORTED,
                    )
                } else {
                    // This runs only on the non-LE path, so the applicator's absolute volume query
                    // is skipped for LE Audio connections.
                    val isAbsoluteVolumeSupported = headphoneApplicator.isAbsVolumeSupportDetected()
                    log.d("Headphone Applicator absolute volume support detected: $isAbsoluteVolumeSupported")
                    testFlowStartConfiguration = testFlowStartConfiguration.copy(
                        volumeAdjustmentType = VolumeAdjustmentType.Automatic(headphoneApplicator, headphoneNotificationReceiver),
                        absoluteVolumeSupport = if (isAbsoluteVolumeSupported) {
                            MimiAbsoluteVolumeSupportStatus.SUPPORTED
                        } else {
                            MimiAbsoluteVolumeSupportStatus.NOT_SUPPORTED
                        },
                    )
                    // The event is tracked after the configuration is updated, using the same
                    // support flag that went into it.
                    trackPartnerHeadphoneConnected(headphoneIdentifier, isAbsoluteVolumeSupported)
                }
            }
            // Both onSuccess and onFailure read the same Result, so exactly one of the two
            // branches runs for a given check.
            isBleAudioHeadphoneConnection.onFailure {
                log.e("Unable to query partner headphones for LE Audio connection. Does your app have the necessary BLUETOOTH_CONNECT permissions?", it)
                testFlowStartConfiguration = testFlowStartConfiguration.copy(
                    volumeAdjustmentType = VolumeAdjustmentType.Manual,
                )
            }
        }
        return testFlowStartConfiguration
    }

    /**
     * Calls action only when a headphone is connected and its applicator is non-null. Otherwise
     * nothing happens and build returns its defaults.
     */
    private suspend fun MimiConnectedHeadphone?.whenIsPartnerHeadphoneWithVolumeAdjustment(action: suspend (MimiHeadphoneIdentifier, HeadphoneApplicator, HeadphoneNotificationReceiver) -> Unit) {
        this?.let { headphone ->
            val headphoneApplicator = headphone.applicator
            val headphoneNotificationReceiver = headphone.notificationReceiver
            headphoneApplicator?.let {
                action(headphone.headphoneIdentifier, headphoneApplicator, headphoneNotificationReceiver)
            }
        }
    }

    /**
     * A null applicator gives false. On success, the query's value leaves through a non-local
     * return from the inline onSuccess lambda. A failed query is wrapped in an Exception and
     * reported, and the method then returns true.
     */
    private suspend fun HeadphoneApplicator?.isAbsVolumeSupportDetected(): Boolean {
        if (this == null) {
            return false
        }
        val isAbsoluteVolumeSupported = isAbsoluteVolumeSupportedQuery(this)
        isAbsoluteVolumeSupported.onFailure {
            trackAbsVolSupportedFailureUseCase(Exception(it))
        }.onSuccess {
            return it
        }
        return true
    }

    /**
     * Reports the headphone model, the detected support flag and the media volume step count from
     * mediaVolumeProvider.
     */
    private fun trackPartnerHeadphoneConnected(headphoneIdentifier: MimiHeadphoneIdentifier, isAbsoluteVolumeSupported: Boolean) {
        trackPartnerHeadphoneConnectedUseCase(
            identifier = headphoneIdentifier.model,
            isAbsoluteVolumeSupported = isAbsoluteVolumeSupported,
            numberOfSteps = mediaVolumeProvider.volumeSteps,
        )
    }

    private val log by Log
}
