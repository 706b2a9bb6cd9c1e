package io.mimi.sdk.testflow.hte

import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider

/**
 * Sealed class representing different configuration types for PTT hearing test sequences.
 *
 * Used to distinguish between configurations that require connected headphone controllers
 * versus singleton-based ones.
 */
sealed class PttHearingTestConfigType {

    /**
     * Configuration for running a hearing test through a connected headphone.
     *
     * @property mediaVolumeProvider Provides volume levels for media playback.
     * @property headphoneApplicator Interface for applying HTE commands to the headphone.
     * @property testsController Controller managing tests on the headphone.
     * @property isAbsoluteVolumeSupported Indicates if absolute volume control is supported by device.
     */
    data class ConnectedHeadphoneSequenceConfiguration(
        val mediaVolumeProvider: MediaVolumeProvider,
        val headphoneApplicator: HeadphoneApplicator,
        val testsController: TestsController,
        val isAbsoluteVolumeSupported: Boolean
    ) : PttHearingTestConfigType()

    /**
     * Configuration for running a hearing test sequence using a singleton implementation.
     */
    object SingletonSequenceConfiguration : PttHearingTestConfigType()
}
