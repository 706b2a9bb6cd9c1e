/*
 * Turns an absolute-volume support status into a yes/no support answer and into the info step the
 * test flow should show.
 */
package io.mimi.sdk.testflow.activity.model

import io.mimi.sdk.core.model.host.MimiAbsoluteVolumeSupportStatus
import io.mimi.sdk.testflow.flowfactory.AbsoluteVolumeInfoStep

fun MimiAbsoluteVolumeSupportStatus.isDefactoSupported(): Boolean = when (this) {
    MimiAbsoluteVolumeSupportStatus.SUPPORTED -> true
    MimiAbsoluteVolumeSupportStatus.NOT_SUPPORTED -> false
    // UNKNOWN counts as supported, so only NOT_SUPPORTED returns false.
    MimiAbsoluteVolumeSupportStatus.UNKNOWN -> true
}

internal fun MimiAbsoluteVolumeSupportStatus.toStepConfiguration(): AbsoluteVolumeInfoStep = when (this) {
    MimiAbsoluteVolumeSupportStatus.SUPPORTED -> AbsoluteVolumeInfoStep.NONE
    // Though UNKNOWN counts as supported above, it still gets a warning step, while NOT_SUPPORTED
    // gets an error step.
    MimiAbsoluteVolumeSupportStatus.UNKNOWN -> AbsoluteVolumeInfoStep.SHOW_GREYLIST_WARNING
    MimiAbsoluteVolumeSupportStatus.NOT_SUPPORTED -> AbsoluteVolumeInfoStep.SHOW_BLACKLIST_ERROR
}
