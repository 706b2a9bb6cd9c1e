/*
 * Holds the MT flow settings: whether the headphone check appears and which ear goes first.
 */
package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType

internal data class MtTestFlowStepConfiguration(
    override val showHeadphoneConnectivityStep: Boolean,
    override val earOrder: Pair<EarSideType, EarSideType>
) : SkippableHeadphoneConnectivityStep, ConfigurableEarOrder
