/*
 * Holds what the volume-adjust content section draws for one state; the seek bar value defaults to
 * 0.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

data class SetupVolumeAdjustmentData(
    val isVolumeAdjustActionButtonEnabled: Boolean,
    val volumeAdjustButtonText: String,
    val isHelpButtonVisible: Boolean,
    val volumeSeekbarValue: Int = 0,
)
