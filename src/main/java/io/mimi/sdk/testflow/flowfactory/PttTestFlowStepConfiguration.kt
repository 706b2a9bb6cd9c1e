package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType

/**
 * A configuration for an HTE / Hearing test flow,
 * that will work for a Push-To-Talk flow
 *
 * @param earOrder: the order in which the ears appear in the flow
 * @param requireUserHeadphoneSelectionFromList: whether the flow should request the selected headphones information
 */
internal data class PttTestFlowStepConfiguration(
    override val absoluteVolumeInfoStep: AbsoluteVolumeInfoStep,
    override val showHeadphoneConnectivityStep: Boolean,
    override val requireUserHeadphoneSelectionFromList: Boolean,
    override val showVolumeAdjustmentStep: Boolean,
    override val earOrder: Pair<EarSideType, EarSideType>
) : OptionalBluetoothAbsoluteVolumeSupportInfoStep,
    SkippableHeadphoneConnectivityStep,
    OptionalUserHeadphoneSelectionStep,
    SkippableVolumeAdjustmentStep,
    ConfigurableEarOrder
