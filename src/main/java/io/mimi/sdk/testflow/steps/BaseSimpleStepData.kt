/*
 * Pairs step data with a subtitle, which is empty by default and so hidden.
 */
package io.mimi.sdk.testflow.steps

import io.mimi.sdk.ux.flow.SimpleStepData

internal data class BaseSimpleStepData(val data: SimpleStepData, val subtitle: String = "")
