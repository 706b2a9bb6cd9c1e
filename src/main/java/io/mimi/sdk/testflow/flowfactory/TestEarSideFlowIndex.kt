package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType

/**
 * Allows mapping the given index to the ear being tested in that index,
 * to help know where the flow is currently at when in a test for a given ear
 * (this may therefore be useful for creating the correct progress bar)
 *
 * @param earSide the ear being tested at [index]
 * @param index the index at which the ear is being tested in the flow
 */
data class TestEarSideFlowIndex(
    val earSide: EarSideType,
    val index: Int
)
