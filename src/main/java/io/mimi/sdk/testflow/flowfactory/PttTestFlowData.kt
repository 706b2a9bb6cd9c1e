/*
 * Immutable flow input pairing absolute-volume support with the chosen volume adjustment type.
 */
package io.mimi.sdk.testflow.flowfactory

data class PttTestFlowData(val isAbsoluteVolumeSupported: Boolean, val volumeAdjustmentType: VolumeAdjustmentType)
