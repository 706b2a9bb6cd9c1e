package io.mimi.sdk.testflow.internal.debug

import io.mimi.sdk.testflow.activity.TestType
import java.io.Serializable

/**
 * Serializable so it can be passed whole; defaults keep normal behaviour: interruptions on,
 * warnings shown, real headphones.
 */
internal data class DebugOptions(
    val isMockedHeadphones: Boolean = false,
    val ignoreInactivityWarnings: Boolean = false,
    val isEnvironmentLoudnessInterruptionEnabled: Boolean = true,
    val isInterruptionCountdownEnabled: Boolean = true,
    val allowSkippingVolumeAdjustmentRamp: Boolean = false,
    val resultData: String? = null,
    val testType: TestType? = null,
): Serializable
