package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType

/**
 * Information about the current ear-test steps:
 * [side]: 1st or 2nd ear test ([EarSideType.LEFT] or [EarSideType.RIGHT])
 * [isFirstSide]: 1st run of the HTE? True for 1st ear test, False for 2nd ear test.
 */
internal data class EarInfo(
    val side: EarSideType,
    val isFirstSide: Boolean
)
