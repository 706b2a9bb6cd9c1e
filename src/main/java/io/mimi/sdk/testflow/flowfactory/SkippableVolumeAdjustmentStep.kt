package io.mimi.sdk.testflow.flowfactory

/**
 * Implemented by PttTestFlowStepConfiguration; the flag is fixed at construction, not toggled
 * later.
 */
interface SkippableVolumeAdjustmentStep {
    /**
     * Whether to show the volume adjustment step or not.
     */
    val showVolumeAdjustmentStep: Boolean
}
