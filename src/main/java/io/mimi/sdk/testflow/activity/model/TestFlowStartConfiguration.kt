/*
 * Bundles the selected test type, volume adjustment type and absolute-volume support status used
 * to start a flow; instances compare by these three values.
 */
package io.mimi.sdk.testflow.activity.model

import io.mimi.sdk.core.model.host.MimiAbsoluteVolumeSupportStatus
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType

data class TestFlowStartConfiguration(
    val selectedTest: TestType,
    val volumeAdjustmentType: VolumeAdjustmentType,
    val absoluteVolumeSupport: MimiAbsoluteVolumeSupportStatus,
)
